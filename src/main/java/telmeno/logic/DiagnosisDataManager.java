/*
 * Holds the app's diagnostic state as one shared instance: request methods build Gson JSON
 * payloads and pass them with a command constant to the Telmeno SDK's run, and the SDK's JSON
 * replies come back through handleResponse, keyed by command number, where they are parsed into
 * fields and lists. Screens read those results through the getters. The lists are created once and
 * then cleared and refilled in place, so a list reference a caller already holds shows later
 * replies. The class also keeps the chart graph settings in preferences and shows styled popup
 * dialogs. It has file helpers for writing a report view to a PDF that sharePdfReport then sends,
 * zipping a path, appending text and deleting trees.
 */
package telmeno.logic;

import android.content.Context;
import android.content.Intent;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import telmeno.MainApplication;
import telmeno.R;
import telmeno.dal.BeanMonitorsOTwo;
import telmeno.dal.Graph;
import telmeno.dal.PidTool;
import telmeno.dal.SelectItem;
import telmeno.dal.detail.ReadCodes3310DefineBeanAPP;
import telmeno.widget.PopupDialog;
import telmeno.widget.util.HelpLinks;
import telmeno.widget.util.LogUtils;
import app.diag.decode.PrefsUtil;

import com.telmeno.dal.BatteryChartBean;
import com.telmeno.dal.BatteryValueBean;
import com.telmeno.dal.CommonBean;
import com.telmeno.dal.DataStreamBean;
import com.telmeno.dal.DataStreamOneBean;
import com.telmeno.dal.EvapBean;
import com.telmeno.dal.FeedBackBean;
import com.telmeno.dal.Mode09Bean;
import com.telmeno.dal.O2CommonBean;
import com.telmeno.dal.ReadCodeDetailBean;
import com.telmeno.dal.SetEcuBean;
import com.telmeno.dal.TroubleCodeAllBean;
import com.telmeno.dal.TroubleCodeItemBean;
import com.telmeno.dal.detail.ReadPidValueOne;
import com.telmeno.sdk.Telmeno;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class DiagnosisDataManager {
    /**
     * Created on the first getInstance call and reused afterwards; the constructor is public, so
     * further instances with their own empty lists can still be built directly.
     */
    private static DiagnosisDataManager instance;
    private Context context;
    /**
     * Every request method goes through this handle's run with a command constant and a JSON
     * payload, or null for sendCommand.
     */
    private Telmeno telmeno;

    private DataStreamOneBean dataStreamOne;
    private TroubleCodeAllBean troubleCodeAll;
    private SetEcuBean setEcu;
    private ReadCodeDetailBean readCodeDetail;
    /**
     * Filled by command 315 whenever the 3310 define-bean branch is not taken, so it never
     * overwrites readCodeDetail, which command 304 fills.
     */
    private ReadCodeDetailBean readCodeDetailAlt;
    private CommonBean commonResult;
    private ReadCodes3310DefineBeanAPP readCodes3310;
    private BatteryChartBean batteryChart;
    private FeedBackBean feedBack;

    // Lists
    private ArrayList<CommonBean.Pids> pidList;
    /**
     * Rows in storedCodes, pendingCodes and permanentCodes carry item 1, 2 and 3 respectively,
     * whether they come from command 302 or from parseTroubleCodes.
     */
    private ArrayList<SelectItem> storedCodes;
    private ArrayList<SelectItem> pendingCodes;
    private ArrayList<SelectItem> permanentCodes;
    private ArrayList<SelectItem> freezeFrameItems;
    /**
     * Filled by parseMonitors; otherMonitorList is filled the same way by parseOtherMonitors.
     */
    private ArrayList<BeanMonitorsOTwo> monitorList;
    private ArrayList<BeanMonitorsOTwo> otherMonitorList;
    /**
     * calibrationIds and cvnList are cleared and refilled only by command 318, one string per
     * returned entry.
     */
    private ArrayList<String> calibrationIds;
    private ArrayList<String> cvnList;
    /**
     * Rebuilt by command 307 when the reply's event is non-zero, and emptied by clearDataStream.
     */
    private ArrayList<SelectItem> dataStreamItems;

    // Utilities
    private Gson gson = new Gson();
    private JsonParser jsonParser = new JsonParser();

    // Data fields
    private String vin = "";
    /**
     * Both evap values stay 0 until the first command 317 reply. After that they read -1 unless
     * the reply reported pid 1 or pid 2.
     */
    private int evapValue1 = 0;
    private int evapValue2 = 0;
    private String feedbackData = "";
    /**
     * Holds the value from the last successful command 308 reply; a failed read leaves it as "".
     */
    private String pidValue = "";
    /**
     * Records the last id passed to setEcu, even when the device was not connected and nothing was
     * sent.
     */
    private int ecuId = 0;

    /**
     * The application context must be a MainApplication, because the cast is needed to reach the
     * SDK manager. Every list is created here, so the list getters never return null.
     */
    public DiagnosisDataManager(Context context) {
        this.context = context;
        this.telmeno = ((MainApplication) context.getApplicationContext()).getSdkManager().getSdk();

        // Initialize lists
        pidList = new ArrayList<>();
        storedCodes = new ArrayList<>();
        pendingCodes = new ArrayList<>();
        permanentCodes = new ArrayList<>();
        freezeFrameItems = new ArrayList<>();
        monitorList = new ArrayList<>();
        otherMonitorList = new ArrayList<>();
        calibrationIds = new ArrayList<>();
        cvnList = new ArrayList<>();
        dataStreamItems = new ArrayList<>();
    }

    /**
     * Double-checked creation that always uses MainApplication.getContext(), so the instance's
     * context is the application one whichever component calls first.
     */
    public static DiagnosisDataManager getInstance() {
        if (instance == null) {
            synchronized (DiagnosisDataManager.class) {
                if (instance == null) {
                    instance = new DiagnosisDataManager(MainApplication.getContext());
                }
            }
        }
        return instance;
    }

    // ==================== File/Directory Operations ====================

    public static void createDir(String dirPath) {
        // Only the last path segment is created, because mkdir does not create missing parents. An
        // exception is only logged, so callers must not assume the directory exists.
        try {
            File file = new File(dirPath);
            if (!file.exists()) {
                file.mkdir();
            }
        } catch (Exception e) {
            Log.i("error:", e + "");
        }
    }

    /**
     * Every share and report path in this class is built on the returned value, which is
     * LogUtils.getFilesDir() whatever the storage state.
     */
    public static String getExternalPath() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Environment.getExternalStorageDirectory();
        }
        return LogUtils.getFilesDir();
    }

    /**
     * Sends the PDF at <external path>/Share/ReportShare.pdf through a chooser, so
     * saveScrollViewAsPdf must have written it first. FLAG_ACTIVITY_NEW_TASK lets a non-activity
     * context start the chooser, and the read grant lets the receiving app open the URI.
     */
    public static void sharePdfReport(Context context) {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        String pdfPath = getExternalPath() + "/Share/ReportShare.pdf";
        File pdfFile = new File(pdfPath);

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("application/pdf");

        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context.getApplicationContext(), "com.pelleto.dato.provider", pdfFile)
                : Uri.fromFile(pdfFile);

        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        context.startActivity(Intent.createChooser(shareIntent, "ReportShare"));
    }

    /**
     * Writes one zip entry per file, reading it in 4096-byte chunks. For a directory it recurses
     * into each child, passing the child's bare name as the entry name and extending basePath.
     * Entry names therefore carry no parent folders: zipping /a/logs that holds x.txt and
     * sub/y.txt gives entries "x.txt" and "y.txt". A null stream returns at once.
     */
    private static void addToZip(String basePath, String entryName, ZipOutputStream zos) throws Exception {
        LogUtils.logDebug("folderString:" + basePath + "\nfileString:" + entryName + "\n==========================");
        if (zos == null) return;

        File sourceFile = new File(basePath + entryName);

        if (sourceFile.isFile()) {
            LogUtils.logDebug("判断为文件+++");
            ZipEntry zipEntry = new ZipEntry(entryName);
            // The input stream is closed in finally, so a failing write still releases the file.
            // The exception itself still propagates to zipFile's caller.
            FileInputStream fis = new FileInputStream(sourceFile);
            try {
                zos.putNextEntry(zipEntry);
                byte[] buffer = new byte[4096];
                int len;
                while ((len = fis.read(buffer)) != -1) {
                    zos.write(buffer, 0, len);
                }
                zos.closeEntry();
            } finally {
                fis.close();
            }
        } else {
            LogUtils.logDebug("判断为文件夹---");
            String[] children = sourceFile.list();
            // An empty directory is kept as an entry named with a trailing separator, for example
            // "sub/", so it is not lost from the archive.
            if (children.length <= 0) {
                ZipEntry emptyEntry = new ZipEntry(entryName + File.separator);
                zos.putNextEntry(emptyEntry);
                zos.closeEntry();
            }
            for (String child : children) {
                addToZip(basePath + entryName + "/", child, zos);
            }
        }
        LogUtils.logDebug("压缩结束");
    }

    /**
     * Splits the source into its parent folder plus its name, so the top-level call builds the
     * same full path. For example, "/a/logs" becomes basePath "/a/" and name "logs". The zip file
     * is created or truncated before anything is read.
     */
    public static void zipFile(String sourcePath, String zipFilePath) throws Exception {
        ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFilePath));
        File sourceFile = new File(sourcePath);
        LogUtils.logDebug("压缩---->" + sourceFile.getParent() + "===" + sourceFile.getAbsolutePath());
        addToZip(sourceFile.getParent() + File.separator, sourceFile.getName(), zos);
        // finish writes the zip central directory; without it the archive cannot be read. close
        // then releases the underlying file stream.
        zos.finish();
        zos.close();
    }

    /**
     * Renders the whole scroll content onto a single PDF page, page number 1. The page width is
     * the view's measured width and its height is the content height, so a long report becomes one
     * tall page rather than several.
     */
    public static void saveScrollViewAsPdf(ScrollView scrollView, Context context) {
        // The first child's bottom edge gives the full scrolled content height, not only the
        // visible viewport. A ScrollView holds a single direct child.
        int bottom = scrollView.getChildAt(0).getBottom();
        PdfDocument document = new PdfDocument();
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(
                scrollView.getMeasuredWidth(), bottom, 1).create();
        PdfDocument.Page page = document.startPage(pageInfo);
        // Drawing the ScrollView onto the page canvas renders its child at the page's full size,
        // so content outside the viewport is included.
        scrollView.draw(page.getCanvas());
        document.finishPage(page);

        // The Share folder must exist before the output stream is opened, and any earlier report
        // is removed so the new file replaces it.
        LogUtils.createDirectory(getExternalPath() + "/Share");
        LogUtils.deletePath(getExternalPath() + "/Share/ReportShare.pdf");

        try {
            String pdfPath = getExternalPath() + "/Share/ReportShare.pdf";
            File pdfFile = new File(pdfPath);
            if (pdfFile.exists()) {
                pdfFile.delete();
            }
            FileOutputStream fos = new FileOutputStream(pdfFile);
            try {
                document.writeTo(fos);
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            LogUtils.logDebug("存pdf失败" + e.toString());
            e.printStackTrace();
        } finally {
            // The document is closed in every case, including after a write failure, which only
            // logs the failure and returns normally.
            document.close();
        }
    }

    // ==================== Getters ====================

    public ArrayList<SelectItem> getPermanentCodes() {
        return permanentCodes;
    }

    public ArrayList<SelectItem> getPendingCodes() {
        return pendingCodes;
    }

    public ArrayList<SelectItem> getFreezeFrameItems() {
        return freezeFrameItems;
    }

    public ArrayList<BeanMonitorsOTwo> getOtherMonitorList() {
        return otherMonitorList;
    }

    public ArrayList<String> getCalibrationIds() {
        LogUtils.logDebug("返回cid的时候的集合大小:" + calibrationIds.size());
        return calibrationIds;
    }

    public ArrayList<String> getCvnList() {
        LogUtils.logDebug("返回cvn的时候的集合大小:" + cvnList.size());
        return cvnList;
    }

    public ArrayList<BeanMonitorsOTwo> getMonitorList() {
        return monitorList;
    }

    public int getEcuId() {
        return ecuId;
    }

    public int getEvapValue1() {
        return evapValue1;
    }

    public int getEvapValue2() {
        return evapValue2;
    }

    public String getFeedbackData() {
        return feedbackData;
    }

    /**
     * Reads the chart graph list stored as JSON under the "Graphs" preference. If nothing is
     * stored, it builds and saves a default list, so later calls parse that saved list instead of
     * rebuilding it. Changes made through saveGraphs are what this returns afterwards.
     */
    public List<Graph> getGraphs(Context context) {
        String graphsJson = PrefsUtil.getPref(context, "Graphs", "") == null
                ? "" : PrefsUtil.getPref(context, "Graphs", "").toString();
        Gson gson = new Gson();
        List<Graph> graphList;
        // The default list is four enabled, smoothed graphs at indexes 0 to 3: pid 17 "RPM", 18
        // "VSS", 6 "ECT" and 21 "MAF", each with a fixed color int.
        if (graphsJson == null || graphsJson.trim().equals("")) {
            Graph graph0 = new Graph();
            graph0.setIndex(0);
            graph0.setPid(17);
            graph0.setPidName("RPM");
            graph0.setEnable(true);
            graph0.setSmooth(true);
            graph0.setColor(-68741);
            Graph graph1 = new Graph();
            graph1.setIndex(1);
            graph1.setPid(18);
            graph1.setPidName("VSS");
            graph1.setEnable(true);
            graph1.setSmooth(true);
            graph1.setColor(-9772289);
            Graph graph2 = new Graph();
            graph2.setIndex(2);
            graph2.setPid(6);
            graph2.setPidName("ECT");
            graph2.setEnable(true);
            graph2.setSmooth(true);
            graph2.setColor(-12255373);
            Graph graph3 = new Graph();
            graph3.setIndex(3);
            graph3.setPid(21);
            graph3.setPidName("MAF");
            graph3.setEnable(true);
            graph3.setSmooth(true);
            graph3.setColor(-41590);
            graphList = new ArrayList<>();
            graphList.add(graph0);
            graphList.add(graph1);
            graphList.add(graph2);
            graphList.add(graph3);
            // Saving the defaults right away means every later read goes through the Gson branch,
            // so both paths return the same shape of object.
            PrefsUtil.putPref(context, "Graphs", gson.toJson(graphList));
        } else {
            graphList = gson.fromJson(graphsJson, new TypeToken<List<Graph>>() {}.getType());
        }
        return graphList;
    }

    public String getPidValue() {
        return pidValue;
    }

    public String getVin2() {
        return vin;
    }

    /**
     * Accepts null or empty lists. A non-empty list passes only if it has exactly 12 entries,
     * starts with 18 then 17, and ends with 16. For example, [18, 17, ten more ending in 16] is
     * true, but an 11-entry list with the same ends is false. Entries are unboxed for the
     * comparison, so a null at a checked position would throw.
     */
    public boolean isValidPidList(ArrayList<Integer> list) {
        if (list == null) return true;
        if (list.size() == 0) return true;
        if (list.size() == 12 && list.get(0) == 18 && list.get(1) == 17
                && list.get(list.size() - 1) == 16) {
            return true;
        }
        return false;
    }

    /**
     * dirPath must end with a separator, because the name is appended directly: "/x/logs/" plus
     * "a.txt" gives /x/logs/a.txt. The File is returned even when creation failed; a failure is
     * only printed.
     */
    public File createFile(String dirPath, String fileName) {
        createDir(dirPath);
        File file = null;
        try {
            file = new File(dirPath + fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Returns 0.0 for any non-zero status, so a reading of 0.0 cannot be told apart from a failed
     * read.
     */
    public double parseBatteryVoltage(String json) {
        BatteryValueBean bean = gson.fromJson(json, BatteryValueBean.class);
        if (bean.getStatus() != 0) return 0.0;
        return bean.getVoltage();
    }

    /**
     * Flattens the reply into one row per test: each tid under a mid becomes a row whose detail is
     * that mid. For example, mids with 3 and 1 tids give 4 rows. The list is cleared first, so it
     * only ever holds the latest reply.
     */
    public String parseOtherMonitors(String json) {
        otherMonitorList.clear();
        O2CommonBean bean = gson.fromJson(json, O2CommonBean.class);
        ArrayList<O2CommonBean.Mids> mids = bean.getMids();
        for (int i = 0; i < mids.size(); i++) {
            ArrayList<O2CommonBean.Tids> tids = mids.get(i).getTids();
            for (int j = 0; j < tids.size(); j++) {
                BeanMonitorsOTwo item = new BeanMonitorsOTwo();
                item.setDetail(mids.get(i).getMid())
                        .setContent(tids.get(j).getName())
                        .setMin(tids.get(j).getMinValue())
                        .setMinn(tids.get(j).getValue())
                        .setMax(tids.get(j).getMaxValue())
                        .setUnits(tids.get(j).getUnit())
                        .setResult(tids.get(j).getResult());
                otherMonitorList.add(item);
            }
        }

        // Status is checked only after the list is filled, so rows from a status-10 or status-300
        // reply are still kept. Status 10 maps to "NoSupport", 300 maps to "disconnectevap", and
        // any other status maps to "".
        if (bean.getStatus() == 10) return "NoSupport";
        if (bean.getStatus() == 300) return "disconnectevap";
        return "";
    }

    /**
     * Same flattening and status mapping as parseOtherMonitors, but it writes into monitorList, so
     * the two result sets stay separate.
     */
    public String parseMonitors(String json) {
        monitorList.clear();
        O2CommonBean bean = gson.fromJson(json, O2CommonBean.class);
        ArrayList<O2CommonBean.Mids> mids = bean.getMids();
        for (int i = 0; i < mids.size(); i++) {
            ArrayList<O2CommonBean.Tids> tids = mids.get(i).getTids();
            for (int j = 0; j < tids.size(); j++) {
                BeanMonitorsOTwo item = new BeanMonitorsOTwo();
                item.setDetail(mids.get(i).getMid())
                        .setContent(tids.get(j).getName())
                        .setMin(tids.get(j).getMinValue())
                        .setMinn(tids.get(j).getValue())
                        .setMax(tids.get(j).getMaxValue())
                        .setUnits(tids.get(j).getUnit())
                        .setResult(tids.get(j).getResult());
                monitorList.add(item);
            }
        }

        if (bean.getStatus() == 10) return "NoSupport";
        if (bean.getStatus() == 300) return "disconnectevap";
        return "";
    }

    // Parses the SDK response for the given command and keeps the result
    public String handleResponse(int command, String jsonData) {
        // Callers compare the returned string exactly, and the markers differ by command.
        // "NoSupport" comes from 311 and 318, "NotSupport" from 308, "ok" and "okok" signal
        // success on some commands, and 406 uses "aaa". Any command not listed, and every case
        // that ends with break, returns "".
        switch (command) {
            case 105:
                setEcu = gson.fromJson(jsonData, SetEcuBean.class);
                break;
            case 302:
                // The three code lists are cleared before the status check, so status 3 leaves all
                // of them empty rather than holding codes from an earlier read.
                troubleCodeAll = gson.fromJson(jsonData, TroubleCodeAllBean.class);
                storedCodes.clear();
                pendingCodes.clear();
                permanentCodes.clear();
                if (troubleCodeAll.getStatus() == 3) break;

                // Code group 0 goes to storedCodes, group 1 to pendingCodes and group 2 to
                // permanentCodes. All three groups are read, so the reply must contain at least
                // three groups.
                for (int i = 0; i < troubleCodeAll.getCodes().get(0).size(); i++) {
                    SelectItem item = new SelectItem();
                    item.setTitle(troubleCodeAll.getCodes().get(0).get(i).getCode())
                            .setShow(troubleCodeAll.getCodes().get(0).get(i).getDefine())
                            .setItem(1);
                    storedCodes.add(item);
                }
                for (int i = 0; i < troubleCodeAll.getCodes().get(1).size(); i++) {
                    SelectItem item = new SelectItem();
                    item.setTitle(troubleCodeAll.getCodes().get(1).get(i).getCode())
                            .setShow(troubleCodeAll.getCodes().get(1).get(i).getDefine())
                            .setItem(2);
                    pendingCodes.add(item);
                }
                for (int i = 0; i < troubleCodeAll.getCodes().get(2).size(); i++) {
                    SelectItem item = new SelectItem();
                    item.setTitle(troubleCodeAll.getCodes().get(2).get(i).getCode())
                            .setShow(troubleCodeAll.getCodes().get(2).get(i).getDefine())
                            .setItem(3);
                    permanentCodes.add(item);
                }
                break;
            case 304:
                readCodeDetail = gson.fromJson(jsonData, ReadCodeDetailBean.class);
                break;
            case 305:
                // Only the status is passed back, as text; for example, status 0 returns "0".
                return "" + gson.fromJson(jsonData, CommonBean.class).getStatus();
            case 306:
                // On a non-zero status the pid list is kept unchanged, and the reply maps to
                // "disconnectevap" for 300 and "" otherwise. On status 0 the preference flag is
                // set, and the reply's pids replace pidList and are saved through DataInitializer.
                CommonBean pidsBean = gson.fromJson(jsonData, CommonBean.class);
                if (pidsBean.getStatus() != 0) {
                    if (pidsBean.getStatus() == 300) return "disconnectevap";
                    return "";
                }
                PrefsUtil.putPref(context, "diagnoicPageThreeDBBaseReadAllowPid", true);
                pidList = pidsBean.getPids();
                DataInitializer.savePids(pidList);
                break;
            case 307:
                // Read as a raw JSON object first, because status and event decide which bean type
                // to parse. A non-zero status changes nothing and returns "".
                JsonObject obj = jsonParser.parse(jsonData).getAsJsonObject();
                if (obj.get("status").getAsInt() == 0) {
                    if (obj.get("event").getAsInt() == 0) {
                        dataStreamOne = gson.fromJson(jsonData, DataStreamOneBean.class);
                        return "ok";
                    } else {
                        dataStreamItems.clear();
                        DataStreamBean dataStreamBean = gson.fromJson(jsonData, DataStreamBean.class);
                        // Each row's title and unit come from PidTool's lookup by pid number, and
                        // the reply supplies the value. The row's item holds the pid, so rows can
                        // be matched back to pids.
                        for (int i = 0; i < dataStreamBean.getValues().size(); i++) {
                            SelectItem item = new SelectItem();
                            item.setTitle(PidTool.getOutInstance().getLongNameByPid(dataStreamBean.getValues().get(i).getPid()))
                                    .setShow(dataStreamBean.getValues().get(i).getValue())
                                    .setItem(dataStreamBean.getValues().get(i).getPid())
                                    .setUnit(PidTool.getOutInstance().getUnitsByPid(dataStreamBean.getValues().get(i).getPid()) + "");
                            dataStreamItems.add(item);
                        }
                        return "okok";
                    }
                }
                break;
            case 308:
                ReadPidValueOne pidValueBean = new Gson().fromJson(jsonData, ReadPidValueOne.class);
                // Cleared before the status check, so a failed read leaves "" rather than the
                // previous value.
                pidValue = "";
                if (pidValueBean.getStatus() == 0) {
                    pidValue = pidValueBean.getValue().getValue();
                } else {
                    return "NotSupport";
                }
                break;
            case 310:
                LogUtils.logDebug("开始解析冻结帧-----------:" + jsonData);
                freezeFrameItems.clear();
                CommonBean freezeFrameBean = gson.fromJson(jsonData, CommonBean.class);
                // Any status except 10 counts as having data. Those pids are saved through
                // DataInitializer, and each becomes a row with its name, value, pid and unit.
                if (freezeFrameBean.getStatus() != 10) {
                    PrefsUtil.putPref(context, "diagnoicPageThreeDBBaseReadAllowPid", true);
                    DataInitializer.savePids(freezeFrameBean.getPids());
                    for (int i = 0; i < freezeFrameBean.getPids().size(); i++) {
                        SelectItem item = new SelectItem();
                        item.setTitle(freezeFrameBean.getPids().get(i).getName())
                                .setShow(freezeFrameBean.getPids().get(i).getValue())
                                .setItem(freezeFrameBean.getPids().get(i).getPid())
                                .setUnit(freezeFrameBean.getPids().get(i).getUnit());
                        freezeFrameItems.add(item);
                    }
                }
                break;
            case 311:
                // The whole bean is kept for getCommonResult whatever the status. The status read
                // again through JsonParser only decides the return string.
                commonResult = new Gson().fromJson(jsonData, CommonBean.class);
                int status = jsonParser.parse(jsonData).getAsJsonObject().get("status").getAsInt();
                if (status != 10) {
                    if (status == 300) return "disconnectevap";
                    return "";
                }
                return "NoSupport";
            case 315:
                // The define-bean parse is used only when the device name equals "3310---" and the
                // language is "zh". Every other case parses the ordinary code-detail bean. Both
                // return "okok" only on status 0.
                if (VehicleConnectionManager.getInstance().getBtDeviceName().equals("3310---")
                        && HelpLinks.getLanguageTag(context).equals("zh")) {
                    readCodes3310 = gson.fromJson(jsonData, ReadCodes3310DefineBeanAPP.class);
                    if (readCodes3310.getStatus() == 0) {
                        return "okok";
                    }
                } else {
                    readCodeDetailAlt = gson.fromJson(jsonData, ReadCodeDetailBean.class);
                    if (readCodeDetailAlt.getStatus() == 0) {
                        return "okok";
                    }
                }
                break;
            case 317:
                EvapBean evapBean = gson.fromJson(jsonData, EvapBean.class);
                // Both values are reset to -1 before the status check, so -1 means "not reported"
                // after any 317 reply. For example, data holding only pid 2 with result 5 leaves
                // evapValue1 at -1 and sets evapValue2 to 5.
                evapValue1 = -1;
                evapValue2 = -1;
                if (evapBean.getStatus() != 0) {
                    if (evapBean.getStatus() == 300) return "disconnectevap";
                    return "";
                }
                for (EvapBean.Data data : evapBean.getData()) {
                    if (data.getPid() == 1) {
                        evapValue1 = data.getResult();
                    }
                    if (data.getPid() == 2) {
                        evapValue2 = data.getResult();
                    }
                }
                return "ok";
            case 318:
                Mode09Bean mode09 = gson.fromJson(jsonData, Mode09Bean.class);
                // The VIN and both lists are reset first, so a status-10 or status-300 reply
                // leaves them empty. When several VINs come back, the loop keeps only the last
                // one.
                vin = "";
                calibrationIds.clear();
                cvnList.clear();
                if (mode09.getStatus() == 10) return "NoSupport";
                if (mode09.getStatus() == 300) return "disconnectevap";
                for (int i = 0; i < mode09.getVins().size(); i++) {
                    vin = mode09.getVins().get(i).getVin();
                }
                for (int i = 0; i < mode09.getCids().size(); i++) {
                    calibrationIds.add(mode09.getCids().get(i).getCid());
                }
                for (int i = 0; i < mode09.getCvns().size(); i++) {
                    cvnList.add(mode09.getCvns().get(i).getCvn());
                }
                LogUtils.logDebug("hoemManeger里面两个集合的大小:" + calibrationIds.size() + "   " + cvnList.size());
                break;
            case 402:
                // feedbackData changes only when the status is 0; otherwise it keeps its earlier
                // value and "" is returned.
                feedBack = gson.fromJson(jsonData, FeedBackBean.class);
                if (feedBack.getStatus() != 0) return "";
                feedbackData = feedBack.getData();
                return "ok";
            case 403:
                // Parsed only for its status: 0 gives "ok" and anything else gives "". The bean is
                // still stored in feedBack either way.
                feedBack = gson.fromJson(jsonData, FeedBackBean.class);
                if (feedBack.getStatus() != 0) return "";
                return "ok";
            case 405:
                batteryChart = gson.fromJson(jsonData, BatteryChartBean.class);
                break;
            case 406:
                // A non-zero status returns "aaa", so callers must test for "ok" rather than for
                // "".
                if (gson.fromJson(jsonData, BatteryValueBean.class).getStatus() != 0) return "aaa";
                return "ok";
        }
        return "";
    }

    /**
     * A null code list is treated as empty, so the matching list is still cleared. A codeType
     * other than 1, 2 or 3 changes nothing. Each code starts with an empty detail (content), which
     * a later 315 lookup may fill; DataInitializer.saveDiaRecord reads it.
     */
    public void parseTroubleCodes(String jsonData, int codeType) {
        TroubleCodeItemBean bean = gson.fromJson(jsonData, TroubleCodeItemBean.class);
        ArrayList<TroubleCodeItemBean.Codes> codes = bean.getCodes();
        if (codes == null) {
            codes = new ArrayList<>();
        }

        switch (codeType) {
            case 1:
                storedCodes.clear();
                for (int i = 0; i < codes.size(); i++) {
                    SelectItem item = new SelectItem();
                    item.setTitle(codes.get(i).getCode())
                            .setShow(codes.get(i).getDefine())
                            .setItem(1).setContent("");
                    storedCodes.add(item);
                }
                break;
            case 2:
                pendingCodes.clear();
                for (int i = 0; i < codes.size(); i++) {
                    SelectItem item = new SelectItem();
                    item.setTitle(codes.get(i).getCode())
                            .setShow(codes.get(i).getDefine())
                            .setItem(2).setContent("");
                    pendingCodes.add(item);
                }
                break;
            case 3:
                permanentCodes.clear();
                for (int i = 0; i < codes.size(); i++) {
                    SelectItem item = new SelectItem();
                    item.setTitle(codes.get(i).getCode())
                            .setShow(codes.get(i).getDefine())
                            .setItem(3).setContent("");
                    permanentCodes.add(item);
                }
                break;
        }
    }

    public void saveGraphs(Context context, List<Graph> graphs) {
        Gson gson = new Gson();
        PrefsUtil.putPref(context, "Graphs", gson.toJson(graphs));
    }

    // Maps the vehicle make id to the make code sent with command 304
    public void requestReadCode(String code, int makeCode) {
        // Make ids with no case get make code 0 through default. Ids 47 and 79 break without
        // assigning, so they keep the starting value 6. For example, make id 69 sends 10, and make
        // id 25 sends 25.
        int command = 6;
        switch (makeCode) {
            case 5:
            case 69:
            case 71:
                command = 10;
                break;
            case 6:
            case 42:
            case 62:
                command = 9;
                break;
            case 10:
            case 57:
                command = 24;
                break;
            case 11:
            case 63:
                command = 26;
                break;
            case 13:
                command = 30;
                break;
            case 14:
                command = 18;
                break;
            case 17:
            case 52:
            case 60:
                command = 14;
                break;
            case 18:
            case 33:
                command = 22;
                break;
            case 19:
            case 84:
                command = 21;
                break;
            case 20:
                command = 2;
                break;
            case 21:
            case 25:
                command = 25;
                break;
            case 22:
                command = 8;
                break;
            case 23:
            case 27:
                command = 17;
                break;
            case 28:
            case 48:
            case 65:
                command = 1;
                break;
            case 36:
            case 70:
                command = 4;
                break;
            case 37:
            case 59:
                command = 3;
                break;
            case 38:
                command = 15;
                break;
            case 40:
                command = 12;
                break;
            case 43:
                command = 28;
                break;
            case 46:
                command = 5;
                break;
            case 47:
            case 79:
                break;
            case 49:
                command = 13;
                break;
            case 50:
            case 54:
            case 55:
            case 66:
            case 68:
            case 87:
                command = 11;
                break;
            case 53:
                command = 19;
                break;
            case 56:
                command = 27;
                break;
            case 58:
                command = 7;
                break;
            case 61:
                command = 20;
                break;
            case 67:
                command = 16;
                break;
            case 72:
                command = 37;
                break;
            case 73:
                command = 34;
                break;
            case 74:
                command = 40;
                break;
            case 75:
                command = 41;
                break;
            case 76:
                command = 35;
                break;
            case 77:
                command = 36;
                break;
            case 78:
                command = 38;
                break;
            case 80:
                command = 29;
                break;
            case 81:
                command = 31;
                break;
            case 82:
                command = 32;
                break;
            case 83:
                command = 33;
                break;
            case 85:
                command = 39;
                break;
            case 86:
                command = 23;
                break;
            default:
                command = 0;
                break;
        }

        ReadCodeDetailBean bean = new ReadCodeDetailBean();
        // The lookup goes out as a ReadCodeDetailBean holding the code and the chosen make code.
        bean.setCode(code).setMake(command);
        String json = gson.toJson(bean);
        telmeno.run(Telmeno.OBD_READ_TROUBLE_CODE_DETAIL, json);
    }

    /**
     * Sends a command with no payload, for commands that take no parameters.
     */
    public void sendCommand(int command) {
        telmeno.run(command, null);
    }

    /**
     * The make comes from VehicleConnectionManager's legacy make code, not from a caller argument.
     */
    public void sendCodeList(ArrayList<ReadCodeDetailBean.Codes> codes) {
        ReadCodeDetailBean bean = new ReadCodeDetailBean();
        bean.setMake(VehicleConnectionManager.getInstance().getLegacyMakeCode())
                .setCodes(codes);
        String json = gson.toJson(bean);
        LogUtils.logDebug("传进去的rst:" + json);
        telmeno.run(Telmeno.OBD_READ_TROUBLE_CODES_INFO, json);
    }

    /**
     * Sends a payload whose only set field is loop, which the caller chooses through loopEnable.
     */
    public void sendLoopCommand(int command, int loopEnable) {
        Gson gson = new Gson();
        CommonBean bean = new CommonBean();
        bean.setLoop(loopEnable);
        String json = gson.toJson(bean);
        telmeno.run(command, json);
    }

    /**
     * Requests pids 17 and 18 through requestPids, so they are read continuously. These are the
     * pids the default graphs label RPM and VSS.
     */
    public void requestDefaultPids() {
        ArrayList<Integer> pids = new ArrayList<>();
        pids.add(17);
        pids.add(18);
        requestPids(pids);
    }

    /**
     * Reads all trouble codes, tagged with the legacy make code from VehicleConnectionManager.
     */
    public void requestMake() {
        CommonBean bean = new CommonBean();
        bean.setMake(VehicleConnectionManager.getLegacyMakeCode());
        telmeno.run(Telmeno.OBD_READ_ALL_TROUBLE_CODE, gson.toJson(bean));
    }

    /**
     * Requests pid 43 once, with loop 0.
     */
    public void requestPidValue() {
        CommonBean bean = new CommonBean();
        bean.setPid(43).setLoop(0);
        String json = gson.toJson(bean);
        telmeno.run(Telmeno.OBD_READ_PID_VALUE, json);
    }

    /**
     * The make is attached only for OBD_READ_TROUBLE_CODE; every other command gets just the type.
     */
    public void sendTypeCommand(int command, int type) {
        CommonBean bean = new CommonBean();
        if (command == Telmeno.OBD_READ_TROUBLE_CODE) {
            bean.setType(type)
                    .setMake(VehicleConnectionManager.getLegacyMakeCode());
        } else {
            bean.setType(type);
        }
        telmeno.run(command, gson.toJson(bean));
    }

    /**
     * Shows a fixed hint text with a confirm button that dismisses the dialog. The ThemeStyler
     * background, text and button styling is applied only when AppSettings.isOptionDisabled
     * returns true.
     */
    public void showHintDialog(Context context) {
        PopupDialog dialog = new PopupDialog(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.adapter_dialog_tv_hint, null);
        TextView tvText = contentView.findViewById(R.id.hint_tv_text);
        tvText.setText(context.getString(R.string.vv_vehiclehealth_010));
        Button btnConfirm = contentView.findViewById(R.id.hint_btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        if (AppSettings.isOptionDisabled(context)) {
            ThemeStyler styler = ThemeStyler.getInstance();
            styler.applyBackgroundDrawableDefault((RelativeLayout) contentView.findViewById(R.id.adapter_dialog_hint_root));
            styler.applyTextColorByMode(tvText, 1);
            styler.applyButtonStyleDark(btnConfirm, context);
        }
        VehicleConnectionManager.getInstance().showCenterDialog(dialog, true, contentView, true);
    }

    /**
     * The id is stored first in every case, but it is sent to the SDK only when the Bluetooth
     * connect state is 2. In any other state the device is not updated.
     */
    public void setEcu(int ecuId) {
        this.ecuId = ecuId;
        if (VehicleConnectionManager.getInstance().getBtConnectState() == 2) {
            SetEcuBean bean = new SetEcuBean();
            bean.setEcu(ecuId);
            String json = gson.toJson(bean);
            telmeno.run(Telmeno.GLOBAL_SET_ECU_TYPE, json);
        }
    }

    /**
     * Shows nothing when AppSettings.isOptionEnabled returns false. Otherwise it shows the given
     * text in the update dialog layout, styled under the same option-disabled test as the other
     * dialogs.
     */
    public void showMessageDialog(Context context, VehicleConnectionManager manager, String text) {
        if (!AppSettings.isOptionEnabled(context)) return;
        PopupDialog dialog = new PopupDialog(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.app_dialog_update, null);
        Button btnClose = contentView.findViewById(R.id.btn_close);
        TextView tvText = contentView.findViewById(R.id.tv_text);
        tvText.setText(text);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        if (AppSettings.isOptionDisabled(context)) {
            ThemeStyler styler = ThemeStyler.getInstance();
            styler.applyBackgroundDrawableDefault((RelativeLayout) contentView.findViewById(R.id.app_dialog_update_root));
            styler.applyTextColorByMode(tvText, 1);
            styler.applyButtonStyleDark(btnClose, context);
        }
        manager.showCenterDialog(dialog, true, contentView, true);
    }

    /**
     * Unlike setEcu, this builds the JSON by hand and sends the id as a quoted string: "7" gives
     * {"ecu":"7"}. It does not update the stored ecuId.
     */
    public void sendEcuById(String ecuId) {
        if (VehicleConnectionManager.getInstance().getBtConnectState() == 2) {
            String json = "{\"ecu\":\"" + ecuId + "\"}";
            telmeno.run(Telmeno.GLOBAL_SET_ECU_TYPE, json);
        }
    }

    /**
     * Shows the image variant of the update dialog with a fixed message and picture. It returns
     * without showing anything when AppSettings.isOptionEnabled returns false.
     */
    public void showDialogWithImage(Context context, VehicleConnectionManager manager) {
        if (!AppSettings.isOptionEnabled(context)) return;
        PopupDialog dialog = new PopupDialog(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.app_dialog_update, null);
        Button btnClose = contentView.findViewById(R.id.btn_close);
        TextView tvText = contentView.findViewById(R.id.tv_text);
        ImageView ivImage = contentView.findViewById(R.id.iv_image);
        ivImage.setVisibility(View.VISIBLE);
        String message = context.getString(R.string.watch06_warnings_quick_fix_button);
        tvText.setText(message);
        ivImage.setImageResource(R.drawable.vpp_autoscan_nocon_dato);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        if (AppSettings.isOptionDisabled(context)) {
            ThemeStyler styler = ThemeStyler.getInstance();
            styler.applyBackgroundDrawableDefault((RelativeLayout) contentView.findViewById(R.id.app_dialog_update_root));
            styler.applyTextColorByMode(tvText, 1);
            styler.applyButtonStyleDark(btnClose, context);
        }
        manager.showCenterDialog(dialog, true, contentView, true);
    }

    /**
     * Shows the same dialog layout with the image hidden and a different fixed message; the gate
     * and the styling work as in showDialogWithImage.
     */
    public void showDialogNoImage(Context context, VehicleConnectionManager manager) {
        if (!AppSettings.isOptionEnabled(context)) return;
        PopupDialog dialog = new PopupDialog(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.app_dialog_update, null);
        Button btnClose = contentView.findViewById(R.id.btn_close);
        TextView tvText = contentView.findViewById(R.id.tv_text);
        ImageView ivImage = contentView.findViewById(R.id.iv_image);
        ivImage.setVisibility(View.GONE);
        tvText.setText(context.getResources().getString(R.string.watch06_warnings_calculate_report));
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        if (AppSettings.isOptionDisabled(context)) {
            ThemeStyler styler = ThemeStyler.getInstance();
            styler.applyBackgroundDrawableDefault((RelativeLayout) contentView.findViewById(R.id.app_dialog_update_root));
            styler.applyTextColorByMode(tvText, 1);
            styler.applyButtonStyleDark(btnClose, context);
        }
        manager.showCenterDialog(dialog, true, contentView, true);
    }

    /**
     * dirPath must end with a separator, as in createFile. Opening in "rwd" mode makes each write
     * reach the file content synchronously. Seeking to the current length makes the write an
     * append, and the content is encoded with the platform default charset.
     */
    public void appendToFile(String content, String dirPath, String fileName) {
        createFile(dirPath, fileName);
        String fullPath = dirPath + fileName;
        try {
            File file = new File(fullPath);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            // If anything here fails, the exception is caught and the caller gets no signal.
            RandomAccessFile raf = new RandomAccessFile(file, "rwd");
            raf.seek(file.length());
            raf.write(content.getBytes());
            raf.close();
        } catch (Exception e) {
        }
    }

    public void clearDataStream() {
        dataStreamItems.clear();
    }

    /**
     * Turns the pid numbers into pid entries and sends them with type 0 and loop 1, so the values
     * keep coming rather than arriving once. For example, [17, 18] sends two pid entries.
     */
    public void requestPids(ArrayList<Integer> pids) {
        ArrayList<CommonBean.Pids> pidsList = new ArrayList<>();
        for (int i = 0; i < pids.size(); i++) {
            CommonBean.Pids pid = new CommonBean.Pids();
            pid.setPid(pids.get(i));
            pidsList.add(pid);
        }
        Gson gson = new Gson();
        CommonBean bean = new CommonBean();
        bean.setType(0).setPids(pidsList).setLoop(1);
        String json = gson.toJson(bean);
        telmeno.run(Telmeno.OBD_READ_MULTIPLE_PID_VALUE, json);
    }

    /**
     * Returns false for a path that does not exist. Otherwise it sends files to deleteFile and
     * directories to deleteDir.
     */
    public boolean deletePath(String path) {
        File file = new File(path);
        if (!file.exists()) return false;
        if (file.isFile()) {
            return deleteFile(path);
        }
        return deleteDir(path);
    }

    /**
     * A separator is appended first so both "/a/b" and "/a/b/" refer to the same directory.
     * Returns false if the path is not an existing directory.
     */
    public boolean deleteDir(String dirPath) {
        String separator = File.separator;
        if (!dirPath.endsWith(separator)) {
            dirPath = dirPath + separator;
        }
        File dir = new File(dirPath);
        if (!dir.exists() || !dir.isDirectory()) return false;

        File[] files = dir.listFiles();
        boolean success = true;
        // The walk stops at the first child that fails to delete, so entries already deleted stay
        // gone and false is returned.
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                success = deleteFile(files[i].getAbsolutePath());
                if (!success) break;
            } else if (files[i].isDirectory()) {
                success = deleteDir(files[i].getAbsolutePath());
                if (!success) break;
            }
        }

        if (!success) return false;

        // The directory itself can be removed only after all of its children are gone, which is
        // why this comes after the loop.
        if (dir.delete()) {
            return true;
        }
        return false;
    }

    /**
     * True only when the path is an existing regular file and the delete succeeds; directories and
     * missing paths give false.
     */
    public boolean deleteFile(String filePath) {
        File file = new File(filePath);
        if (file.exists() && file.isFile() && file.delete()) {
            return true;
        }
        return false;
    }

    public Telmeno getTelmeno() {
        return telmeno;
    }

    /**
     * Opens the trouble-code database that the car link copied into the files dir, which a 3110's
     * (and a Chinese 3310's) code lookups read. MainApplication clears the flag at start.
     */
    public void openCodeDatabase(Context context) {
        if (!(boolean) PrefsUtil.getPref(context, "isOBBCopyCodeBin", false)) {
            // The flag is set before the SDK call, so the open command is sent at most once until
            // the flag is cleared again.
            PrefsUtil.putPref(context, "isOBBCopyCodeBin", true);
            String binPath = context.getFilesDir() + File.separator + "code/telmeno.bin";
            // The path goes into the JSON as-is, e.g.
            // {"cmd":2001,"params":{"path":"<filesDir>/code/telmeno.bin"}}.
            String command = "{\"cmd\":2001,\"params\":{\"path\":\"" + binPath + "\"}}";
            Telmeno.getInstance().run(Telmeno.OBD_CHECK_CODE_DB, command);
        }
    }

    public ReadCodes3310DefineBeanAPP getReadCodes3310() {
        return readCodes3310;
    }

    public BatteryChartBean getBatteryChart() {
        return batteryChart;
    }

    public ReadCodeDetailBean getReadCodeDetail() {
        return readCodeDetail;
    }

    public DataStreamOneBean getDataStreamOne() {
        return dataStreamOne;
    }

    public CommonBean getCommonResult() {
        return commonResult;
    }

    public SetEcuBean getSetEcu() {
        return setEcu;
    }

    public ReadCodeDetailBean getReadCodeDetailAlt() {
        return readCodeDetailAlt;
    }

    public ArrayList<SelectItem> getDataStreamItems() {
        return dataStreamItems;
    }

    public ArrayList<CommonBean.Pids> getPidList() {
        return pidList;
    }

    public ArrayList<SelectItem> getStoredCodes() {
        return storedCodes;
    }

    /**
     * Returns a fixed path string and does not ask any Context for the files directory.
     */
    public String getAppFilesPath() {
        return "/data/user/0/com.pelleto.dato/files";
    }
}
