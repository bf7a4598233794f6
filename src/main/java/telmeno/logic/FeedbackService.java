/*
 * Sends feedback reports and account requests to the diagnostics server, each as a request whose
 * params are encrypted JSON. Both feedback paths first ask for permission with cmd=210 and send
 * the cmd=201 report only when isAllowed is 1. sendFeedback does both steps inline for a report
 * with fixed content text. sendAutoFeedback hands off to AutoFeedbackTask, which adds a log upload
 * and per-vehicle deduplication. sendCommand and login instead forward every outcome as a numeric
 * status to the single RequestBuilder set by setListener.
 */
package telmeno.logic;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import telmeno.MainApplication;
import telmeno.R;
import telmeno.bll.net.NetworkClient;
import telmeno.bll.net.ResponseCallback;
import telmeno.bll.net.codec.RequestBuilder;
import telmeno.dal.BeanMemberAll;
import telmeno.dal.NetBaseBean;
import telmeno.library.APLibrary;
import telmeno.widget.util.CryptoUtil;
import telmeno.widget.util.LogUtils;
import app.diag.decode.PrefsUtil;

import java.util.Locale;

public class FeedbackService {
    /**
     * Shared by sendCommand and login. It is read when each callback fires, so it may be set after
     * the request is made; results are dropped while it is null.
     */
    private RequestBuilder listener;


    public static String getCountryName(Context ctx) {
        TelephonyManager telManager = (TelephonyManager) ctx
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Upper-cased so that a lower-case SIM code such as "us" can match an entry coded "US".
        String iso = telManager.getSimCountryIso().toUpperCase();
        String[] array = ctx.getResources().getStringArray(R.array.countries);
        for (int i = 0; i < array.length; i++) {
            // Each entry must read name,code with at least one comma, or indexing [1] throws. The
            // first match by code returns its name, and no match returns an empty string.
            String[] country = array[i].split(",");
            if (country[1].trim().equals(iso.trim())) {
                return country[0];
            }
        }
        return "";
    }

    public static String getNetworkCountry(Context ctx) {
        TelephonyManager telManager = (TelephonyManager) ctx
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Returned as the telephony service gives it, without the upper-casing used in
        // getCountryName.
        return telManager.getNetworkCountryIso();//获取网络运营商的国家
    }



    /**
     * apk version
     */
    public static PackageInfo getPackageInfo2(Context context) {
        // Stays null when the lookup throws, after the stack trace is printed.
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            return pi;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }

    public static String getVersionName(Context ctx) {
        PackageInfo packageInfo = getPackageInfo2(ctx);

        return packageInfo.versionName;
    }

    /**
     * 自动反馈
     */
    public static void sendFeedback(final Context ctx, final String feedbackReason) {
        // This is the permission check with type 3; its reply decides whether the report below is
        // sent.
        String appId = VehicleConnectionManager.getInstance().getDeviceUuid(ctx);
        String softwareVersion = "" + getVersionName(ctx);

        String str = "{\"phoneTag\":\"" + appId + "\",\"softwareId\":1,\"softwareName\":\"OBDMate\",\"oemName\":\"OBDMate\",\"softwareVersion\":\"" + softwareVersion + "\",\"softwareType\":0,\"type\":3}";
        String url = "http://www.vendor.example:8080/ocbs/app.do?v=2&cmd=210&params=" + APLibrary.encryptV2(str);

        NetworkClient.getInstance().request(ctx, url, null, BeanMemberAll.class, new ResponseCallback<BeanMemberAll>() {
            @Override

            public void onSuccess(BeanMemberAll response) {
                // Only isAllowed 1 sends the report; any other value leaves nothing logged or
                // sent.
                if (response.getIsAllowed() == 1) {
                    LogUtils.logDebug("允许反馈");
                    // Builds a type 3 report. Its errorCode is 1 when the
                    // statementAuthoritySuccess preference is false or missing and 0 when true.
                    // vin, vehicle and file fields are sent empty because this path uploads no
                    // archive and keeps no history.
                    String phoneModel = Build.MODEL;
                    String systemVersion = Build.VERSION.RELEASE;
                    String appVersion = getVersionName(ctx);
                    Locale lan = Locale.getDefault();
                    String language = "" + lan.getLanguage() + "_" + lan.getCountry();


                    // the device model passed by the caller is reported as hardwareModel
                    String str = "{\"content\":\"扫描大设备无法连接,自动连接也不成功\",\"errorCode\":" + (!((Boolean) PrefsUtil.getPref(ctx, "statementAuthoritySuccess", false))? 1 : 0) + ",\"ecuType\":0,\"testItem\":10,\"contact\":\"\",\"type\":3,\"sn\":\"" + VehicleConnectionManager.getInstance().getSerialNumber() + "\",\"hardwareModel\":\"" + feedbackReason + "\",\"phoneModel\":\"" + phoneModel + "\",\"appType\":0,\"systemVersion\":\"" + systemVersion + "\",\"appVersion\":\"" + appVersion + "\",\"vin\":\"\",\"vehicleYear\":\"\",\"vehicleModel\":\"\",\"feedbackFile\":\"\",\"owner\":1,\"appId\":\"" + appId + "\",\"photos\":\"\",\"country\":\"\",\"language\":\"" + language + "\",\"appName\":\"OBDMate\"}";
                    String url = "http://www.vendor.example:8080/ocbs/app.do";
                    // The report goes out as cmd=201 with the encrypted JSON. Only success is
                    // logged; every other outcome is ignored.
                    url = url + "?v=2&cmd=201&params=" + APLibrary.encryptV2(str);
                    NetworkClient.getInstance().request(ctx, url, null, BeanMemberAll.class, new ResponseCallback<BeanMemberAll>() {
                        @Override

                        public void onSuccess(BeanMemberAll response) {
                            LogUtils.logDebug("自动反馈成功");
                        }

                        @Override
                        public void onRequestFailed() {
                        }

                        @Override
                        public void onStatus105() {
                        }

                        @Override
                        public void onStatus6() {
                        }

                        @Override
                        public void onStatus102() {
                        }

                        @Override
                        public void onStatus101() {
                        }

                        @Override
                        public void onStatus104() {
                        }

                        @Override
                        public void onUnhandledStatus(int resultCode) {
                        }

                        @Override
                        public void onStatus3() {
                        }

                        @Override
                        public void onStatus4() {
                        }

                        @Override
                        public void onStatus100() {
                        }

                        @Override
                        public void onStatus103() {
                        }

                        @Override
                        public void onNetworkUnavailable() {
                        }
                    });
                }
            }

            // A failed permission check ends the attempt silently, with no retry.
            @Override
            public void onStatus100() {
            }

            @Override
            public void onUnhandledStatus(int resultCode) {
            }

            @Override
            public void onStatus103() {
            }

            @Override
            public void onStatus104() {
            }

            @Override
            public void onRequestFailed() {
            }

            @Override
            public void onStatus101() {
            }

            @Override
            public void onStatus4() {
            }

            @Override
            public void onNetworkUnavailable() {
            }

            @Override
            public void onStatus3() {
            }

            @Override
            public void onStatus102() {
            }
            @Override
            public void onStatus105() {
            }
            @Override
            public void onStatus6() {
            }
        });
    }


    /**
     * 自动反馈
     */
    public static void sendAutoFeedback(final Context ctx, String feedbackReason) {
        String softwareVersion = getVersionName(ctx);
        String appId = VehicleConnectionManager.getInstance().getDeviceUuid(ctx);

        // Uses the same permission check as sendFeedback but with type 102 and a different
        // software name and OEM name.
        String str = "{\"phoneTag\":\"" + appId + "\",\"softwareId\":1,\"softwareName\":\"Vendorapp\",\"oemName\":\"Vendorapp\",\"softwareVersion\":\"" + softwareVersion + "\",\"softwareType\":0,\"type\":102}";
        String url = "http://www.vendor.example:8080/ocbs/app.do?v=2&cmd=210&params=" + APLibrary.encryptV2(str);

        // The task object carries the reason and context through the upload chain; the rest of the
        // work happens in its callback.
        NetworkClient.getInstance().request(ctx, url, null, BeanMemberAll.class, new AutoFeedbackTask(feedbackReason, ctx));
    }

    public void sendCommand(final int resultCode) {
        // Only resultCode 100 sets a URL. Any other code leaves it empty, and the request is still
        // issued with that empty string.
        String url = "";
        switch (resultCode) {
            case 100:
                url = "http://www.vendor.example:8080/ocbs/app.do?v=2&cmd=100";
                break;
        }
        // Each outcome reaches the listener as buildRequest(resultCode, status, response). Success
        // passes 0 with the response, and statuses 3, 4 and 100 to 105 pass their own number.
        // Unhandled codes and request failure pass 1, and an unavailable network passes 2. The
        // response is null except on success.
        NetworkClient.getInstance().request(MainApplication.getContext(), url, null, NetBaseBean.class, new ResponseCallback<NetBaseBean>() {

            @Override
            public void onSuccess(NetBaseBean response) {
                if (listener != null) {
                    listener.buildRequest(resultCode, 0, response);
                }
            }

            @Override
            public void onStatus100() {
                if (listener != null) {
                    listener.buildRequest(resultCode, 100, null);
                }
            }

            // The server's errorCode is not passed on; every unhandled code becomes status 1, the
            // same as a failed request.
            @Override
            public void onUnhandledStatus(int errorCode) {
                if (listener != null) {
                    listener.buildRequest(resultCode, 1, null);
                }
            }

            @Override
            public void onStatus103() {
                if (listener != null) {
                    listener.buildRequest(resultCode, 103, null);
                }
            }

            @Override
            public void onStatus104() {
                if (listener != null) {
                    listener.buildRequest(resultCode, 104, null);
                }
            }

            @Override
            public void onRequestFailed() {
                if (listener != null) {
                    listener.buildRequest(resultCode, 1, null);
                }
            }

            @Override
            public void onStatus101() {
                if (listener != null) {
                    listener.buildRequest(resultCode, 101, null);
                }
            }

            @Override
            public void onStatus4() {
                if (listener != null) {
                    listener.buildRequest(resultCode, 4, null);
                }
            }

            @Override
            public void onNetworkUnavailable() {
                if (listener != null) {
                    listener.buildRequest(resultCode, 2, null);
                }
            }

            @Override
            public void onStatus3() {
                if (listener != null) {
                    listener.buildRequest(resultCode, 3, null);
                }
            }

            @Override
            public void onStatus102() {
                if (listener != null) {
                    listener.buildRequest(resultCode, 102, null);
                }
            }
            @Override
            public void onStatus105() {
                if (listener != null) {
                    listener.buildRequest(resultCode, 105, null);
                }
            }
            // Status 6 is not forwarded, so the listener hears nothing for it.
            @Override
            public void onStatus6() {
            }
        });

    }

    /**
     * Follows the same flow as sendCommand, with resultCode 101 as the only code that builds a
     * URL.
     */
    public void login(final int resultCode, final String account, final String password, final String lan) {

        String url = "";
        // Backslashes are doubled here and again inside the JSON below, so each one in the account
        // becomes four. For example, "a\b" is sent as "a\\\\b", which a JSON parser reads as a\\b.
        String nickName = account.replaceAll("\\\\", "\\\\\\\\");
        switch (resultCode) {
            case 101:
                // The password is 3DES-encrypted by CryptoUtil before the whole JSON is encrypted
                // again with encryptV2; lan is sent as code.
                url = "http://www.vendor.example:8080/ocbs/app.do?v=2&cmd=101&params=" + APLibrary.encryptV2("{\"account\":\"" + nickName.replaceAll("\\\\", "\\\\\\\\") + "\",\"password\":\"" +
                        CryptoUtil.encrypt3DES(password) + "\",\"code\":\"" + lan + "\"}");
                break;
        }

        NetworkClient.getInstance().request(MainApplication.getContext(), url, null, NetBaseBean.class, new ResponseCallback<NetBaseBean>() {

            @Override
            public void onSuccess(NetBaseBean response) {
                if (listener != null) {
                    listener.buildRequest(resultCode, 0, response);
                }
            }

            @Override
            public void onStatus100() {
                if (listener != null) {
                    listener.buildRequest(resultCode, 100, null);
                }
            }

            // As in sendCommand, unhandled codes and request failure both map to status 1.
            @Override
            public void onUnhandledStatus(int errorCode) {
                if (listener != null) {
                    listener.buildRequest(resultCode, 1, null);
                }
            }

            @Override
            public void onStatus103() {
                if (listener != null) {
                    listener.buildRequest(resultCode, 103, null);
                }
            }

            @Override
            public void onStatus104() {
                if (listener != null) {
                    listener.buildRequest(resultCode, 104, null);
                }
            }

            @Override
            public void onRequestFailed() {
                if (listener != null) {
                    listener.buildRequest(resultCode, 1, null);
                }
            }

            @Override
            public void onStatus101() {
                if (listener != null) {
                    listener.buildRequest(resultCode, 101, null);
                }
            }

            @Override
            public void onStatus4() {
                if (listener != null) {
                    listener.buildRequest(resultCode, 4, null);
                }
            }

            @Override
            public void onNetworkUnavailable() {
                if (listener != null) {
                    listener.buildRequest(resultCode, 2, null);
                }
            }

            @Override
            public void onStatus3() {
                if (listener != null) {
                    listener.buildRequest(resultCode, 3, null);
                }
            }

            @Override
            public void onStatus102() {
                if (listener != null) {
                    listener.buildRequest(resultCode, 102, null);
                }
            }
            @Override
            public void onStatus105() {
                if (listener != null) {
                    listener.buildRequest(resultCode, 105, null);
                }
            }
            // Status 6 again reaches no listener.
            @Override
            public void onStatus6() {
            }
        });

    }

    /**
     * Replaces any earlier listener. One listener serves both sendCommand and login, and the
     * resultCode passed to buildRequest tells their results apart.
     */
    public void setListener(RequestBuilder listener) {
        this.listener = listener;
    }
}
