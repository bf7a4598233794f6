/*
 * Runs an OBD-II diagnosis through an adapter. Steps queued with setStep run one at a time on a
 * single worker thread; each sends text commands through the Device, parses the hex replies into
 * one payload per answering ECU and reports JSON through the callback. Connecting (steps 1 to 5)
 * fills state that later steps read: protocol decides how parse splits headers, ecuList names the
 * ECUs and supportedPids filters what is asked. initialize must run first because it creates the
 * worker, and a Device must be attached before any step that talks to the adapter. Volatile flags
 * set from the caller's thread end the loops, and close bumps a generation counter so queued steps
 * are dropped. Trouble codes are decoded from their two bytes and looked up in a tab-separated
 * asset, and a static table maps the app's item ids to PIDs, byte positions and scalings.
 */
package com.myapplication;

import app.diag.decode.FaultCodeDecoder;
import app.diag.decode.HexUtil;
import app.diag.decode.Logger;

import android.content.Context;

import com.telmeno.device.Device;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The OBD-II session behind DiagnosticCommandHandler. Each step is run on the session's own worker
 * thread: it talks to the ELM327-style adapter through the attached Device (a text command ending
 * in CR, the answer ending in the '>' prompt) in SAE J1979 services 01 to 0A, and answers through
 * ResponseCallback.onResponse(step, json) with the JSON the handler parses for that step.
 * Steps are run in the order they are set; a looping step (15, 22, 32) repeats until another step
 * is set or the loop is switched off.
 */
public class AppConfig {

    /**
     * Set to 1 to end a receive loop of the device at once; the loop clears it.
     */
    public static int abortReceiveFlag = 0;
    /**
     * The app's language index (LocaleUtil), read by FaultCodeDecoder for its messages.
     */
    public static int languageIndex = 0;
    /**
     * Follows the language index; LocaleUtil picks the text charset variant from it.
     */
    public static int productType = 0;

    /**
     * Receives the traffic and the results of the session; all three methods are called on the
     * worker thread while a step runs, except the answers that setUnitStandard, setSleepTime and
     * setLanguage give on the caller's thread.
     */
    public interface ResponseCallback {
        /**
         * Gets the raw bytes of each non-empty reply, prompt included, before command trims them.
         */
        void onFrame(byte[] frame);

        /**
         * Gets each command line exactly as sent, with its trailing CR.
         */
        void onFrameSent(byte[] frame);

        /**
         * Gets a step's JSON; a looping step (15, 22, 32) and the step 27 log call it many times
         * for one step.
         */
        void onResponse(int step, String json);
    }

    // statuses as the SDK numbers them (Telmeno.CODE_*)
    private static final int STATUS_OK = 0;
    /**
     * status() wraps one of these codes as {"status":n} when a step has nothing else to report.
     */
    private static final int STATUS_FAILED = 1;
    private static final int STATUS_TIMEOUT = 2;
    private static final int STATUS_FILE_IS_NULL = 5;
    private static final int STATUS_NOT_EXISTS = 6;
    private static final int STATUS_NOT_SUPPORT = 10;
    private static final int STATUS_DEVICE_NOT_CONNECTED = 206;
    private static final int STATUS_VEHICLE_DISCONNECTED = 300;

    /**
     * Milliseconds a normal command waits for the '>' prompt.
     */
    private static final long TIMEOUT = 3000;
    /**
     * Only the first 0100 after ATSP0 waits this long, because that request is where the automatic
     * protocol search happens before the vehicle answers.
     */
    private static final long SEARCH_TIMEOUT = 12000;

    private Context context;
    private Device device;
    private ResponseCallback callback;
    private ExecutorService worker;
    /**
     * Written by the caller's thread in setStep and close and read by the loops on the worker; a
     * looping step keeps going only while this still holds its own number, so setting any other
     * step ends it after the current round.
     */
    private volatile int step = 0;
    /**
     * Captured when a step is queued; close increments it, so a step already queued but not yet
     * started sees a different value and returns without running.
     */
    private volatile int generation = 0;
    /**
     * True only while command is waiting in device.receiveData, so close raises abortReceiveFlag
     * only when there is a receive to end.
     */
    private volatile boolean receiving = false;

    /**
     * 1 selects imperial units in PidItem.info and PidItem.value; any other value keeps metric.
     */
    private int unitStandard = 0;
    /**
     * Read by pause; 0 stands for the default wait of 200 ms.
     */
    private int sleepTime = 0;
    private byte make = 0;
    /**
     * 1 keeps steps 15 and 32 repeating; stopAll and close set it to 0, which ends the loop after
     * the round in progress.
     */
    private volatile int loopEnabled = 0;
    /**
     * The same switch for the battery voltage loop of step 22.
     */
    private volatile int loop = 0;
    /**
     * Step 15 checks it before each PID and after each round, so it must be true when the step
     * starts or a non-empty list returns without a single answer.
     */
    private volatile boolean streaming = false;
    /**
     * Set by step 23 while it samples; cleanup and cancel clear it from another thread to end the
     * sampling before ten seconds.
     */
    private volatile boolean chartRecording = false;
    /**
     * While true, command reports each exchange as another step 27 answer.
     */
    private volatile boolean recording = false;
    private boolean autoRead = false;
    /**
     * The app's item id, not the service 01 PID number; step 32 maps it to its PidItem through
     * item().
     */
    private int pid = 0;
    /**
     * Item ids for steps 15 and 31; step 15 iterates over a further copy, so a list set in the
     * middle of a round takes effect in the next round.
     */
    private ArrayList<Integer> pidList = new ArrayList<Integer>();
    /**
     * Firmware file for step 14; empty means none was given.
     */
    private String path = "";

    /**
     * Adapter and vehicle state learnt while connecting (steps 1 to 7).
     */
    private String firmwareVersion = "";
    /**
     * Protocol number from ATDPN, such as "6"; isCan and isCan29 read its last character, so parse
     * splits headers by it, and it is empty until step 5.
     */
    private String protocol = "";
    /**
     * Reply headers of the ECUs that answered 0100 in step 5, in the sorted order parse gives,
     * such as "7E8", "7E9"; step 5 clears it first.
     */
    private ArrayList<String> ecuList = new ArrayList<String>();
    /**
     * Selection read by steps 25 and 26: "0", "1", an id such as "E8", a full header, or "" for
     * all ECUs; step 5 resets it to "".
     */
    private String selectedEcu = "";
    /**
     * Service 01 PIDs known to be supported; empty means not known yet, and readValue then tries
     * any PID instead of refusing it.
     */
    private TreeSet<Integer> supportedPids = new TreeSet<Integer>();
    /**
     * Lowest voltage of the last battery chart, 0 until step 23 has run; steps 22 and 24 report it
     * with each reading.
     */
    private double lastMinVoltage = 0;

    /**
     * Must run before setStep, which queues nothing while worker is null. A config that is not
     * valid JSON is logged and leaves language and unit standard as they were; missing keys
     * default to 0.
     */
    public void initialize(Context context, String config) {
        this.context = context;
        worker = Executors.newSingleThreadExecutor();
        try {
            JSONObject json = new JSONObject(config);
            // false keeps this call from answering step 30, which the public setLanguage does.
            setLanguage(json.optInt("language", 0), false);
            unitStandard = json.optInt("unitStandard", 0);
        } catch (JSONException e) {
            Logger.printWarning("session config: " + e.getMessage());
        }
    }

    public void setResponseCallback(ResponseCallback callback) {
        this.callback = callback;
    }

    /**
     * Without a device, command returns null and linkStatus reports STATUS_DEVICE_NOT_CONNECTED
     * for every step that talks to the adapter.
     */
    public void attachDevice(Device device) {
        this.device = device;
    }

    /**
     * The step last set, 0 after close; it stays set after a non-looping step has answered.
     */
    public int getStep() {
        return step;
    }

    /**
     * Queues the step; 0 only resets the current step.
     */
    public void setStep(final int newStep) {
        // Set before the checks below, so setStep(0) ends a running loop after its current round
        // without queueing anything.
        step = newStep;
        if (newStep == 0 || worker == null || worker.isShutdown()) return;
        // If close runs before the worker reaches this task, generation has moved on and the check
        // below drops it.
        final int queuedGeneration = generation;
        worker.execute(new Runnable() {
            @Override
            public void run() {
                if (queuedGeneration != generation) return;
                // A runtime failure inside a step, for instance a reply shorter than the indexes
                // it reads, is logged and answered as STATUS_FAILED, so the caller still gets a
                // reply for that step.
                try {
                    runStep(newStep);
                } catch (Exception e) {
                    Logger.printError("step " + newStep + ": " + e);
                    answer(newStep, status(STATUS_FAILED));
                }
            }
        });
    }

    /**
     * The ECUs that answered, each named as the app names it: the low byte of its reply header in
     * two hex characters ("E8" for 7E8).
     */
    public ArrayList<String> getEcuList() {
        // Converts each stored header to the short id; for example "7E8" gives "E8" and "10" stays
        // "10".
        ArrayList<String> ids = new ArrayList<String>();
        for (String ecu : ecuList) ids.add(ecuId(ecu));
        return ids;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Answers step 37 at once on the calling thread, not through the worker; the new units apply
     * from the next read or info answer.
     */
    public void setUnitStandard(int unitStandard) {
        this.unitStandard = unitStandard;
        answer(37, status(STATUS_OK));
    }

    /**
     * The wait in milliseconds between two rounds of a looping read.
     */
    public void setSleepTime(int sleepTime) {
        // Negative waits become 0, which pause then turns into its 200 ms default.
        this.sleepTime = Math.max(0, sleepTime);
        answer(13, status(STATUS_OK));
    }

    public void setLanguage(int language) {
        setLanguage(language, true);
    }

    private void setLanguage(int language, boolean reply) {
        languageIndex = language;
        // Kept equal to the language index, whatever language is set.
        productType = language;
        if (reply) answer(30, status(STATUS_OK));
    }

    public void setMake(byte make) {
        this.make = make;
    }

    public void setLoopEnabled(int loopEnabled) {
        this.loopEnabled = loopEnabled;
    }

    public void setLoop(int loop) {
        this.loop = loop;
    }

    public void setPidList(ArrayList<Integer> pidList) {
        // Copies the list, so later changes to the caller's list do not reach the session.
        this.pidList = new ArrayList<Integer>(pidList);
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setStreaming(boolean streaming) {
        this.streaming = streaming;
    }

    public void setAutoRead(boolean autoRead) {
        this.autoRead = autoRead;
    }

    public void selectEcu(String ecu) {
        // null is stored as "", which applyEcu treats as all ECUs through 7DF.
        selectedEcu = ecu == null ? "" : ecu;
    }

    /**
     * Stops every loop: data stream, single PID and battery voltage.
     */
    public void stopAll() {
        // Loops see these flags at their next check: step 15 before each PID, steps 22 and 32
        // after each round.
        streaming = false;
        loopEnabled = 0;
        loop = 0;
    }

    /**
     * Ends the battery chart recording (step 23); the step then reports what it recorded.
     */
    public void cleanup() {
        // Only clears the flag; recordBatteryChart sees it before its next sample and then answers
        // with what it has.
        chartRecording = false;
    }

    /**
     * Cancels what is being sent: loops stop, queued steps are dropped and a receive in progress
     * ends.
     */
    public void close() {
        // Stops the loops first, then drops queued steps through generation, then clears step so a
        // loop that is running fails its own check.
        stopAll();
        generation++;
        step = 0;
        // The flag is only raised while a receive is in progress; command resets it to 0 before
        // each new receive.
        if (receiving) abortReceiveFlag = 1;
    }

    /**
     * Ends the session: as close, and the worker thread stops.
     */
    public void cancel() {
        close();
        chartRecording = false;
        // shutdown lets the step in progress finish; any setStep afterwards queues nothing because
        // worker.isShutdown() is true.
        if (worker != null) worker.shutdown();
    }

    /**
     * Looks a trouble code up in the code file (codeRow). A code the file lacks has the decoder's
     * "not found" message; its domain and detail follow from the code's structure (SAE J2012).
     */
    public String readCodeDetail(byte system, byte digit1, byte digit2, byte digit3, byte digit4,
                                 byte reserved, byte makeByte, int make, String code) {
        // Works from the code string and make: "p0133" becomes "P0133"; if the file lacks it,
        // domain is Powertrain from 'P' and detail is "Generic (SAE), Fuel and Air Metering" from
        // the digits '0' and '1'. A code not in the file needs at least three characters, as its
        // first three are read.
        JSONObject json = new JSONObject();
        try {
            json.put("status", STATUS_OK);
            String upper = code.toUpperCase(Locale.US);
            // One scan of the code file; null falls back to the not-found message and the
            // structural domain and detail.
            String[] row = codeRow(upper);
            json.put("code", upper);
            json.put("define", row != null ? row[1] : FaultCodeDecoder.getFaultNotFoundMessage());
            json.put("domain", row != null ? row[2] : codeDomain(upper.charAt(0)));
            json.put("detail", row != null ? row[3] : codeDetail(upper.charAt(0), upper.charAt(1), upper.charAt(2)));
            json.put("make", make);
        } catch (JSONException e) {
            return status(STATUS_FAILED);
        }
        return json.toString();
    }

    // ---------------------------------------------------------------- steps

    private void runStep(int n) throws JSONException {
        // Maps each step number to its routine; non-looping steps answer once with the routine's
        // JSON, while steps 15, 22 and 32 answer from inside their loops. Numbers 13, 30 and 37
        // are answered by their setters, so here, like any other unknown number, they are only
        // logged and get no answer.
        switch (n) {
            case 1:
                answer(1, readAdapter());
                break;
            case 2:
                answer(2, readAdapterText("AT@2", "sn"));
                break;
            case 3:
                answer(3, readAdapterText("ATDPN", "fastkey"));
                break;
            case 4:
                answer(4, closeLineFeed());
                break;
            case 5:
                answer(5, connectVehicle());
                break;
            case 6:
                answer(6, readSystems());
                break;
            case 7:
                answer(7, readVin());
                break;
            case 8:
                answer(8, readReadiness());
                break;
            case 9:
                answer(9, readCodes("03"));
                break;
            case 10:
                answer(10, readCodes("07"));
                break;
            case 11:
                answer(11, readCodes("0A"));
                break;
            case 12:
                answer(12, readFreezeFrame());
                break;
            case 14:
                answer(14, upgradeFirmware());
                break;
            case 15:
                streamPids();
                break;
            case 16:
                answer(16, readSupportedPids());
                break;
            case 17:
                answer(17, clearCodes());
                break;
            case 18:
                answer(18, readMonitors(true));
                break;
            case 19:
                answer(19, readMonitors(false));
                break;
            case 20:
                answer(20, readVehicleInfo());
                break;
            case 21:
                answer(21, testEvap());
                break;
            case 22:
                readBatteryLoop();
                break;
            case 23:
                answer(23, recordBatteryChart());
                break;
            case 24:
                answer(24, readBatteryValue());
                break;
            // Both steps do the same: point the adapter's request header at the selected ECU.
            case 25:
            case 26:
                answer(n, applyEcu());
                break;
            case 27:
                // Turns on the exchange log: this answer carries an empty data string, and each
                // later command adds one line as another step 27 answer until step 28 turns it
                // off.
                recording = true;
                answer(27, feedback(""));
                break;
            case 28:
                recording = false;
                answer(28, status(STATUS_OK));
                break;
            case 29:
                answer(29, readFirmwareInfo());
                break;
            case 31:
                answer(31, readPidInfo());
                break;
            case 32:
                readOnePid();
                break;
            case 33:
                answer(33, readEcuTypes());
                break;
            case 34:
                answer(34, readAllEcuCodes());
                break;
            case 35:
                answer(35, readAllVehicleInfo());
                break;
            case 36:
                answer(36, readDeviceInfo());
                break;
            case 38:
                answer(38, readSupportedFunctions());
                break;
            default:
                Logger.printWarning("no such step: " + n);
                break;
        }
    }

    /**
     * With no callback set, results are dropped without error.
     */
    private void answer(int n, String json) {
        if (callback != null) callback.onResponse(n, json);
    }

    /**
     * For example status(2) gives {"status":2}.
     */
    private static String status(int status) {
        return "{\"status\":" + status + "}";
    }

    // step 1: reset the adapter and read its version
    private String readAdapter() throws JSONException {
        // ATZ resets the adapter and its reply is the version banner; null means no complete reply
        // came back in time, reported as timeout or not connected by linkStatus.
        String version = command("ATZ", TIMEOUT);
        if (version == null) return status(linkStatus());
        // Echo off, spaces on and headers on: parse splits replies at spaces and reads the headers
        // to tell the ECUs apart; command drops an echoed line anyway.
        command("ATE0", TIMEOUT);
        command("ATS1", TIMEOUT);
        command("ATH1", TIMEOUT);
        String info = command("ATI", TIMEOUT);
        // The ATI answer is preferred; an empty or missing one falls back to the ATZ banner.
        firmwareVersion = info != null && info.length() > 0 ? info : version;
        // A null second address from the Device counts as "", which contains neither number.
        String product = device.getAddress2() == null ? "" : device.getAddress2();
        JSONObject json = new JSONObject();
        json.put("status", STATUS_OK);
        json.put("firmwareVersion", firmwareVersion);
        // the 3310 and 3110 adapters also keep a serial number
        json.put("isSpeaialCar", product.contains("3310") || product.contains("3110"));
        return json.toString();
    }

    private String readAdapterText(String at, String key) throws JSONException {
        // Steps 2 and 3 send one command each and put the reply lines, trimmed and joined by '\n',
        // under the given key; a missing reply gives the link status instead.
        String text = command(at, TIMEOUT);
        if (text == null) return status(linkStatus());
        JSONObject json = new JSONObject();
        json.put("status", STATUS_OK);
        // an adapter without it answers "?"
        json.put(key, text.equals("?") ? "" : text);
        return json.toString();
    }

    // step 4: line feeds off, answers whether the adapter took it
    private String closeLineFeed() throws JSONException {
        // isclosefeed is true when the reply contains OK, so an adapter that refuses the command
        // still gives status OK with false.
        String text = command("ATL0", TIMEOUT);
        if (text == null) return status(linkStatus());
        JSONObject json = new JSONObject();
        json.put("status", STATUS_OK);
        json.put("isclosefeed", text.contains("OK"));
        return json.toString();
    }

    // step 5: search the protocol and ask the vehicle for its supported PIDs
    private String connectVehicle() throws JSONException {
        // Forgets what the last connection learnt before searching, so a failed search leaves no
        // stale ECUs, PIDs or protocol behind.
        ecuList.clear();
        supportedPids.clear();
        protocol = "";
        selectedEcu = "";
        // ATSP0 selects the automatic search; the search itself happens on the next request.
        if (command("ATSP0", TIMEOUT) == null) return status(linkStatus());
        // No complete reply ends the step with the link status, before any protocol is read.
        String text = command("0100", SEARCH_TIMEOUT);
        if (text == null) return status(linkStatus());
        JSONObject json = new JSONObject();
        json.put("status", STATUS_OK);
        String dpn = command("ATDPN", TIMEOUT);
        // "A6": found by the automatic search, protocol 6
        protocol = dpn == null ? "" : (dpn.length() == 2 && dpn.startsWith("A") ? dpn.substring(1) : dpn);
        // Parsed only after protocol is set, because parse decides through isCan how to read the
        // headers.
        Answer answer = parse("0100", text);
        // The step's status stays OK when no ECU gave a usable answer; the caller learns it from
        // isConenctCar being false.
        if (answer.status != STATUS_OK) {
            json.put("isConenctCar", false);
            return json.toString();
        }
        // ECUs enter the list in the sorted order parse gives, so index 0 is the lowest header.
        for (String ecu : answer.data.keySet()) {
            ecuList.add(ecu);
        }
        // Reads the bitmap already in the 0100 reply, then asks for the further ranges it
        // announces.
        readSupportedBitmaps(answer);
        json.put("isConenctCar", true);
        return json.toString();
    }

    // step 6: which systems answered (engine 7E8, transmission 7E9 on CAN)
    private String readSystems() throws JSONException {
        // Sends no request and works from the list step 5 left, so before step 5 it reports
        // vehicle disconnected.
        JSONObject json = new JSONObject();
        json.put("status", ecuList.isEmpty() ? STATUS_VEHICLE_DISCONNECTED : STATUS_OK);
        json.put("engine", ecuList.isEmpty() ? 0 : 1);
        // A transmission counts as present when a second ECU answered or when 7E9 did.
        json.put("gearbox", ecuList.size() > 1 || ecuList.contains("7E9") ? 1 : 0);
        return json.toString();
    }

    // step 7: VIN (service 09 info type 02)
    private String readVin() throws JSONException {
        // Not supported counts as success with an empty VIN; a link failure keeps its own status.
        Answer answer = request("0902");
        JSONObject json = new JSONObject();
        if (answer.status == STATUS_OK || answer.status == STATUS_NOT_SUPPORT) {
            json.put("status", STATUS_OK);
            // The reply is 49 02, a count byte, then the characters, so the text starts at index
            // 3.
            json.put("vin", answer.status == STATUS_OK ? vehicleText(answer.first(), 3) : "");
        } else {
            json.put("status", answer.status);
        }
        return json.toString();
    }

    // step 8: readiness monitors, since DTCs cleared (PID 01) and this driving cycle (PID 41)
    private String readReadiness() throws JSONException {
        // The three request failures are reported with the same empty structures as a success, so
        // the answer keeps one shape.
        Answer since = request("0101");
        JSONObject json = new JSONObject();
        if (since.status != STATUS_OK) {
            json.put("status", since.status);
            JSONObject empty = new JSONObject().put("data", new JSONArray());
            json.put("sinceDTCsCleared", empty);
            json.put("thisDrivingCycle", new JSONObject().put("data", new JSONArray()));
            return json.toString();
        }
        // a[0] is 41 and a[1] the PID; a[2] is byte A with the MIL in bit 7 and the code count in
        // bits 0 to 6. Example A = 0x83 gives MIL on and 3 codes.
        byte[] a = since.first();
        JSONObject cleared = new JSONObject();
        cleared.put("milName", "MIL Status");
        cleared.put("milStatus", (a[2] & 0x80) != 0 ? 1 : 0);
        cleared.put("dtcName", "DTC Count");
        cleared.put("dtcCount", a[2] & 0x7F);
        // Bytes B, C and D carry the monitor bits read by monitors.
        cleared.put("data", monitors(a[3], a[4], a[5]));
        JSONObject cycle = new JSONObject();
        // PID 41 is asked only when it is supported or nothing is known yet; otherwise this cycle
        // has an empty list.
        Answer thisCycle = supportedPids.isEmpty() || supportedPids.contains(0x41) ? request("0141") : new Answer(STATUS_NOT_SUPPORT);
        // PID 41 has the same layout as PID 01 after its own byte A, so the same byte positions 3
        // to 5 apply.
        cycle.put("data", thisCycle.status == STATUS_OK
                ? monitors(thisCycle.first()[3], thisCycle.first()[4], thisCycle.first()[5]) : new JSONArray());
        json.put("status", STATUS_OK);
        json.put("sinceDTCsCleared", cleared);
        json.put("thisDrivingCycle", cycle);
        return json.toString();
    }

    /**
     * Entry i pairs with bit i of B for supported and bit i + 4 of B for not complete.
     */
    private static final String[][] CONTINUOUS_MONITORS = {
            {"Misfire", "MIS"}, {"Fuel System", "FUEL"}, {"Comprehensive Component", "CCM"}};
    /**
     * Entry i pairs with bit i of C for supported and bit i of D for not complete, for a spark
     * ignition engine.
     */
    private static final String[][] SPARK_MONITORS = {
            {"Catalyst", "CAT"}, {"Heated Catalyst", "HCAT"}, {"Evaporative System", "EVAP"},
            {"Secondary Air System", "AIR"}, {"A/C Refrigerant", "ACRF"}, {"Oxygen Sensor", "O2S"},
            {"Oxygen Sensor Heater", "HTR"}, {"EGR System", "EGR"}};
    /**
     * Used when bit 3 of B marks a compression ignition engine; a null entry is a bit with no
     * monitor and is skipped.
     */
    private static final String[][] COMPRESSION_MONITORS = {
            {"NMHC Catalyst", "HCCAT"}, {"NOx/SCR Aftertreatment", "NCAT"}, null,
            {"Boost Pressure", "BP"}, null, {"Exhaust Gas Sensor", "EGS"},
            {"PM Filter", "PM"}, {"EGR/VVT System", "EGR"}};

    /**
     * One entry a monitor: status 1 not supported, 2 complete, 3 not complete.
     */
    private static JSONArray monitors(byte b, byte c, byte d) throws JSONException {
        // Example B = 0x07, C = 0x01, D = 0x01: misfire, fuel and component are supported with
        // bits 4 to 6 clear, so status 2; the engine is spark (bit 3 clear), catalyst is supported
        // but not complete, status 3; the other seven are status 1.
        JSONArray list = new JSONArray();
        for (int i = 0; i < 3; i++) {
            list.put(monitor(CONTINUOUS_MONITORS[i], (b & (1 << i)) != 0, (b & (0x10 << i)) != 0));
        }
        // Bit 3 of B chooses the table for bytes C and D.
        String[][] names = (b & 0x08) != 0 ? COMPRESSION_MONITORS : SPARK_MONITORS;
        for (int i = 0; i < 8; i++) {
            if (names[i] == null) continue;
            list.put(monitor(names[i], (c & (1 << i)) != 0, (d & (1 << i)) != 0));
        }
        return list;
    }

    private static JSONObject monitor(String[] name, boolean supported, boolean incomplete) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("name", name[0]);
        json.put("simpleName", name[1]);
        // Unsupported wins over incomplete, so a monitor that is not supported is 1 whatever its
        // completion bit says.
        json.put("status", !supported ? 1 : incomplete ? 3 : 2);
        return json;
    }

    // steps 9, 10, 11: stored (03), pending (07), permanent (0A) trouble codes
    private String readCodes(String service) throws JSONException {
        // Each code gets its text from the code file, or the not-found message when the file lacks
        // it.
        Answer answer = request(service);
        JSONArray codes = new JSONArray();
        if (answer.status == STATUS_OK) {
            for (String code : troubleCodes(answer)) {
                codes.put(new JSONObject().put("code", code).put("define", codeDefine(code)));
            }
        }
        JSONObject json = new JSONObject();
        // a service the vehicle does not offer has no codes
        json.put("status", answer.status == STATUS_NOT_SUPPORT ? STATUS_OK : answer.status);
        // The list sits one level deeper, under its own codes key.
        json.put("codes", new JSONObject().put("codes", codes));
        return json.toString();
    }

    /**
     * Gathers codes from every ECU's payload, two bytes each after the service byte, or after the
     * count byte on CAN. Example non-CAN 43 01 33 00 00 gives P0133 and skips the 00 00 padding
     * pair; a code from several ECUs is kept once, in first-seen order.
     */
    private ArrayList<String> troubleCodes(Answer answer) {
        ArrayList<String> codes = new ArrayList<String>();
        for (byte[] data : answer.data.values()) {
            // on CAN the count of codes follows the service byte
            int start = isCan() ? 2 : 1;
            // A trailing odd byte is not read, as a pair needs both bytes.
            for (int i = start; i + 1 < data.length; i += 2) {
                if (data[i] == 0 && data[i + 1] == 0) continue;
                String code = decodeDtc(data[i], data[i + 1]);
                if (!codes.contains(code)) codes.add(code);
            }
        }
        return codes;
    }

    /**
     * Two bytes to a code (SAE J2012): bits 7-6 the system, bits 5-4 the first digit, then three
     * hex digits. 0x01 0x33 gives P0133, 0xC1 0x00 gives U0100.
     */
    private static String decodeDtc(byte high, byte low) {
        // Masking after the shift makes the sign of the byte irrelevant: 0xC1 shifted right by 6
        // is -1 as an int, and & 0x03 gives 3, 'U'.
        char system = "PCBU".charAt((high >> 6) & 0x03);
        // The first digit comes from bits 5 and 4, the second from the low nibble of high, the
        // last two from low in hex.
        return system + Integer.toString((high >> 4) & 0x03)
                + String.format(Locale.US, "%01X%02X", high & 0x0F, low & 0xFF);
    }

    private String codeDefine(String code) {
        String[] row = codeRow(code);
        return row != null ? row[1] : FaultCodeDecoder.getFaultNotFoundMessage();
    }

    /**
     * The code's row in the code file, the asset telmeno.bin that DiagController copies for the
     * native lookup, read as that lookup reads it: one code a line, fields separated by tabs
     * (code, define, domain, detail, then level, cause, symptom, system, subSystem). Answers the
     * first four, "" for one the row lacks; null when the file holds no such code.
     */
    private String[] codeRow(String code) {
        // Opens and scans the whole asset on every call, from the first line, and returns the
        // first matching row.
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    context.getAssets().open("telmeno.bin"), StandardCharsets.UTF_8));
            try {
                for (String line; (line = reader.readLine()) != null; ) {
                    // Runs of tabs count as one separator, and the code in the first field is
                    // matched without regard to case.
                    String[] fields = line.split("\t+");
                    if (!fields[0].equalsIgnoreCase(code)) continue;
                    String[] row = {"", "", "", ""};
                    // A row with fewer than four fields keeps "" for the missing ones; fields past
                    // the fourth are dropped.
                    System.arraycopy(fields, 0, row, 0, Math.min(fields.length, row.length));
                    return row;
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            // A failure to open or read the asset is logged and gives null, so callers fall back
            // to the not-found message.
            Logger.printWarning("code file: " + e.getMessage());
        }
        return null;
    }

    /**
     * Only the first letter decides; anything but B, C or U, including P, gives Powertrain.
     */
    private static String codeDomain(char system) {
        switch (Character.toUpperCase(system)) {
            case 'B':
                return "Body";
            case 'C':
                return "Chassis";
            case 'U':
                return "Network";
            default:
                return "Powertrain";
        }
    }

    /**
     * Indexed by the digit after a P code's first digit; ten entries cover '0' to '9'.
     */
    private static final String[] POWERTRAIN_GROUPS = {
            "Fuel and Air Metering and Auxiliary Emission Controls", "Fuel and Air Metering",
            "Fuel and Air Metering (Injector Circuit)", "Ignition System or Misfire",
            "Auxiliary Emission Controls", "Vehicle Speed Controls and Idle Control System",
            "Computer Output Circuit", "Transmission", "Transmission", "Transmission"};

    private static String codeDetail(char system, char digit1, char digit2) {
        // Generic codes: first digit 0 in any system, 2 for P and 3 for U. Example P2101 is
        // generic, P1101 manufacturer specific.
        boolean generic = digit1 == '0' || (Character.toUpperCase(system) == 'P' && digit1 == '2')
                || (Character.toUpperCase(system) == 'U' && digit1 == '3');
        String owner = generic ? "Generic (SAE)" : "Manufacturer specific";
        // A hex letter in that place, as in P0A80, gets no group, since only '0' to '9' index the
        // table.
        if (Character.toUpperCase(system) == 'P' && digit2 >= '0' && digit2 <= '9') {
            return owner + ", " + POWERTRAIN_GROUPS[digit2 - '0'];
        }
        return owner;
    }

    // step 12: freeze frame 0 (service 02)
    private String readFreezeFrame() throws JSONException {
        // 020200 asks PID 02 of frame 0, the code that stored the frame; the reply is 42 02 00
        // then two code bytes.
        Answer cause = request("020200");
        JSONObject json = new JSONObject();
        if (cause.status != STATUS_OK) {
            json.put("status", cause.status == STATUS_NOT_SUPPORT ? STATUS_NOT_SUPPORT : cause.status);
            json.put("pids", new JSONArray());
            return json.toString();
        }
        byte[] c = cause.first();
        // A zero code means no frame is stored, reported as not supported with an empty list.
        if (c.length < 5 || (c[3] == 0 && c[4] == 0)) {
            json.put("status", STATUS_NOT_SUPPORT);
            json.put("pids", new JSONArray());
            return json.toString();
        }
        TreeSet<Integer> frozen = new TreeSet<Integer>();
        // Walks the frame's supported-PID bitmaps at 00, 20 and so on up to C0; each reply is 42,
        // PID and frame before the four bitmap bytes, hence offset 3. The walk stops at the first
        // failure or when the last bit says the next range is not offered.
        for (int base = 0; base <= 0xC0; base += 0x20) {
            Answer bitmap = request(String.format(Locale.US, "02%02X00", base));
            if (bitmap.status != STATUS_OK) break;
            boolean more = addBitmap(frozen, base, bitmap.first(), 3);
            if (!more) break;
        }
        // PID 02 is kept in the set whatever the bitmap says, so the frame's code is listed.
        frozen.add(0x02);
        JSONArray pids = new JSONArray();
        // Caches each PID's data, null for a failed read, so items sharing a PID, such as the two
        // fuel system items of PID 03, cost one request; containsKey tells a cached failure from a
        // PID not yet asked.
        Map<Integer, byte[]> read = new LinkedHashMap<Integer, byte[]>();
        for (PidItem item : PID_ITEMS) {
            if (!frozen.contains(item.pid)) continue;
            byte[] data = read.get(item.pid);
            if (data == null && !read.containsKey(item.pid)) {
                Answer answer = request(String.format(Locale.US, "02%02X00", item.pid));
                // Dropping 42, PID and frame leaves the data starting at byte A, as PidItem.value
                // expects.
                data = answer.status == STATUS_OK ? tail(answer.first(), 3) : null;
                read.put(item.pid, data);
            }
            String[] value = data == null ? null : item.value(data, unitStandard);
            // Items whose bytes are missing or whose scaling fails are left out rather than listed
            // empty.
            if (value == null) continue;
            JSONObject entry = item.info(unitStandard);
            entry.put("valueType", Integer.parseInt(value[2]));
            entry.put("value", value[0]);
            pids.put(entry);
        }
        json.put("status", STATUS_OK);
        json.put("pids", pids);
        return json.toString();
    }

    // step 14: firmware upgrade from a file; this adapter takes no firmware over its link
    private String upgradeFirmware() {
        // The file checks come first, so a missing path gives 5 and a missing file 6 before any
        // 10.
        if (path == null || path.length() == 0) return status(STATUS_FILE_IS_NULL);
        if (!new File(path).exists()) return status(STATUS_NOT_EXISTS);
        return status(STATUS_NOT_SUPPORT);
    }

    // step 15: the data stream, one result a PID (event 0), then the round (event 1)
    private void streamPids() throws JSONException {
        // Each round reads every id of the list in order, answering event 0 for each PID and then
        // event 1 with all values read. An unsupported PID only reports 10 and the round goes on,
        // while any other failure is kept as the round's status.
        do {
            JSONArray values = new JSONArray();
            int roundStatus = STATUS_OK;
            for (int id : new ArrayList<Integer>(pidList)) {
                // Checked before each PID, so stopAll or a new step ends the round midway, with no
                // event 1 answer.
                if (!streaming || step != 15) return;
                PidItem item = item(id);
                String[] value = item == null ? null : readValue(item);
                JSONObject one = new JSONObject();
                one.put("event", 0);
                one.put("pid", id);
                if (value == null) {
                    // lastStatus is OK here only when the request worked but the bytes could not
                    // be scaled, which is reported as not supported too.
                    int s = item == null || lastStatus == STATUS_OK ? STATUS_NOT_SUPPORT : lastStatus;
                    one.put("status", s);
                    if (s != STATUS_NOT_SUPPORT) roundStatus = s;
                } else {
                    one.put("status", STATUS_OK);
                    one.put("value", new JSONObject().put("value", value[0]).put("valueType", Integer.parseInt(value[2])));
                    values.put(new JSONObject().put("pid", id).put("value", value[0]).put("valueType", Integer.parseInt(value[2])));
                }
                answer(15, one.toString());
            }
            JSONObject round = new JSONObject();
            round.put("status", roundStatus);
            round.put("event", 1);
            round.put("values", values);
            answer(15, round.toString());
            // A link failure in the round ends the stream after reporting the round.
            if (roundStatus != STATUS_OK) return;
            pause();
        } while (loopEnabled == 1 && streaming && step == 15);
    }

    /**
     * Status of the last readValue call, read right after it by steps 15 and 32 to tell a failed
     * request from an unscalable value; both run on the worker thread.
     */
    private int lastStatus = STATUS_OK;

    /**
     * Reads the PID behind one item of the app's PID list (service 01) and scales it.
     */
    private String[] readValue(PidItem item) {
        // An empty set means nothing is known yet, so the request is tried anyway.
        if (!supportedPids.isEmpty() && !supportedPids.contains(item.pid)) {
            lastStatus = STATUS_NOT_SUPPORT;
            return null;
        }
        // Example item 17, RPM, asks 010C; the reply 41 0C 1A F8 loses its first two bytes, and
        // 0x1AF8 / 4 gives 1726 rpm.
        Answer answer = request(String.format(Locale.US, "01%02X", item.pid));
        lastStatus = answer.status;
        if (answer.status != STATUS_OK) return null;
        return item.value(tail(answer.first(), 2), unitStandard);
    }

    // step 16: the supported items of the app's PID list
    private String readSupportedPids() throws JSONException {
        // Uses the set from step 5 and asks 0100 only when it is empty; a failure returns its own
        // status.
        if (supportedPids.isEmpty()) {
            Answer answer = request("0100");
            if (answer.status != STATUS_OK) return status(answer.status == STATUS_NOT_SUPPORT ? STATUS_NOT_SUPPORT : answer.status);
            readSupportedBitmaps(answer);
        }
        JSONArray pids = new JSONArray();
        for (PidItem item : PID_ITEMS) {
            // Listed in PID_ITEMS order, and every item of a supported PID is listed, so a PID
            // with several items gives several entries.
            if (supportedPids.contains(item.pid)) pids.put(item.info(unitStandard));
        }
        JSONObject json = new JSONObject();
        json.put("status", STATUS_OK);
        json.put("pids", pids);
        return json.toString();
    }

    // step 17: clear trouble codes (service 04)
    private String clearCodes() {
        // A positive reply is just 44; a refusal (7F or NO DATA, parsed as not supported) is
        // reported as failed.
        Answer answer = request("04");
        if (answer.status == STATUS_NOT_SUPPORT) return status(STATUS_FAILED);
        return status(answer.status);
    }

    // steps 18 and 19: on-board monitoring test results (service 06); oxygen sensor monitors are
    // MIDs 01 to 10, the others from 21 on
    private String readMonitors(boolean oxygenSensors) throws JSONException {
        // First collects the supported MIDs from the bitmaps 0600, 0620 and so on up to 06E0; each
        // reply is 46, the range byte and four bitmap bytes, hence offset 2.
        TreeSet<Integer> mids = new TreeSet<Integer>();
        JSONObject json = new JSONObject();
        for (int base = 0; base <= 0xE0; base += 0x20) {
            Answer bitmap = request(String.format(Locale.US, "06%02X", base));
            if (bitmap.status != STATUS_OK) {
                // Only a failure of the first bitmap ends the step with its status; later failures
                // just stop the walk with what was found.
                if (base == 0) {
                    json.put("status", bitmap.status);
                    json.put("mids", new JSONArray());
                    return json.toString();
                }
                break;
            }
            // Stops when a reply is too short or its last bit says the next range is not offered.
            if (!addBitmap(mids, base, bitmap.first(), 2)) break;
        }
        JSONArray list = new JSONArray();
        for (int mid : mids) {
            // MIDs 01 to 10 go to step 18 and all others to step 19.
            if (oxygenSensors != (mid >= 0x01 && mid <= 0x10)) continue;
            Answer answer = request(String.format(Locale.US, "06%02X", mid));
            if (answer.status != STATUS_OK) continue;
            byte[] data = answer.first();
            JSONArray tids = new JSONArray();
            // records of 9 bytes after the service byte: MID, TID, unit and scaling, value, min, max
            for (int i = 1; i + 8 < data.length; i += 9) {
                // Record bytes: MID at i, TID at i + 1, unit and scaling id at i + 2, then value,
                // minimum and maximum as 16-bit words.
                int tid = data[i + 1] & 0xFF;
                int uasid = data[i + 2] & 0xFF;
                // Unsigned big-endian words; example 01 F4 gives 500, so value 500 with min 0 and
                // max 1000 is a pass.
                int value = word(data, i + 3), min = word(data, i + 5), max = word(data, i + 7);
                JSONObject t = new JSONObject();
                t.put("name", String.format(Locale.US, "TID %02X", tid));
                t.put("value", scaleTest(uasid, value));
                t.put("minValue", scaleTest(uasid, min));
                t.put("maxValue", scaleTest(uasid, max));
                t.put("unit", testUnit(uasid));
                // 0 passed, 1 failed, 2 not completed
                t.put("result", value == 0 && min == 0 && max == 0 ? 2 : (value >= min && value <= max ? 0 : 1));
                tids.put(t);
            }
            // Label such as "MID 02 O2 Sensor Monitor Bank 1 - Sensor 2"; a MID midName does not
            // know ends in a trailing space.
            list.put(new JSONObject().put("mid", String.format(Locale.US, "MID %02X %s", mid, midName(mid))).put("tids", tids));
        }
        json.put("status", STATUS_OK);
        json.put("mids", list);
        return json.toString();
    }

    private static String midName(int mid) {
        if (mid >= 0x01 && mid <= 0x10) {
            // Example MID 06: (6 - 1) / 4 + 1 = 2 and (6 - 1) % 4 + 1 = 2, giving Bank 2 - Sensor
            // 2.
            return "O2 Sensor Monitor Bank " + ((mid - 1) / 4 + 1) + " - Sensor " + ((mid - 1) % 4 + 1);
        }
        switch (mid) {
            case 0x21:
                return "Catalyst Monitor Bank 1";
            case 0x22:
                return "Catalyst Monitor Bank 2";
            case 0x31:
                return "EGR Monitor Bank 1";
            case 0x39:
                return "EVAP Monitor (Cap Off)";
            case 0x3A:
                return "EVAP Monitor (0.090\")";
            case 0x3B:
                return "EVAP Monitor (0.040\")";
            case 0x3C:
                return "EVAP Monitor (0.020\")";
            case 0x3D:
                return "Purge Flow Monitor";
            case 0x41:
                return "O2 Sensor Heater Monitor Bank 1 - Sensor 1";
            case 0xA1:
                return "Misfire Monitor General Data";
            default:
                return "";
        }
    }

    /**
     * Scales a test value by its unit and scaling id (SAE J1979 appendix E), the common ones;
     * others are shown raw.
     */
    private static String scaleTest(int uasid, int raw) {
        // Example id 0x0A with raw 450 gives 450 * 0.122 = "54.90"; ids 0x10 and 0x24 and all
        // unknown ones return the raw number unchanged.
        switch (uasid) {
            case 0x0A:
                return format(raw * 0.122);
            case 0x0B:
                return format(raw * 0.001);
            case 0x10:
                return Integer.toString(raw);
            case 0x14:
                return format(raw * 0.0039062);
            case 0x24:
                return Integer.toString(raw);
            default:
                return Integer.toString(raw);
        }
    }

    /**
     * Units matching scaleTest; an unknown id has none.
     */
    private static String testUnit(int uasid) {
        switch (uasid) {
            case 0x0A:
                return "mV";
            case 0x0B:
                return "V";
            case 0x10:
                return "ms";
            case 0x14:
                return "";
            case 0x24:
                return "counts";
            default:
                return "";
        }
    }

    // step 20: VIN, calibration ids and verification numbers (service 09)
    private String readVehicleInfo() throws JSONException {
        // All three are asked whatever the first one answers, so one failing type does not hide
        // the others.
        Answer vin = request("0902");
        Answer cid = request("0904");
        Answer cvn = request("0906");
        JSONObject json = new JSONObject();
        // Fails only when none succeeded; the status then comes from the VIN answer: not supported
        // and not connected pass through, anything else becomes vehicle disconnected.
        if (vin.status != STATUS_OK && cid.status != STATUS_OK && cvn.status != STATUS_OK) {
            json.put("status", vin.status == STATUS_NOT_SUPPORT ? STATUS_NOT_SUPPORT
                    : (vin.status == STATUS_DEVICE_NOT_CONNECTED ? vin.status : STATUS_VEHICLE_DISCONNECTED));
            json.put("vins", new JSONArray()).put("cids", new JSONArray()).put("cvns", new JSONArray());
            return json.toString();
        }
        JSONArray vins = new JSONArray();
        // Only the first ECU's VIN is listed, while ids and numbers come from every ECU.
        if (vin.status == STATUS_OK) vins.put(new JSONObject().put("vin", vehicleText(vin.first(), 3)));
        JSONArray cids = new JSONArray();
        for (String s : calibrationIds(cid)) cids.put(new JSONObject().put("cid", s));
        JSONArray cvns = new JSONArray();
        for (String s : verificationNumbers(cvn)) cvns.put(new JSONObject().put("cvn", s));
        json.put("status", STATUS_OK);
        json.put("vins", vins);
        json.put("cids", cids);
        json.put("cvns", cvns);
        return json.toString();
    }

    /**
     * Each calibration id is 16 bytes after 49 04 and the count byte, several in a row, from every
     * ECU; a trailing piece shorter than 16 bytes is dropped.
     */
    private static ArrayList<String> calibrationIds(Answer answer) {
        ArrayList<String> ids = new ArrayList<String>();
        if (answer.status != STATUS_OK) return ids;
        for (byte[] data : answer.data.values()) {
            // Starts after the service, type and count bytes, stepping one id at a time.
            for (int i = 3; i + 16 <= data.length; i += 16) {
                ids.add(vehicleText(java.util.Arrays.copyOfRange(data, i, i + 16), 0));
            }
        }
        return ids;
    }

    /**
     * Each number is four bytes after 49 06 and the count, shown as upper-case hex; a trailing
     * piece shorter than four is dropped.
     */
    private static ArrayList<String> verificationNumbers(Answer answer) {
        ArrayList<String> numbers = new ArrayList<String>();
        if (answer.status != STATUS_OK) return numbers;
        for (byte[] data : answer.data.values()) {
            for (int i = 3; i + 4 <= data.length; i += 4) {
                numbers.add(HexUtil.bytesToHex(java.util.Arrays.copyOfRange(data, i, i + 4)).toUpperCase(Locale.US));
            }
        }
        return numbers;
    }

    // step 21: the EVAP test: the leak test asked for (service 08 test 01), then whether the EVAP
    // monitor has completed (PID 01)
    private String testEvap() throws JSONException {
        // Service 08 test 01 with five zero data bytes; not supported ends the step with 10, any
        // other failure with its own status.
        Answer test = request("08010000000000");
        if (test.status != STATUS_OK && test.status != STATUS_NOT_SUPPORT) return status(test.status);
        if (test.status == STATUS_NOT_SUPPORT) return status(STATUS_NOT_SUPPORT);
        Answer readiness = request("0101");
        // -1 means unknown: readiness failed, the engine is compression ignition, or the EVAP
        // monitor is not supported; otherwise 1 complete and 0 not complete.
        int evapComplete = -1;
        if (readiness.status == STATUS_OK) {
            byte[] a = readiness.first();
            boolean spark = (a[3] & 0x08) == 0;
            if (spark && (a[4] & 0x04) != 0) evapComplete = (a[5] & 0x04) == 0 ? 1 : 0;
        }
        JSONArray data = new JSONArray();
        // Entry 1 reports that the test request was accepted.
        data.put(new JSONObject().put("pid", 1).put("result", 1));
        data.put(new JSONObject().put("pid", 2).put("result", evapComplete));
        JSONObject json = new JSONObject();
        json.put("status", STATUS_OK);
        json.put("data", data);
        return json.toString();
    }

    // step 22: battery voltage at the adapter's pin 16 (ATRV), repeated while loop is 1
    private void readBatteryLoop() throws JSONException {
        // Answers one voltage each round until loop is off or another step is set; a failed or
        // unreadable reading ends it with the link status.
        do {
            double voltage = readVoltage();
            JSONObject json = new JSONObject();
            // readVoltage gives -1 for both a missing and an unparsable reply, so both end the
            // loop here.
            if (voltage < 0) {
                json.put("status", linkStatus());
                answer(22, json.toString());
                return;
            }
            json.put("status", STATUS_OK);
            json.put("voltage", voltage);
            json.put("minVoltage", lastMinVoltage);
            answer(22, json.toString());
            pause();
        } while (loop == 1 && step == 22);
    }

    /**
     * The battery chart: voltage samples until cleanup ends it (the engine has been cranked) or
     * ten seconds have passed.
     */
    private String recordBatteryChart() throws JSONException {
        // Samples about every 100 ms plus the time each ATRV takes.
        chartRecording = true;
        long start = System.currentTimeMillis();
        JSONArray samples = new JSONArray();
        // first keeps the first sample, reported as flameoutVoltage; min starts at MAX_VALUE so
        // the first sample replaces it.
        double max = 0, min = Double.MAX_VALUE, first = -1;
        while (chartRecording && System.currentTimeMillis() - start < 10000) {
            double voltage = readVoltage();
            // A failed reading ends the chart; with no samples the step reports the link status,
            // otherwise what was gathered.
            if (voltage < 0) {
                chartRecording = false;
                if (samples.length() == 0) return status(linkStatus());
                break;
            }
            if (first < 0) first = voltage;
            max = Math.max(max, voltage);
            min = Math.min(min, voltage);
            samples.put(new JSONObject().put("time", System.currentTimeMillis() - start).put("voltage", voltage));
            sleep(100);
        }
        chartRecording = false;
        // When no sample was taken, min is still MAX_VALUE and is stored as 0.
        lastMinVoltage = min == Double.MAX_VALUE ? 0 : min;
        JSONObject chart = new JSONObject();
        chart.put("totalTime", System.currentTimeMillis() - start);
        chart.put("maxVoltage", max);
        chart.put("minVoltage", lastMinVoltage);
        // first stays -1 only without samples and is then reported as 0.
        chart.put("flameoutVoltage", Math.max(first, 0));
        chart.put("data", samples);
        JSONObject json = new JSONObject();
        json.put("status", STATUS_OK);
        json.put("chart", chart);
        return json.toString();
    }

    private String readBatteryValue() throws JSONException {
        double voltage = readVoltage();
        if (voltage < 0) return status(linkStatus());
        JSONObject json = new JSONObject();
        json.put("status", STATUS_OK);
        json.put("voltage", voltage);
        json.put("minVoltage", lastMinVoltage);
        return json.toString();
    }

    private double readVoltage() {
        // Example reply "12.6V" gives 12.6; text that is not a number after removing V gives -1,
        // so callers test for a value below 0.
        String text = command("ATRV", TIMEOUT);
        if (text == null) return -1;
        try {
            return Double.parseDouble(text.replace("V", "").trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    // steps 25 and 26: address one ECU ("0" engine, "1" transmission, or its id), or all
    private String applyEcu() throws JSONException {
        // Resolves the selection to a reply header: "0" the first ECU, "1" 7E9 or else the second
        // ECU, anything else looked up as an id through ecuHeader.
        String ecu = selectedEcu;
        // "0" with no ECUs known falls through to ecuHeader, stays "0" and ends as not supported
        // below.
        if (ecu.equals("0") && !ecuList.isEmpty()) ecu = ecuList.get(0);
        else if (ecu.equals("1")) ecu = ecuList.contains("7E9") ? "7E9" : (ecuList.size() > 1 ? ecuList.get(1) : "");
        else ecu = ecuHeader(ecu);
        // 7DF, the functional address, is kept for "" so every ECU is asked.
        String header = "7DF";
        // An 11-bit reply id gets its request id by subtracting 8: 7E8 gives 7E0. A 29-bit id from
        // the list matches neither branch and keeps 7DF.
        if (ecu.length() == 3 && ecuList.contains(ecu)) {
            header = String.format(Locale.US, "%03X", Integer.parseInt(ecu, 16) - 8);
        } else if (!ecu.equals("") && !ecuList.contains(ecu)) {
            return status(STATUS_NOT_SUPPORT);
        }
        String text = command("ATSH" + header, TIMEOUT);
        if (text == null) return status(linkStatus());
        JSONObject json = new JSONObject();
        // The adapter's OK decides the status; any other text gives failed.
        json.put("status", text.contains("OK") ? STATUS_OK : STATUS_FAILED);
        // Index in ecuList, 0 when the ECU is not listed, as for all ECUs.
        json.put("ecu", ecuList.indexOf(ecu) < 0 ? 0 : ecuList.indexOf(ecu));
        json.put("ecuStr", ecuId(ecu));
        return json.toString();
    }

    /**
     * The id the app knows an ECU by: the low byte of its reply header in two hex characters
     * ("E8" for 7E8, "10" for 18DAF110).
     */
    private static String ecuId(String header) {
        // Strings of two characters or fewer are returned as they are.
        return header.length() > 2 ? header.substring(header.length() - 2) : header;
    }

    /**
     * The reply header of the ECU the app names by id; the id itself when no ECU has it.
     */
    private String ecuHeader(String id) {
        // Compared without regard to case, so "e8" finds 7E8.
        for (String ecu : ecuList) {
            if (ecuId(ecu).equalsIgnoreCase(id)) return ecu;
        }
        return id;
    }

    // step 29: the adapter's firmware version
    private String readFirmwareInfo() throws JSONException {
        // Also updates the stored firmware version.
        String info = command("ATI", TIMEOUT);
        if (info == null) return status(linkStatus());
        firmwareVersion = info;
        JSONObject json = new JSONObject();
        json.put("status", STATUS_OK);
        json.put("version", info);
        return json.toString();
    }

    // step 31: names, units and ranges of the asked items
    private String readPidInfo() throws JSONException {
        // Unknown ids are skipped; an empty list is OK, while a non-empty list with no known id is
        // not supported.
        JSONArray pids = new JSONArray();
        for (int id : pidList) {
            PidItem item = item(id);
            if (item != null) pids.put(item.info(unitStandard));
        }
        JSONObject json = new JSONObject();
        json.put("status", pids.length() > 0 || pidList.isEmpty() ? STATUS_OK : STATUS_NOT_SUPPORT);
        json.put("pids", pids);
        return json.toString();
    }

    // step 32: one item, repeated while the loop is on
    private void readOnePid() throws JSONException {
        // Reads the item set by setPid each round; any failure ends the loop after answering it,
        // while step 15 goes on past unsupported PIDs.
        do {
            PidItem item = item(pid);
            String[] value = item == null ? null : readValue(item);
            JSONObject json = new JSONObject();
            json.put("pid", pid);
            if (value == null) {
                // An unknown id, a PID not supported or an unscalable value all give 10; a link
                // failure gives its own status.
                int s = item == null || lastStatus == STATUS_OK ? STATUS_NOT_SUPPORT : lastStatus;
                json.put("status", s);
                answer(32, json.toString());
                return;
            }
            json.put("status", STATUS_OK);
            json.put("value", new JSONObject().put("value", value[0]).put("valueType", Integer.parseInt(value[2])));
            answer(32, json.toString());
            pause();
        } while (loopEnabled == 1 && step == 32);
    }

    // step 33: the ECUs that answered, by their place in the list
    private String readEcuTypes() throws JSONException {
        // Reports positions 0 to size - 1, in the same order as getEcuList.
        JSONArray ecus = new JSONArray();
        for (int i = 0; i < ecuList.size(); i++) {
            ecus.put(new JSONObject().put("ecu", i));
        }
        JSONObject json = new JSONObject();
        json.put("status", ecuList.isEmpty() ? STATUS_VEHICLE_DISCONNECTED : STATUS_OK);
        json.put("ecus", ecus);
        return json.toString();
    }

    // step 34: stored, pending and permanent codes of every ECU
    private String readAllEcuCodes() throws JSONException {
        // Three lists in the order stored, pending, permanent, each merged over every ECU; a
        // failure other than not supported becomes the step's status while the other lists still
        // appear.
        JSONArray all = new JSONArray();
        // This local hides the field of the same name, which keeps its last value.
        int lastStatus = STATUS_OK;
        for (String service : new String[]{"03", "07", "0A"}) {
            Answer answer = request(service);
            JSONArray codes = new JSONArray();
            if (answer.status == STATUS_OK) {
                for (String code : troubleCodes(answer)) {
                    codes.put(new JSONObject().put("code", code).put("define", codeDefine(code)));
                }
            } else if (answer.status != STATUS_NOT_SUPPORT) {
                lastStatus = answer.status;
            }
            all.put(codes);
        }
        JSONObject json = new JSONObject();
        json.put("status", lastStatus);
        json.put("codes", all);
        return json.toString();
    }

    /**
     * Names of the 16-bit counters of info types 08 and 0B in reply order; the loop stops at the
     * reply's end or after twenty names.
     */
    private static final String[] IN_USE_COUNTERS = {"OBDCOND", "IGNCNTR", "CATCOMP1", "CATCOND1",
            "CATCOMP2", "CATCOND2", "O2SCOMP1", "O2SCOND1", "O2SCOMP2", "O2SCOND2", "EGRCOMP",
            "EGRCOND", "AIRCOMP", "AIRCOND", "EVAPCOMP", "EVAPCOND", "SO2SCOMP1", "SO2SCOND1",
            "SO2SCOMP2", "SO2SCOND2"};

    // step 35: every vehicle information type the vehicle offers (service 09)
    private static final List<Integer> APP_INFO_TYPES = Arrays.asList(0x02, 0x04, 0x06, 0x08, 0x0A, 0x0B);

    /**
     * Reads the info types bitmap from 0900 (49 00 then four bytes, hence offset 2), then asks
     * each listed type; types that fail are left out.
     */
    private String readAllVehicleInfo() throws JSONException {
        Answer offered = request("0900");
        if (offered.status != STATUS_OK) return status(offered.status);
        TreeSet<Integer> types = new TreeSet<Integer>();
        // Only the first range, types 01 to 20, is read.
        addBitmap(types, 0, offered.first(), 2);
        JSONArray datas = new JSONArray();
        for (int type : types) {
            // the odd types below 0A only count another type's messages
            if (type % 2 == 1 && type < 0x0A) continue;
            Answer answer = request(String.format(Locale.US, "09%02X", type));
            if (answer.status != STATUS_OK) continue;
            JSONObject data = new JSONObject();
            // the app numbers them 1 VIN, 2 CALID, 3 CVN, 4 and 6 the in-use counters, 5 the ECU name
            int pid = APP_INFO_TYPES.indexOf(type) + 1;
            // Types outside APP_INFO_TYPES keep their own number; for example type 0D gives 13.
            data.put("pid", pid > 0 ? pid : type);
            JSONArray values = new JSONArray();
            JSONArray tids = new JSONArray();
            switch (type) {
                case 0x02:
                    data.put("pidName", "VIN");
                    values.put(vehicleText(answer.first(), 3));
                    break;
                case 0x04:
                    data.put("pidName", "CALID");
                    for (String s : calibrationIds(answer)) values.put(s);
                    break;
                case 0x06:
                    data.put("pidName", "CVN");
                    for (String s : verificationNumbers(answer)) values.put(s);
                    break;
                case 0x08:
                case 0x0B:
                    data.put("pidName", "IPT");
                    byte[] d = answer.first();
                    // Counters start after 49, the type and the count byte; example 49 08 14 00 0A
                    // gives OBDCOND = 10.
                    for (int i = 3, t = 0; i + 1 < d.length && t < IN_USE_COUNTERS.length; i += 2, t++) {
                        tids.put(new JSONObject().put("tid", t + 1).put("valueType", 0)
                                .put("name", IN_USE_COUNTERS[t]).put("unit", "").put("value", Integer.toString(word(d, i))));
                    }
                    break;
                case 0x0A:
                    data.put("pidName", "ECUNAME");
                    values.put(vehicleText(answer.first(), 3));
                    break;
                default:
                    data.put("pidName", String.format(Locale.US, "INFOTYPE %02X", type));
                    // Any other type is shown as raw hex of the bytes after 49, the type and the
                    // count.
                    values.put(HexUtil.bytesToHex(tail(answer.first(), 3)));
                    break;
            }
            data.put("pidValues", values);
            data.put("tids", tids);
            datas.put(data);
        }
        JSONObject json = new JSONObject();
        json.put("status", STATUS_OK);
        json.put("datas", datas);
        return json.toString();
    }

    // step 36: the adapter's description, serial number, version and the battery voltage
    private String readDeviceInfo() throws JSONException {
        // ATI alone decides success; AT@1 and AT@2 failing just leave their fields empty.
        String version = command("ATI", TIMEOUT);
        if (version == null) return status(linkStatus());
        String module = command("AT@1", TIMEOUT);
        String sn = command("AT@2", TIMEOUT);
        JSONObject json = new JSONObject();
        json.put("status", STATUS_OK);
        json.put("module", module == null ? "" : module);
        // A "?" reply from AT@2 is shown as "".
        json.put("sn", sn == null || sn.equals("?") ? "" : sn);
        json.put("firmwareVersion", version);
        // A failed voltage reading, -1, is shown as 0.
        json.put("voltage", Math.max(readVoltage(), 0));
        return json.toString();
    }

    // step 38: which function groups the vehicle offers
    private String readSupportedFunctions() throws JSONException {
        // Only a link failure of 0600 ends the step early; failures of 0900 and 0101 just give 0
        // flags.
        Answer monitorIds = request("0600");
        if (monitorIds.status != STATUS_OK && monitorIds.status != STATUS_NOT_SUPPORT) return status(monitorIds.status);
        Answer infoTypes = request("0900");
        Answer readiness = request("0101");
        int oxygen = 0;
        if (monitorIds.status == STATUS_OK) {
            TreeSet<Integer> mids = new TreeSet<Integer>();
            addBitmap(mids, 0, monitorIds.first(), 2);
            for (int mid : mids) {
                // The oxygen sensor flag rests on MIDs 01 to 10 in the first bitmap.
                if (mid >= 0x01 && mid <= 0x10) oxygen = 1;
            }
        }
        int evap = 0;
        if (readiness.status == STATUS_OK) {
            byte[] a = readiness.first();
            // Same test as in testEvap without the completion bit: a spark engine whose EVAP
            // monitor is supported.
            evap = (a[3] & 0x08) == 0 && (a[4] & 0x04) != 0 ? 1 : 0;
        }
        JSONObject datas = new JSONObject();
        datas.put("onBoardMonitor", monitorIds.status == STATUS_OK ? 1 : 0);
        datas.put("oxygenSensor", oxygen);
        datas.put("evap", evap);
        datas.put("vehicleInfo", infoTypes.status == STATUS_OK ? 1 : 0);
        JSONObject json = new JSONObject();
        json.put("status", STATUS_OK);
        json.put("datas", datas);
        return json.toString();
    }

    /**
     * Builds {"status":0,"data":...}; the JSONException branch returns plain failed.
     */
    private static String feedback(String data) {
        try {
            return new JSONObject().put("status", STATUS_OK).put("data", data).toString();
        } catch (JSONException e) {
            return status(STATUS_FAILED);
        }
    }

    private void pause() {
        // A sleep time of 0 waits 200 ms, so a loop never runs back to back.
        sleep(sleepTime > 0 ? sleepTime : 200);
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Sets the interrupt flag again so later code on this thread still sees the interrupt.
            Thread.currentThread().interrupt();
        }
    }

    // ---------------------------------------------------------------- the adapter link

    /**
     * Complete once the '>' prompt has arrived.
     */
    private final Device.ReceiveStatusUpdater promptUpdater = new Device.ReceiveStatusUpdater() {
        // Scans every chunk received so far for '>' and reports Complete on the first one,
        // Receiving otherwise.
        @Override
        public String updateReceiveStatus(Device.ReceiveType type, List<byte[]> chunks, String chars) {
            // Holds the list's lock while iterating over it.
            synchronized (chunks) {
                for (byte[] chunk : chunks) {
                    for (byte b : chunk) {
                        if (b == '>') return "{\"status\":" + Device.ReceiveStatus.Complete.getValue() + "}";
                    }
                }
            }
            return "{\"status\":" + Device.ReceiveStatus.Receiving.getValue() + "}";
        }
    };

    /**
     * Sends one command line and returns the answer without echo and prompt, lines joined by
     * '\n'; null when the adapter gave no (complete) answer.
     */
    private String command(String line, long timeout) {
        // Sends one line, waits for the prompt, then strips the prompt, empty lines and an echoed
        // command.
        if (device == null) return null;
        // The adapter takes a command ended by CR, encoded as ASCII.
        byte[] send = (line + "\r").getBytes(StandardCharsets.US_ASCII);
        if (callback != null) callback.onFrameSent(send);
        // Cleared before each receive so an abort meant for an earlier command does not end this
        // one.
        abortReceiveFlag = 0;
        // receiving frames only the wait; the finally resets it even when receiveData throws.
        receiving = true;
        byte[] data;
        try {
            data = device.receiveData(timeout, send, promptUpdater, Device.ReceiveType.Normal);
        } finally {
            receiving = false;
        }
        // Null or empty data counts as no reply, and the raw frame is not reported.
        if (data == null || data.length == 0) return null;
        if (callback != null) callback.onFrame(data);
        String text = new String(data, StandardCharsets.US_ASCII);
        int prompt = text.indexOf('>');
        // Data without a prompt, such as a partial reply, counts as no reply.
        if (prompt < 0) return null;
        text = text.substring(0, prompt);
        // Example log line "ATRV -> 12.6V"; lines of the reply are joined by " | ".
        if (recording) answer(27, feedback(line + " -> " + text.trim().replaceAll("[\r\n]+", " | ") + "\n"));
        StringBuilder out = new StringBuilder();
        for (String l : text.split("[\r\n]+")) {
            String t = l.trim();
            // Example reply "0100\r41 00 BE 3F A8 13\r\r>" gives "41 00 BE 3F A8 13".
            if (t.length() == 0 || t.equals(line)) continue;
            if (out.length() > 0) out.append('\n');
            out.append(t);
        }
        return out.toString();
    }

    /**
     * Tells a lost link from a silent adapter after a null reply: not connected when there is no
     * device or it is not Connected, timeout otherwise.
     */
    private int linkStatus() {
        return device == null || device.getClientState() != Device.ClientState.Connected
                ? STATUS_DEVICE_NOT_CONNECTED : STATUS_TIMEOUT;
    }

    /**
     * Status plus payloads; parse adds payloads only with STATUS_OK, and every other status comes
     * with an empty map.
     */
    private static class Answer {
        /**
         * One of the STATUS codes.
         */
        int status;
        /**
         * The payload of each answering ECU, service byte first.
         */
        LinkedHashMap<String, byte[]> data = new LinkedHashMap<String, byte[]>();

        Answer(int status) {
            this.status = status;
        }

        /**
         * Throws on an empty map, so callers use it only after checking for STATUS_OK, which
         * always comes with at least one payload.
         */
        byte[] first() {
            return data.values().iterator().next();
        }
    }

    /**
     * A missing reply becomes the link status with no payloads; otherwise parse decides.
     */
    private Answer request(String obd) {
        String text = command(obd, TIMEOUT);
        if (text == null) return new Answer(linkStatus());
        return parse(obd, text);
    }

    /**
     * Protocols whose number ends in 6 to C count as CAN; before step 5, with protocol empty,
     * nothing does.
     */
    private boolean isCan() {
        return protocol.length() > 0 && "6789ABC".indexOf(protocol.charAt(protocol.length() - 1)) >= 0;
    }

    /**
     * 7, 9 and B are the 29-bit CAN protocols; parse reads four header bytes for them.
     */
    private boolean isCan29() {
        return protocol.endsWith("7") || protocol.endsWith("9") || protocol.endsWith("B");
    }

    /**
     * Splits the answer into the payload of each ECU (headers on): CAN frames are put together
     * again (ISO 15765-2 single, first and consecutive frames), other protocols lose their
     * checksum. Negative answers (7F) count as not supported.
     */
    private Answer parse(String obd, String text) {
        // Service from the first two hex characters of the request, for example 0x09 for "0902";
        // every positive payload must start with service + 0x40, here 0x49.
        int service = Integer.parseInt(obd.substring(0, 2), 16);
        String upper = text.toUpperCase(Locale.US);
        LinkedHashMap<String, ArrayList<Integer>> frames = new LinkedHashMap<String, ArrayList<Integer>>();
        LinkedHashMap<String, Integer> lengths = new LinkedHashMap<String, Integer>();
        boolean negative = false;
        for (String line : upper.split("\n")) {
            line = line.trim();
            // Status lines of the adapter's search and bus setup carry no data.
            if (line.length() == 0 || line.startsWith("SEARCHING") || line.startsWith("BUS INIT")) continue;
            // Lines with anything but hex digits and spaces, such as NO DATA or error messages,
            // are skipped here; NO DATA is checked over the whole text at the end.
            if (!line.matches("[0-9A-F ]+")) continue;
            String[] tokens = line.split(" +");
            String ecu;
            int index;
            // A first token of three characters is an 11-bit CAN header, whatever the protocol
            // says.
            boolean can = tokens[0].length() == 3 || isCan();
            if (tokens[0].length() == 3) {
                ecu = tokens[0];
                index = 1;
            } else if (can && isCan29() && tokens.length > 4) {
                ecu = tokens[3];
                index = 4;
            } else if (!can && tokens.length > 4) {
                ecu = tokens[2];
                index = 3;
            } else {
                // A line too short for a header is taken whole under the name "ECU".
                ecu = "ECU";
                index = 0;
            }
            // Only non-CAN lines with a header lose their last byte, the checksum.
            int end = can || index == 0 ? tokens.length : tokens.length - 1;
            ArrayList<Integer> bytes = new ArrayList<Integer>();
            for (int i = index; i < end; i++) bytes.add(Integer.parseInt(tokens[i], 16));
            if (bytes.isEmpty()) continue;
            ArrayList<Integer> message = frames.get(ecu);
            // The first payload byte on CAN is the ISO 15765-2 PCI; its high nibble is the frame
            // type.
            if (can && index > 0) {
                int pci = bytes.get(0);
                // Single frame: the low nibble is the length; 06 41 00 BE 3F A8 13 gives six
                // bytes, and padding after them is dropped.
                if ((pci >> 4) == 0) {
                    message = new ArrayList<Integer>(bytes.subList(1, Math.min(bytes.size(), 1 + (pci & 0x0F))));
                    lengths.put(ecu, message.size());
                } else if ((pci >> 4) == 1 && bytes.size() > 1) {
                    // First frame: a 12-bit length over the PCI's low nibble and the next byte; 10
                    // 14 announces 20 bytes.
                    lengths.put(ecu, ((pci & 0x0F) << 8) | bytes.get(1));
                    message = new ArrayList<Integer>(bytes.subList(2, bytes.size()));
                } else if ((pci >> 4) == 2 && message != null) {
                    // A consecutive frame is appended to the same ECU's message after its PCI
                    // byte.
                    message.addAll(bytes.subList(1, bytes.size()));
                } else {
                    // Other frame types, and a consecutive frame with no message started, are
                    // skipped.
                    continue;
                }
            } else {
                // Non-CAN answers and headerless lines are appended line by line.
                if (message == null) message = new ArrayList<Integer>();
                // each further line of a non-CAN answer repeats the service byte and, in service
                // 09, the info type and the line's number
                else if (!can && bytes.get(0) == service + 0x40) bytes.subList(0, Math.min(bytes.size(), service == 9 ? 3 : 1)).clear();
                message.addAll(bytes);
            }
            // A 7F reply from an ECU drops that ECU's message and marks the answer negative.
            if (!message.isEmpty() && message.get(0) == 0x7F) {
                negative = true;
                frames.remove(ecu);
                continue;
            }
            frames.put(ecu, message);
        }
        Answer answer = new Answer(STATUS_OK);
        for (Map.Entry<String, ArrayList<Integer>> entry : frames.entrySet()) {
            ArrayList<Integer> message = entry.getValue();
            Integer length = lengths.get(entry.getKey());
            // Cut to the announced length, which drops padding; a message shorter than announced
            // keeps what arrived.
            int size = length == null ? message.size() : Math.min(length, message.size());
            // Messages not starting with the positive reply byte, such as a reply to another
            // service, are left out.
            if (size == 0 || message.get(0) != service + 0x40) continue;
            byte[] data = new byte[size];
            for (int i = 0; i < size; i++) data[i] = (byte) (int) message.get(i);
            answer.data.put(entry.getKey(), data);
        }
        if (!answer.data.isEmpty()) {
            // several ECUs may answer a functional request: the lowest address (the engine) first
            LinkedHashMap<String, byte[]> sorted = new LinkedHashMap<String, byte[]>();
            // Headers sort as strings, so "7E8" comes before "7E9".
            for (String ecu : new TreeSet<String>(answer.data.keySet())) {
                sorted.put(ecu, answer.data.get(ecu));
            }
            answer.data = sorted;
            return answer;
        }
        // With no usable payload, a 7F or NO DATA means not supported; anything else, such as no
        // data lines at all, means vehicle disconnected.
        if (negative || upper.contains("NO DATA")) return new Answer(STATUS_NOT_SUPPORT);
        return new Answer(STATUS_VEHICLE_DISCONNECTED);
    }

    /**
     * Adds the PIDs of a supported-PID bitmap (4 bytes from offset) to the set; true when the next
     * range is offered too.
     */
    private static boolean addBitmap(TreeSet<Integer> set, int base, byte[] data, int offset) {
        // A reply too short for four bytes adds nothing and returns false, so callers stop
        // walking.
        if (data.length < offset + 4) return false;
        // Example 0100 reply 41 00 BE 1F A8 13: 0xBE is 1011 1110, giving PIDs 01, 03, 04, 05, 06
        // and 07; 0x13 ends in 1, so PID 20 is set and true is returned.
        long bits = ((data[offset] & 0xFFL) << 24) | ((data[offset + 1] & 0xFFL) << 16)
                | ((data[offset + 2] & 0xFFL) << 8) | (data[offset + 3] & 0xFFL);
        for (int i = 0; i < 32; i++) {
            // Bit 31 - i stands for PID base + i + 1.
            if ((bits & (1L << (31 - i))) != 0) set.add(base + i + 1);
        }
        // The lowest bit is the range's last PID, which announces the next bitmap.
        return (bits & 1L) != 0;
    }

    /**
     * Adds each ECU's 0100 bitmap, then asks 0120, 0140 and so on while the previous range's last
     * PID is in the set, so the result is the union over all ECUs.
     */
    private void readSupportedBitmaps(Answer first) {
        for (byte[] data : first.data.values()) {
            addBitmap(supportedPids, 0, data, 2);
        }
        // base is both the next request and the PID that announces it.
        for (int base = 0x20; base <= 0xE0 && supportedPids.contains(base); base += 0x20) {
            Answer next = request(String.format(Locale.US, "01%02X", base));
            if (next.status != STATUS_OK) break;
            for (byte[] data : next.data.values()) {
                addBitmap(supportedPids, base, data, 2);
            }
        }
    }

    private static byte[] tail(byte[] data, int from) {
        // An offset at or past the end gives an empty array, which PidItem.value turns into null.
        return from >= data.length ? new byte[0] : java.util.Arrays.copyOfRange(data, from, data.length);
    }

    private static int word(byte[] data, int index) {
        // Unsigned big-endian 16-bit value; 01 F4 gives 500.
        return ((data[index] & 0xFF) << 8) | (data[index + 1] & 0xFF);
    }

    /**
     * Printable text of a service 09 answer (VIN, calibration id, ECU name): the bytes after the
     * count byte, without padding.
     */
    private static String vehicleText(byte[] data, int from) {
        // Keeps only printable ASCII, so zero padding and stray line counters vanish; leading and
        // trailing spaces are trimmed.
        StringBuilder text = new StringBuilder();
        for (int i = from; i < data.length; i++) {
            if (data[i] >= 0x20 && data[i] < 0x7F) text.append((char) data[i]);
        }
        return text.toString().trim();
    }

    private static String format(double value) {
        // Locale.US keeps the decimal point a '.', whatever the device locale.
        return String.format(Locale.US, "%.2f", value);
    }

    // ---------------------------------------------------------------- the PID items

    private static PidItem item(int id) {
        // Linear search by the app's id; null for an unknown id.
        for (PidItem item : PID_ITEMS) {
            if (item.id == id) return item;
        }
        return null;
    }

    /**
     * One item of the app's PID list (its numbering, names and units, see DataInitializer): which
     * service 01 PID carries it, where, and how it is scaled (SAE J1979).
     */
    private static class PidItem {
        /**
         * The app's item number, the key used by steps 15, 31 and 32.
         */
        final int id;
        /**
         * Service 01 PID that carries the item; several items may share one.
         */
        final int pid;
        /**
         * Index of the item's first byte within the PID's data; 1 reads the second byte, as for
         * bank 3 and 4 trims and fuel system 2.
         */
        final int offset;
        /**
         * Selects the scaling formula in value() and the text form in text().
         */
        final String kind;
        final String name;
        final String simpleName;
        final String unit;
        /**
         * Display range in metric units; info converts it when imperial is chosen.
         */
        final double min;
        final double max;

        PidItem(int id, int pid, int offset, String kind, String name, String simpleName, String unit, double min, double max) {
            this.id = id;
            this.pid = pid;
            this.offset = offset;
            this.kind = kind;
            this.name = name;
            this.simpleName = simpleName;
            this.unit = unit;
            this.min = min;
            this.max = max;
        }

        /**
         * Example coolant temperature, ℃ with -40 to 215, under unitStandard 1 gives ℉ with min
         * -40 and max 419.
         */
        JSONObject info(int unitStandard) throws JSONException {
            JSONObject json = new JSONObject();
            json.put("pid", id);
            json.put("name", name);
            json.put("simpleName", simpleName);
            json.put("unit", unitStandard == 1 ? imperialUnit(unit) : unit);
            // Bounds are rounded to whole numbers after conversion.
            json.put("min", (int) Math.round(unitStandard == 1 ? imperial(unit, min) : min));
            json.put("max", (int) Math.round(unitStandard == 1 ? imperial(unit, max) : max));
            return json;
        }

        /**
         * The value scaled from the PID's data bytes (A first): {text, unit, valueType}; null when
         * the bytes are missing.
         */
        String[] value(byte[] data, int unitStandard) {
            // data starts at byte A of the PID, the service and PID bytes already removed; offset
            // shifts which byte counts as A.
            int o = offset;
            if (data.length <= o) return null;
            int a = data[o] & 0xFF;
            // b, c and d are -1 beyond the data, so kinds needing them can refuse a short reply.
            int b = data.length > o + 1 ? data[o + 1] & 0xFF : -1;
            int c = data.length > o + 2 ? data[o + 2] & 0xFF : -1;
            int d = data.length > o + 3 ? data[o + 3] & 0xFF : -1;
            double v;
            // Kinds needing one byte are handled first; the rest need two bytes at least.
            switch (kind) {
                case "text":
                    return new String[]{text(a, b), unit, "2"};
                case "pct":
                    // a = 255 gives 100 and a = 128 gives 50.20.
                    v = a * 100.0 / 255;
                    break;
                case "temp":
                    v = a - 40;
                    break;
                case "trim":
                    // a = 128 gives 0 and a = 0 gives -100.
                    v = (a - 128) * 100.0 / 128;
                    break;
                case "byte":
                    v = a;
                    break;
                case "x3":
                    v = a * 3;
                    break;
                case "adv":
                    v = a / 2.0 - 64;
                    break;
                case "o2v":
                    v = a / 200.0;
                    break;
                default:
                    // An unknown kind also returns null below.
                    if (b < 0) return null;
                    int w = (a << 8) | b;
                    switch (kind) {
                        case "rpm":
                            v = w / 4.0;
                            break;
                        case "word":
                            v = w;
                            break;
                        case "maf":
                            v = w / 100.0;
                            break;
                        case "frpRel":
                            v = w * 0.079;
                            break;
                        case "x10":
                            v = w * 10;
                            break;
                        case "lambda":
                            v = w * 2.0 / 65536;
                            break;
                        case "lambdaV":
                            if (d < 0) return null;
                            // Reads C and D, while the lambda item of the same PID reads A and B;
                            // C D = 80 00 gives 4.00 V.
                            v = ((c << 8) | d) * 8.0 / 65536;
                            break;
                        case "lambdaI":
                            if (d < 0) return null;
                            v = ((c << 8) | d) / 256.0 - 128;
                            break;
                        case "vp":
                            // Read as signed: FF FC gives -4 / 4 = -1 Pa.
                            v = (short) w / 4.0;
                            break;
                        case "cat":
                            v = w / 10.0 - 40;
                            break;
                        case "volt":
                            v = w / 1000.0;
                            break;
                        case "loadAbs":
                            v = w * 100.0 / 255;
                            break;
                        case "vpa":
                            v = w / 200.0;
                            break;
                        case "vps":
                            // Offset by 32767, so 00 00 gives -32767 Pa.
                            v = w - 32767;
                            break;
                        case "inj":
                            v = w / 128.0 - 210;
                            break;
                        case "rate":
                            v = w / 20.0;
                            break;
                        default:
                            return null;
                    }
                    break;
            }
            // Whole kinds are printed rounded without decimals with valueType 0; the others get
            // two decimals with valueType 1.
            boolean whole = kind.equals("temp") || kind.equals("byte") || kind.equals("x3") || kind.equals("word")
                    || kind.equals("x10") || kind.equals("vps");
            String u = unit;
            // Converted only when the unit has an imperial form, and converted values get
            // decimals; coolant a = 123 gives 83 ℃, shown as "181.40" ℉.
            if (unitStandard == 1 && !imperialUnit(unit).equals(unit)) {
                v = imperial(unit, v);
                u = imperialUnit(unit);
                whole = false;
            }
            // Three strings: the shown value, the unit after conversion, and the value type.
            return new String[]{whole ? Long.toString(Math.round(v)) : format(v), u, whole ? "0" : "1"};
        }

        private String text(int a, int b) {
            // Example PID 02 bytes 01 33 give P0133, and PID 03 with a = 2 gives CL.
            switch (pid) {
                case 0x02:
                    // With only one byte the frozen code is shown as "".
                    return b < 0 ? "" : decodeDtc((byte) a, (byte) b);
                case 0x03:
                    return fuelSystem(a);
                case 0x12:
                    return a == 1 ? "UPS" : a == 2 ? "DNS" : a == 4 ? "OFF" : a == 8 ? "DIAG" : "";
                case 0x1E:
                    return (a & 1) != 0 ? "ON" : "OFF";
                case 0x51:
                    return fuelType(a);
                default:
                    return Integer.toString(a);
            }
        }
    }

    private static String fuelSystem(int a) {
        // Status bytes not listed give "".
        switch (a) {
            case 0x01:
                return "OL";
            case 0x02:
                return "CL";
            case 0x04:
                return "OL-Drive";
            case 0x08:
                return "OL-Fault";
            case 0x10:
                return "CL-Fault";
            default:
                return "";
        }
    }

    private static String fuelType(int a) {
        String[] types = {"", "GAS", "METH", "ETH", "DSL", "LPG", "CNG", "PROP", "ELEC", "BI_GAS",
                "BI_METH", "BI_ETH", "BI_LPG", "BI_CNG", "BI_PROP", "BI_ELEC", "BI_MIX", "HYB_GAS",
                "HYB_ETH", "HYB_DSL", "HYB_ELEC", "HYB_MIX", "HYB_REG"};
        // Index 0 gives "", and a byte past the table is shown as its number.
        return a < types.length ? types[a] : Integer.toString(a);
    }

    private static String imperialUnit(String unit) {
        // Units not listed, such as "%" or "V", stay as they are, which is how value() decides not
        // to convert.
        switch (unit) {
            case "℃":
                return "℉";
            case "km/h":
                return "mph";
            case "kPa":
            case "kpa":
                return "psi";
            case "km":
                return "mile";
            case "g/s":
                return "lb/min";
            case "L/h":
                return "gal/h";
            case "Pa":
                return "inH2O";
            default:
                return unit;
        }
    }

    private static double imperial(String unit, double value) {
        // Example 100 km/h gives 100 / 1.609344, shown as 62.14 mph.
        switch (unit) {
            case "℃":
                return value * 9 / 5 + 32;
            case "km/h":
            case "km":
                return value / 1.609344;
            case "kPa":
            case "kpa":
                return value * 0.1450377;
            case "g/s":
                return value * 0.1322774;
            case "L/h":
                return value * 0.2641720;
            case "Pa":
                return value * 0.0040146;
            default:
                return value;
        }
    }

    /**
     * Filled once by the static block; its order is the order of the step 12 and step 16 lists.
     */
    private static final List<PidItem> PID_ITEMS = new ArrayList<PidItem>();

    private static void add(int id, int pid, int offset, String kind, String name, String simpleName, String unit, double min, double max) {
        PID_ITEMS.add(new PidItem(id, pid, offset, kind, name, simpleName, unit, min, max));
    }

    static {
        // Ids are the app's numbering; items listed under one PID with different offsets read
        // different bytes of that PID.
        add(2, 0x02, 0, "text", "DTC that caused required freeze frame data storage", "DTCFRZF", " ", 0, 100);
        add(3, 0x03, 0, "text", "Fuel system 1 status", "FUELSYS1", " ", 0, 100);
        add(4, 0x03, 1, "text", "Fuel system 2 status", "FUELSYS2", " ", 0, 100);
        add(5, 0x04, 0, "pct", "Calculated LOAD Value", "LOAD_PCT", "%", 0, 100);
        add(6, 0x05, 0, "temp", "Engine Coolant Temperature", "ECT", "℃", -40, 215);
        add(7, 0x06, 0, "trim", "Short Term Fuel Trim - Bank 1", "SHRTFT1", "%", -100, 99);
        add(8, 0x06, 1, "trim", "Short Term Fuel Trim - Bank 3", "SHRTFT3", "%", -100, 99);
        add(9, 0x07, 0, "trim", "Long Term Fuel Trim - Bank 1", "LONGFT1", "%", -100, 99);
        add(10, 0x07, 1, "trim", "Long Term Fuel Trim - Bank 3", "LONGFT3", "%", -100, 99);
        add(11, 0x08, 0, "trim", "Short Term Fuel Trim - Bank 2", "SHRTFT2", "%", -100, 99);
        add(12, 0x08, 1, "trim", "Short Term Fuel Trim - Bank 4", "SHRTFT4", "%", -100, 99);
        add(13, 0x09, 0, "trim", "Long Term Fuel Trim - Bank 2", "LONGFT2", "%", -100, 99);
        add(14, 0x09, 1, "trim", "Long Term Fuel Trim - Bank 4", "LONGFT4", "%", -100, 99);
        add(15, 0x0A, 0, "x3", "Fuel Rail Pressure (gauge)", "FRP", "kPa", 0, 765);
        add(16, 0x0B, 0, "byte", "Intake Manifold Absolute Pressure", "MAP", "kPa", 0, 100);
        add(17, 0x0C, 0, "rpm", "Engine RPM", "RPM", "/min", 0, 8000);
        add(18, 0x0D, 0, "byte", "Vehicle Speed", "VSS", "km/h", 0, 200);
        add(19, 0x0E, 0, "adv", "Ignition Timing Advance for #1 Cylinder", "SPARKADV", "°", -64, 63);
        add(20, 0x0F, 0, "temp", "Intake Air Temperature", "IAT", "℃", 0, 80);
        add(21, 0x10, 0, "maf", "Air Flow Rate from Mass Air Flow Sensor", "MAF", "g/s", 0, 70);
        add(22, 0x11, 0, "pct", "Absolute Throttle Position", "TP", "%", 0, 100);
        add(23, 0x12, 0, "text", "Commanded Secondary Air Status", "AIR_STAT", " ", 0, 100);
        // For i from 0 to 7 builds the oxygen sensor items, bank i / 4 + 1 and sensor i % 4 + 1;
        // ids step by two so each pair interleaves. Example i = 5: B2-S2 with ids 34 and 35 from
        // PID 19, 56 and 57 from 29, 80 and 81 from 39.
        for (int i = 0; i < 8; i++) {
            String location = "(B" + (i / 4 + 1) + "-S" + (i % 4 + 1) + ")";
            String shortLocation = "" + (i / 4 + 1) + (i % 4 + 1);
            add(24 + i * 2, 0x14 + i, 0, "o2v", "Oxygen Sensor Output Voltage " + location, "O2S" + shortLocation, "V", 0, 2);
            add(25 + i * 2, 0x14 + i, 1, "trim", "Short Term Fuel Trim " + location, "SHRTFT" + shortLocation, "%", -100, 99);
            add(46 + i * 2, 0x24 + i, 0, "lambda", "Equivalence Ratio (lambda)" + location, "LAMBDA" + shortLocation, "", 0, 2);
            add(47 + i * 2, 0x24 + i, 0, "lambdaV", "Oxygen Sensor Voltage " + location, "O2S" + shortLocation, "V", 0, 8);
            add(70 + i * 2, 0x34 + i, 0, "lambda", "Equivalence Ratio (lambda)" + location, "LAMBDA" + shortLocation, "", 0, 2);
            add(71 + i * 2, 0x34 + i, 0, "lambdaI", "Oxygen Sensor Current " + location, "O2S" + shortLocation, "mA", -128, 255);
        }
        // The remaining items follow the sensor loop; ids left unused by it, such as 40 to 45, are
        // filled here.
        add(40, 0x1C, 0, "text", "OBD requirements", "OBDSUP", " ", 0, 100);
        add(41, 0x1E, 0, "text", "Auxiliary Input Status", "PTO_STAT", " ", 0, 100);
        add(42, 0x1F, 0, "word", "Time Since Engine Start", "RUNTM", "sec", 0, 65535);
        add(43, 0x21, 0, "word", "Distance Traveled While MIL is Activated", "MIL_DIST", "km", 0, 62235);
        add(44, 0x22, 0, "frpRel", "Fuel Rail Pressure relative to manifold vacuum", "FRP", "kPa", 0, 5177);
        add(45, 0x23, 0, "x10", "Fuel Rail Pressure", "FRP", "kPa", 0, 655350);
        add(62, 0x2C, 0, "pct", "Commanded EGR", "EGR_PCT", "%", 0, 100);
        add(63, 0x2D, 0, "trim", "EGR Error", "EGR_ERR", "%", -100, 99);
        add(64, 0x2E, 0, "pct", "Commanded Evaporative Purge", "EVAP_PCT", "%", 0, 100);
        add(65, 0x2F, 0, "pct", "Fuel Level Input", "FLI", "%", 0, 100);
        add(66, 0x30, 0, "byte", "Number of warm-ups since DTCs cleared", "WARM_UPS", " ", 0, 255);
        add(67, 0x31, 0, "word", "Distance traveled since DTCs cleared", "CLR_DIST", "km", 0, 65535);
        add(68, 0x32, 0, "vp", "Evap System Vapor Pressure", "VP", "Pa", -8192, 8192);
        add(69, 0x33, 0, "byte", "Barometric Pressure", "BARO", "kPa", 0, 110);
        add(86, 0x3C, 0, "cat", "Catalyst Temperature Bank 1,Sensor 1", "CATEMP11", "℃", -40, 6531);
        add(87, 0x3D, 0, "cat", "Catalyst Temperature Bank 2,Sensor 1", "CATEMP21", "℃", -40, 6531);
        add(88, 0x3E, 0, "cat", "Catalyst Temperature Bank 1,Sensor 2", "CATEMP12", "℃", -40, 6531);
        add(89, 0x3F, 0, "cat", "Catalyst Temperature Bank 2,Sensor 2", "CATEMP22", "℃", -40, 6531);
        add(90, 0x42, 0, "volt", "Control module voltage", "VPWR", "V", 0, 20);
        add(91, 0x43, 0, "loadAbs", "Absolute Load Value", "LOAD_ABS", "%", 0, 29126);
        add(92, 0x44, 0, "lambda", "Fuel/Air Commanded Equivalence Ratio", "LAMBDA", " ", 0, 2);
        add(93, 0x45, 0, "pct", "Relative Throttle Position", "TP_R", "%", 0, 100);
        add(94, 0x46, 0, "temp", "Ambient air temperature", "AAT", "℃", -40, 215);
        add(95, 0x47, 0, "pct", "Absolute Throttle Position B", "TP_B", "%", 0, 100);
        add(96, 0x48, 0, "pct", "Absolute Throttle Position C", "TP_C", "%", 0, 100);
        add(97, 0x49, 0, "pct", "Accelerator Pedal Position D", "APP_D", "%", 0, 100);
        add(98, 0x4A, 0, "pct", "Accelerator Pedal Position E", "APP_E", "%", 0, 100);
        add(99, 0x4B, 0, "pct", "Accelerator Pedal Position F", "APP_F", "%", 0, 100);
        add(100, 0x4C, 0, "pct", "Commanded Throttle Actuator Control", "TAC_PCT", "%", 0, 100);
        add(101, 0x4D, 0, "word", "Engine run time while MIL is ON", "MIL_TIME", "", 0, 65535);
        add(102, 0x4E, 0, "word", "Engine run time since DTCs cleared", "CLR_TIME", "", 0, 65535);
        add(103, 0x51, 0, "text", "Type of fuel currently", "FUEL_TYP", " ", 0, 100);
        add(104, 0x52, 0, "pct", "Alcohol Fuel Percentage", "ALCH_PCT", "%", 0, 100);
        add(105, 0x53, 0, "vpa", "Absolute Evap System Vapor Pressure", "VPA", "kPa", 0, 328);
        add(106, 0x54, 0, "vps", "Evap System Vapor Pressure", "VP", "Pa", -32767, 32768);
        add(107, 0x55, 0, "trim", "Short Term Sec. O2 Sensor Fuel Trim-B1", "STSO2FT1", "%", -100, 99);
        add(108, 0x55, 1, "trim", "Short Term Sec. O2 Sensor Fuel Trim-B3", "STSO2FT3", "%", -100, 99);
        add(109, 0x56, 0, "trim", "Long Term Sec. O2 Sensor Fuel Trim-B1", "LGSO2FT1", "%", -100, 99);
        add(110, 0x56, 1, "trim", "Long Term Sec. O2 Sensor Fuel Trim-B3", "LGSO2FT3", "%", -100, 99);
        add(111, 0x57, 0, "trim", "Short Term Sec. O2 Sensor Fuel Trim-B2", "STSO2FT2", "%", -100, 99);
        add(112, 0x57, 1, "trim", "Short Term Sec. O2 Sensor Fuel Trim-B4", "STSO2FT4", "%", -100, 99);
        add(113, 0x58, 0, "trim", "Long Term Sec. O2 Sensor Fuel Trim-B2", "LGSO2FT2", "%", -100, 99);
        add(114, 0x58, 1, "trim", "Long Term Sec. O2 Sensor Fuel Trim-B4", "LGSO2FT4", "%", -100, 99);
        add(115, 0x59, 0, "x10", "Fuel Rail Pressure (absolute)", "FRP", "kPa", 0, 65535);
        add(116, 0x5A, 0, "pct", "Relative Accelerator Pedal Position", "APP_R", "%", 0, 100);
        add(117, 0x5B, 0, "pct", "Hybrid Battery Pack Remaining Life", "BAT_PWR", "%", 0, 100);
        add(118, 0x5C, 0, "temp", "Engine Oil Temperature", "EOT", "℃", -40, 210);
        add(119, 0x5D, 0, "inj", "Fuel Injection Timing", "FUEL_TIMIN", "°", -210, 302);
        add(120, 0x5E, 0, "rate", "Engine Fuel Rate", "FUELRATE", "L/h", 0, 3277);
        add(121, 0x5F, 0, "byte", "Emission requirements", "EMIS_SUP", " ", 0, 100);
    }
}
