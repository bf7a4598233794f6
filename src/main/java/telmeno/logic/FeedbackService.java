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
import telmeno.widget.util.PrefsUtil;

import java.util.Locale;

public class FeedbackService {
    private RequestBuilder listener;


    public static String getCountryName(Context ctx) {
        TelephonyManager telManager = (TelephonyManager) ctx
                .getSystemService(Context.TELEPHONY_SERVICE);
        String iso = telManager.getSimCountryIso().toUpperCase();
        String[] array = ctx.getResources().getStringArray(R.array.countries);
        for (int i = 0; i < array.length; i++) {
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
        return telManager.getNetworkCountryIso();//获取网络运营商的国家
    }



    /**
     * apk version
     */
    public static PackageInfo getPackageInfo2(Context context) {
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
        String appId = VehicleConnectionManager.getInstance().getDeviceUuid(ctx);
        String softwareVersion = "" + getVersionName(ctx);

        String str = "{\"phoneTag\":\"" + appId + "\",\"softwareId\":1,\"softwareName\":\"OBDMate\",\"oemName\":\"OBDMate\",\"softwareVersion\":\"" + softwareVersion + "\",\"softwareType\":0,\"type\":3}";
        String url = "http://www.vendor.example:8080/ocbs/app.do?v=2&cmd=210&params=" + APLibrary.encryptV2(str);

        NetworkClient.getInstance().request(ctx, url, null, BeanMemberAll.class, new ResponseCallback<BeanMemberAll>() {
            @Override

            public void onSuccess(BeanMemberAll response) {
                if (response.getIsAllowed() == 1) {
                    LogUtils.logDebug("允许反馈");
                    String phoneModel = Build.MODEL;
                    String systemVersion = Build.VERSION.RELEASE;
                    String appVersion = getVersionName(ctx);
                    Locale lan = Locale.getDefault();
                    String language = "" + lan.getLanguage() + "_" + lan.getCountry();


                    // the device model passed by the caller is reported as hardwareModel
                    String str = "{\"content\":\"扫描大设备无法连接,自动连接也不成功\",\"errorCode\":" + (!((Boolean) PrefsUtil.get(ctx, "statementAuthoritySuccess", false))? 1 : 0) + ",\"ecuType\":0,\"testItem\":10,\"contact\":\"\",\"type\":3,\"sn\":\"" + VehicleConnectionManager.getInstance().getSerialNumber() + "\",\"hardwareModel\":\"" + feedbackReason + "\",\"phoneModel\":\"" + phoneModel + "\",\"appType\":0,\"systemVersion\":\"" + systemVersion + "\",\"appVersion\":\"" + appVersion + "\",\"vin\":\"\",\"vehicleYear\":\"\",\"vehicleModel\":\"\",\"feedbackFile\":\"\",\"owner\":1,\"appId\":\"" + appId + "\",\"photos\":\"\",\"country\":\"\",\"language\":\"" + language + "\",\"appName\":\"OBDMate\"}";
                    String url = "http://www.vendor.example:8080/ocbs/app.do";
                    url = url + "?v=2&cmd=201&params=" + APLibrary.encryptV2(str);
                    NetworkClient.getInstance().request(ctx, url, null, BeanMemberAll.class, new ResponseCallback<BeanMemberAll>() {
                        @Override

                        public void onSuccess(BeanMemberAll response) {
                            LogUtils.logDebug("自动反馈成功");
                        }

                        @Override
                        public void onCannotConnect() {
                        }

                        @Override
                        public void onUserPasswordError() {
                        }

                        @Override
                        public void onFinish() {
                        }

                        @Override
                        public void onLoginPasswordError() {
                        }

                        @Override
                        public void onLoginRequired() {
                        }

                        @Override
                        public void onLoginFail() {
                        }

                        @Override
                        public void onError(int resultCode) {
                        }

                        @Override
                        public void onFail() {
                        }

                        @Override
                        public void onServerError() {
                        }

                        @Override
                        public void onNetworkError() {
                        }

                        @Override
                        public void onUserNotExist() {
                        }

                        @Override
                        public void onParamError() {
                        }
                    });
                }
            }

            @Override
            public void onNetworkError() {
            }

            @Override
            public void onError(int resultCode) {
            }

            @Override
            public void onUserNotExist() {
            }

            @Override
            public void onLoginFail() {
            }

            @Override
            public void onCannotConnect() {
            }

            @Override
            public void onLoginRequired() {
            }

            @Override
            public void onServerError() {
            }

            @Override
            public void onParamError() {
            }

            @Override
            public void onFail() {
            }

            @Override
            public void onLoginPasswordError() {
            }
            @Override
            public void onUserPasswordError() {
            }
            @Override
            public void onFinish() {
            }
        });
    }


    /**
     * 自动反馈
     */
    public static void sendAutoFeedback(final Context ctx, String feedbackReason) {
        String softwareVersion = getVersionName(ctx);
        String appId = VehicleConnectionManager.getInstance().getDeviceUuid(ctx);

        String str = "{\"phoneTag\":\"" + appId + "\",\"softwareId\":1,\"softwareName\":\"Vendorapp\",\"oemName\":\"Vendorapp\",\"softwareVersion\":\"" + softwareVersion + "\",\"softwareType\":0,\"type\":102}";
        String url = "http://www.vendor.example:8080/ocbs/app.do?v=2&cmd=210&params=" + APLibrary.encryptV2(str);

        NetworkClient.getInstance().request(ctx, url, null, BeanMemberAll.class, new AutoFeedbackTask(feedbackReason, ctx));
    }

    public void sendCommand(final int resultCode) {
        String url = "";
        switch (resultCode) {
            case 100:
                url = "http://www.vendor.example:8080/ocbs/app.do?v=2&cmd=100";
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
            public void onNetworkError() {
                if (listener != null) {
                    listener.buildRequest(resultCode, 100, null);
                }
            }

            @Override
            public void onError(int errorCode) {
                if (listener != null) {
                    listener.buildRequest(resultCode, 1, null);
                }
            }

            @Override
            public void onUserNotExist() {
                if (listener != null) {
                    listener.buildRequest(resultCode, 103, null);
                }
            }

            @Override
            public void onLoginFail() {
                if (listener != null) {
                    listener.buildRequest(resultCode, 104, null);
                }
            }

            @Override
            public void onCannotConnect() {
                if (listener != null) {
                    listener.buildRequest(resultCode, 1, null);
                }
            }

            @Override
            public void onLoginRequired() {
                if (listener != null) {
                    listener.buildRequest(resultCode, 101, null);
                }
            }

            @Override
            public void onServerError() {
                if (listener != null) {
                    listener.buildRequest(resultCode, 4, null);
                }
            }

            @Override
            public void onParamError() {
                if (listener != null) {
                    listener.buildRequest(resultCode, 2, null);
                }
            }

            @Override
            public void onFail() {
                if (listener != null) {
                    listener.buildRequest(resultCode, 3, null);
                }
            }

            @Override
            public void onLoginPasswordError() {
                if (listener != null) {
                    listener.buildRequest(resultCode, 102, null);
                }
            }
            @Override
            public void onUserPasswordError() {
                if (listener != null) {
                    listener.buildRequest(resultCode, 105, null);
                }
            }
            @Override
            public void onFinish() {
            }
        });

    }

    public void login(final int resultCode, final String account, final String password, final String lan) {

        String url = "";
        String nickName = account.replaceAll("\\\\", "\\\\\\\\");
        switch (resultCode) {
            case 101:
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
            public void onNetworkError() {
                if (listener != null) {
                    listener.buildRequest(resultCode, 100, null);
                }
            }

            @Override
            public void onError(int errorCode) {
                if (listener != null) {
                    listener.buildRequest(resultCode, 1, null);
                }
            }

            @Override
            public void onUserNotExist() {
                if (listener != null) {
                    listener.buildRequest(resultCode, 103, null);
                }
            }

            @Override
            public void onLoginFail() {
                if (listener != null) {
                    listener.buildRequest(resultCode, 104, null);
                }
            }

            @Override
            public void onCannotConnect() {
                if (listener != null) {
                    listener.buildRequest(resultCode, 1, null);
                }
            }

            @Override
            public void onLoginRequired() {
                if (listener != null) {
                    listener.buildRequest(resultCode, 101, null);
                }
            }

            @Override
            public void onServerError() {
                if (listener != null) {
                    listener.buildRequest(resultCode, 4, null);
                }
            }

            @Override
            public void onParamError() {
                if (listener != null) {
                    listener.buildRequest(resultCode, 2, null);
                }
            }

            @Override
            public void onFail() {
                if (listener != null) {
                    listener.buildRequest(resultCode, 3, null);
                }
            }

            @Override
            public void onLoginPasswordError() {
                if (listener != null) {
                    listener.buildRequest(resultCode, 102, null);
                }
            }
            @Override
            public void onUserPasswordError() {
                if (listener != null) {
                    listener.buildRequest(resultCode, 105, null);
                }
            }
            @Override
            public void onFinish() {
            }
        });

    }

    public void setListener(RequestBuilder listener) {
        this.listener = listener;
    }
}
