/*
 * Drives the SDK's numbered jobs end to end against a simulated dongle. Each test writes a vehicle
 * description as key=value lines, installs a SimulatedDongle over it and starts SdkBehindLicence.
 * It then sends jobs with JSON arguments through run() and reads each answer with await(job,
 * timeout in milliseconds). Job 202 links the dongle and job 300 connects to the vehicle; linked()
 * and vehicle() perform them in that order, and most tests run their job after both. Answers carry
 * a status, 0 on success, plus job-specific fields checked against values that follow from the
 * vehicle file.
 */
package com.telmeno.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.telmeno.sim.SimulatedDongle;
import com.telmeno.sim.Vehicle;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The vehicle jobs of the OBD session (com.myapplication.AppConfig behind DiagnosticCommandHandler)
 * through the SDK's run(), against the simulated dongle with a vehicle file each test writes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ObdJobsTest {

    /**
     * Gives each test a fresh directory; newFile throws if the name already exists, so linked()
     * can run only once per test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Baseline vehicle with two ECUs, where keys prefixed 7E9 apply to the second one; the pid.*,
     * freeze.* and mid.* values are raw hex bytes the SDK decodes and scales. Tests append lines
     * to it or remove one to vary it.
     */
    private static final String CAR = "ecus=7E8,7E9\n"
            + "vin=WVWZZZ1KZAW000123\n"
            + "sn=3310A0009876\n"
            + "mil=on\n"
            + "stored=P0301,C0035\n"
            + "pending=B1234\n"
            + "permanent=P0301\n"
            + "monitors=MIS,FUEL,CCM,CAT,EVAP,O2S\n"
            + "incomplete=CAT\n"
            + "incomplete.cycle=CAT,EVAP\n"
            + "pid.05=5A\n"
            + "pid.0C=0B B8\n"
            + "pid.0D=64\n"
            + "freeze=P0301\n"
            + "freeze.0C=0F A0\n"
            + "freeze.05=6E\n"
            + "calid=CAL0001\n"
            + "cvn=0A1B2C3D\n"
            + "mid.01=01 0A 0190 0000 0384\n"
            + "evap.test=true\n"
            + "battery=12.4\n"
            + "7E9.stored=U0100\n";

    /**
     * Set by linked() so a test can act on the simulated link afterwards, as the link-loss test
     * does.
     */
    private SimulatedDongle dongle;

    /**
     * Writes the vehicle file, installs the dongle for it, starts the SDK and runs job 202 with
     * the dongle's name and address. It fails the test unless the link answers status 0 within 5
     * seconds, and leaves the vehicle connection (job 300) to the caller.
     */
    private SdkBehindLicence linked(String car) throws Exception {
        File file = folder.newFile("car.properties");
        Files.write(file.toPath(), car.getBytes(StandardCharsets.UTF_8));
        Context context = RuntimeEnvironment.getApplication();
        dongle = SimulatedDongle.install(context, Vehicle.load(file));
        SdkBehindLicence sdk = SdkBehindLicence.start(context);
        sdk.run(202, "{\"name\":\"" + dongle.name() + "\",\"deviceId\":\"" + dongle.address() + "\",\"type\":2}");
        assertEquals(0, sdk.await(202, 5000).getInt("status"));
        return sdk;
    }

    /**
     * Adds the vehicle connection (job 300, 10 s wait) on top of the link, for tests whose jobs
     * need a connected vehicle.
     */
    private SdkBehindLicence vehicle(String car) throws Exception {
        SdkBehindLicence sdk = linked(car);
        sdk.run(300, "{}");
        assertEquals(0, sdk.await(300, 10000).getInt("status"));
        return sdk;
    }

    @Test
    public void connectVehicleReadsVersionEcusAndVin() throws Exception {
        // Only linked, so the test runs job 300 itself and inspects its answer.
        SdkBehindLicence sdk = linked(CAR);

        sdk.run(300, "{}");

        JSONObject link = sdk.await(300, 10000);
        assertEquals(0, link.getInt("status"));
        assertEquals("WVWZZZ1KZAW000123", link.getString("vin"));
        assertEquals("ELM327 v1.5", link.getString("firmwareVersion"));
        assertEquals("3310A0009876", link.getString("sn"));
        // ecus gives the last byte of each header in the ecus= line, so 7E8 becomes E8 and 7E9
        // becomes E9; the firmware version is not in the file and comes from the simulated dongle.
        assertEquals("[\"E8\",\"E9\"]", link.getJSONArray("ecus").toString());
    }

    @Test
    public void noVehicleAnswersStatusOne() throws Exception {
        // connected=false makes the vehicle unreachable; the wait is 15 s here instead of 10.
        SdkBehindLicence sdk = linked(CAR + "connected=false\n");

        sdk.run(300, "{}");

        assertEquals(1, sdk.await(300, 15000).getInt("status"));
    }

    @Test
    public void readAllCodesOfTheThreeLists() throws Exception {
        SdkBehindLicence sdk = vehicle(CAR);

        sdk.run(302, "{\"make\":0}");

        JSONObject all = sdk.await(302, 10000);
        assertEquals(0, all.getInt("status"));
        // codes holds three lists: stored, pending and permanent. The stored list merges both
        // ECUs, P0301 and C0035 from the first and then U0100 from 7E9.stored.
        JSONArray codes = all.getJSONArray("codes");
        assertEquals("P0301", codes.getJSONArray(0).getJSONObject(0).getString("code"));
        assertEquals("C0035", codes.getJSONArray(0).getJSONObject(1).getString("code"));
        assertEquals("U0100", codes.getJSONArray(0).getJSONObject(2).getString("code"));
        assertEquals("B1234", codes.getJSONArray(1).getJSONObject(0).getString("code"));
        assertEquals(1, codes.getJSONArray(2).length());
    }

    @Test
    public void nonCanCarGivesTheWholeVinAndEveryStoredCode() throws Exception {
        // A minimal file with protocol=3 and no ecus, sn or other keys; the VIN must come back
        // whole and all four stored codes in file order.
        SdkBehindLicence sdk = linked("protocol=3\nvin=JT2BG22K1W0123456\nstored=P0301,P0420,C0035,U0100\n");

        sdk.run(300, "{}");
        JSONObject link = sdk.await(300, 10000);
        assertEquals(0, link.getInt("status"));
        assertEquals("JT2BG22K1W0123456", link.getString("vin"));

        sdk.run(302, "{\"make\":0}");
        JSONArray stored = sdk.await(302, 10000).getJSONArray("codes").getJSONArray(0);
        StringBuilder codes = new StringBuilder();
        // Each code is followed by a space, so the expected string ends in one.
        for (int i = 0; i < stored.length(); i++) codes.append(stored.getJSONObject(i).getString("code")).append(' ');
        assertEquals("P0301 P0420 C0035 U0100 ", codes.toString());
    }

    @Test
    public void clearCodesLeavesOnlyPermanentOnes() throws Exception {
        SdkBehindLicence sdk = vehicle(CAR);

        // Clear takes null arguments rather than "{}".
        sdk.run(305, null);
        assertEquals(0, sdk.await(305, 10000).getInt("status"));

        sdk.run(302, "{\"make\":0}");
        JSONArray codes = sdk.await(302, 10000).getJSONArray("codes");
        // After clearing, stored and pending are empty while the permanent list still holds its
        // one code.
        assertEquals(0, codes.getJSONArray(0).length());
        assertEquals(0, codes.getJSONArray(1).length());
        assertEquals(1, codes.getJSONArray(2).length());
    }

    @Test
    public void clearRefusedWhileTheEngineRuns() throws Exception {
        // Refusal is set for both ECUs, and the answer is status 1.
        SdkBehindLicence sdk = vehicle(CAR + "clear.refuse=true\n7E9.clear.refuse=true\n");

        sdk.run(305, null);

        assertEquals(1, sdk.await(305, 10000).getInt("status"));
    }

    @Test
    public void livePidIsReadAndScaled() throws Exception {
        SdkBehindLicence sdk = vehicle(CAR);

        // In the SDK's numbering pid 17 is engine speed, with unit /min as pidInfoFromTheList
        // checks.
        sdk.run(308, "{\"pid\":17,\"loop\":0}");

        JSONObject rpm = sdk.await(308, 10000);
        assertEquals(0, rpm.getInt("status"));
        // pid.0C is 0B B8, 0x0BB8 = 3000; the standard formula (256A+B)/4 gives 750, formatted
        // with two decimals.
        assertEquals("750.00", rpm.getJSONObject("value").getString("value"));
    }

    @Test
    public void unsupportedPidAnswersNotSupported() throws Exception {
        SdkBehindLicence sdk = vehicle(CAR);

        // pid 21 has no pid.* entry in the file; status 10 is also what a missing freeze frame
        // answers.
        sdk.run(308, "{\"pid\":21,\"loop\":0}");

        assertEquals(10, sdk.await(308, 10000).getInt("status"));
    }

    @Test
    public void dataStreamGivesEachPidThenTheRound() throws Exception {
        SdkBehindLicence sdk = vehicle(CAR);

        // Two pids in one request; each await on 307 returns the next answer in turn.
        sdk.run(307, "{\"loop\":0,\"pids\":[{\"pid\":18},{\"pid\":6}]}");

        JSONObject speed = sdk.await(307, 10000);
        assertEquals(18, speed.getInt("pid"));
        // pid.0D is 0x64 = 100 km/h, given without decimals.
        assertEquals("100", speed.getJSONObject("value").getString("value"));
        JSONObject coolant = sdk.await(307, 10000);
        // pid.05 is 0x5A = 90, less the standard offset of 40, giving 50.
        assertEquals("50", coolant.getJSONObject("value").getString("value"));
        JSONObject round = sdk.await(307, 10000);
        // After one answer per pid comes a round answer with event 1 that holds both values
        // together.
        assertEquals(1, round.getInt("event"));
        assertEquals(2, round.getJSONArray("values").length());
    }

    @Test
    public void imperialUnitsConvert() throws Exception {
        SdkBehindLicence sdk = vehicle(CAR);
        // unitStandard 1 selects imperial units; the answer is awaited so the setting is in place
        // before the read.
        sdk.run(107, "{\"unitStandard\":1}");
        sdk.await(107, 5000);

        sdk.run(308, "{\"pid\":18,\"loop\":0}");

        // 100 km/h times 0.621371 is 62.1371 mph, shown as 62.14.
        assertEquals("62.14", sdk.await(308, 10000).getJSONObject("value").getString("value"));
    }

    @Test
    public void supportedPidsFollowTheBitmaps() throws Exception {
        SdkBehindLicence sdk = vehicle(CAR);

        sdk.run(306, null);

        JSONObject supported = sdk.await(306, 10000);
        assertEquals(0, supported.getInt("status"));
        JSONArray pids = supported.getJSONArray("pids");
        // Three pid.* keys in the file give three entries, coolant (pid 6) first and Engine RPM
        // second.
        assertEquals(3, pids.length());
        assertEquals(6, pids.getJSONObject(0).getInt("pid"));
        assertEquals("Engine RPM", pids.getJSONObject(1).getString("name"));
    }

    @Test
    public void freezeFrameOfTheStoredCode() throws Exception {
        SdkBehindLicence sdk = vehicle(CAR);

        sdk.run(310, null);

        JSONObject frame = sdk.await(310, 10000);
        assertEquals(0, frame.getInt("status"));
        JSONArray pids = frame.getJSONArray("pids");
        // The first entry carries the code from freeze=; freeze.05 6E = 110 - 40 = 70 and
        // freeze.0C 0F A0 = 4000 / 4 = 1000.00.
        assertEquals("P0301", pids.getJSONObject(0).getString("value"));
        assertEquals("70", pids.getJSONObject(1).getString("value"));
        assertEquals("1000.00", pids.getJSONObject(2).getString("value"));
    }

    @Test
    public void noFreezeFrameIsNotSupported() throws Exception {
        // Only the freeze= line is dropped, so freeze.0C and freeze.05 remain in the file, yet the
        // job answers status 10.
        SdkBehindLicence sdk = vehicle(CAR.replace("freeze=P0301\n", ""));

        sdk.run(310, null);

        assertEquals(10, sdk.await(310, 10000).getInt("status"));
    }

    @Test
    public void readinessOfTheMonitors() throws Exception {
        SdkBehindLicence sdk = vehicle(CAR);

        sdk.run(311, null);

        JSONObject readiness = sdk.await(311, 10000);
        assertEquals(0, readiness.getInt("status"));
        JSONObject cleared = readiness.getJSONObject("sinceDTCsCleared");
        // mil=on gives milStatus 1; dtcCount 2 counts the first ECU's two stored codes and not
        // 7E9's U0100.
        assertEquals(1, cleared.getInt("milStatus"));
        assertEquals(2, cleared.getInt("dtcCount"));
        JSONArray monitors = cleared.getJSONArray("data");
        assertEquals("MIS", monitors.getJSONObject(0).getString("simpleName"));
        // A monitor listed in monitors= and complete reads 2 (MIS); one also in incomplete= reads
        // 3 (CAT); HCAT, absent from monitors=, reads 1.
        assertEquals(2, monitors.getJSONObject(0).getInt("status"));
        assertEquals("CAT", monitors.getJSONObject(3).getString("simpleName"));
        assertEquals(3, monitors.getJSONObject(3).getInt("status"));
        assertEquals("HCAT", monitors.getJSONObject(4).getString("simpleName"));
        assertEquals(1, monitors.getJSONObject(4).getInt("status"));
        // The current-cycle group is fed by incomplete.cycle, and its sixth entry reads 3.
        assertEquals(3, readiness.getJSONObject("thisDrivingCycle").getJSONArray("data").getJSONObject(5).getInt("status"));
    }

    @Test
    public void batteryVoltage() throws Exception {
        SdkBehindLicence sdk = vehicle(CAR);

        sdk.run(404, "{\"loop\":0}");

        JSONObject battery = sdk.await(404, 10000);
        assertEquals(0, battery.getInt("status"));
        // battery=12.4 comes back as a number, compared within 0.001.
        assertEquals(12.4, battery.getDouble("voltage"), 0.001);
    }

    @Test
    public void vehicleInformation() throws Exception {
        SdkBehindLicence sdk = vehicle(CAR);

        sdk.run(318, null);

        JSONObject info = sdk.await(318, 10000);
        assertEquals(0, info.getInt("status"));
        // The first entry of vins, cids and cvns matches vin=, calid= and cvn= respectively.
        assertEquals("WVWZZZ1KZAW000123", info.getJSONArray("vins").getJSONObject(0).getString("vin"));
        assertEquals("CAL0001", info.getJSONArray("cids").getJSONObject(0).getString("cid"));
        assertEquals("0A1B2C3D", info.getJSONArray("cvns").getJSONObject(0).getString("cvn"));
    }

    @Test
    public void oxygenSensorMonitorResults() throws Exception {
        SdkBehindLicence sdk = vehicle(CAR);

        sdk.run(314, "{\"type\":0}");

        JSONObject monitors = sdk.await(314, 10000);
        assertEquals(0, monitors.getInt("status"));
        // mid.01 holds the test value 0x0190 = 400 between the limits 0x0000 and 0x0384 = 900; at
        // 0.122 mV per count, unit 0x0A in the standard, 400 gives 48.80 mV, and result reads 0.
        JSONObject test = monitors.getJSONArray("mids").getJSONObject(0).getJSONArray("tids").getJSONObject(0);
        assertEquals("48.80", test.getString("value"));
        assertEquals("mV", test.getString("unit"));
        assertEquals(0, test.getInt("result"));
    }

    @Test
    public void codeDetailChecksTheCode() throws Exception {
        SdkBehindLicence sdk = vehicle(CAR);

        sdk.run(304, "{\"code\":\"P0301\",\"make\":0}");
        JSONObject detail = sdk.await(304, 5000);
        assertEquals(0, detail.getInt("status"));
        // The text for P0301 mentions a misfire and comes from the code database rather than the
        // vehicle file.
        assertTrue(detail.getString("detail").contains("Misfire"));

        sdk.run(304, "{\"code\":\"X0301\",\"make\":0}");
        // X is none of the letters P, C, B or U, so the job answers status 305 instead of a
        // detail.
        assertEquals(305, sdk.await(304, 5000).getInt("status"));
    }

    @Test
    public void linkLostDuringAJobAnswersNotConnected() throws Exception {
        SdkBehindLicence sdk = vehicle(CAR);
        // dropLink ends the simulated link; the 203 answer is awaited but not checked, so the SDK
        // has seen the loss before the next job.
        dongle.dropLink();
        sdk.await(203, 3000);

        sdk.run(404, "{\"loop\":0}");

        // A job issued after the link is gone answers 206.
        assertEquals(206, sdk.await(404, 10000).getInt("status"));
    }

    @Test
    public void codeDefinitionsForAList() throws Exception {
        SdkBehindLicence sdk = vehicle(CAR);

        sdk.run(315, "{\"codes\":[{\"code\":\"P0301\"},{\"code\":\"U0100\"}],\"make\":0}");

        JSONObject defines = sdk.await(315, 5000);
        assertEquals(0, defines.getInt("status"));
        assertEquals("U0100", defines.getJSONArray("data").getJSONObject(1).getString("code"));
        // Definitions come back in request order, and U0100 is placed in the Network domain.
        assertEquals("Network", defines.getJSONArray("data").getJSONObject(1).getString("domain"));
    }

    @Test
    public void codeDefinitionsRefuseAListWithABadCode() throws Exception {
        SdkBehindLicence sdk = vehicle(CAR);

        sdk.run(315, "{\"codes\":[{\"code\":\"X0301\"},{\"code\":\"P0301\"}],\"make\":0}");

        // One invalid code fails the whole list with 305, even though P0301 is valid.
        assertEquals(305, sdk.await(315, 5000).getInt("status"));
    }

    @Test
    public void evapTest() throws Exception {
        SdkBehindLicence sdk = vehicle(CAR);

        sdk.run(317, null);

        JSONObject evap = sdk.await(317, 10000);
        assertEquals(0, evap.getInt("status"));
        // evap.test=true gives result 1 for both entries.
        assertEquals(1, evap.getJSONArray("data").getJSONObject(0).getInt("result"));
        assertEquals(1, evap.getJSONArray("data").getJSONObject(1).getInt("result"));
    }

    @Test
    public void codesOfAllEcus() throws Exception {
        SdkBehindLicence sdk = vehicle(CAR);

        sdk.run(319, "{\"make\":0}");

        JSONArray codes = sdk.await(319, 10000).getJSONArray("codes");
        // The second list holds one code, matching the single U0100 given by 7E9.stored.
        assertEquals(3, codes.getJSONArray(0).length());
        assertEquals(1, codes.getJSONArray(1).length());
    }

    @Test
    public void allVehicleInformation() throws Exception {
        SdkBehindLicence sdk = vehicle(CAR);

        sdk.run(320, null);

        JSONObject info = sdk.await(320, 10000);
        assertEquals(0, info.getInt("status"));
        JSONObject vin = info.getJSONArray("datas").getJSONObject(0);
        // Each datas entry pairs a pidName with a pidValues array; the first is the VIN.
        assertEquals("VIN", vin.getString("pidName"));
        assertEquals("WVWZZZ1KZAW000123", vin.getJSONArray("pidValues").getString(0));
    }

    @Test
    public void supportedFunctions() throws Exception {
        SdkBehindLicence sdk = vehicle(CAR);

        sdk.run(321, null);

        JSONObject datas = sdk.await(321, 10000).getJSONObject("datas");
        // All four functions read 1 for the baseline vehicle.
        assertEquals(1, datas.getInt("onBoardMonitor"));
        assertEquals(1, datas.getInt("oxygenSensor"));
        assertEquals(1, datas.getInt("evap"));
        assertEquals(1, datas.getInt("vehicleInfo"));
    }

    @Test
    public void firmwareInfo() throws Exception {
        // Only linked: the firmware version answers without the vehicle connection job 300.
        SdkBehindLicence sdk = linked(CAR);

        sdk.run(400, "{\"type\":0}");

        assertEquals("ELM327 v1.5", sdk.await(400, 5000).getString("version"));
    }

    @Test
    public void feedbackRecordsTheExchangedLinesUntilStopped() throws Exception {
        SdkBehindLicence sdk = vehicle(CAR);

        sdk.run(402, null);
        // Recording starts with empty data; job 402 keeps answering, and each await gets the next
        // report.
        assertEquals("", sdk.await(402, 5000).getString("data"));
        sdk.run(404, "{\"loop\":0}");
        sdk.await(404, 5000);
        // The battery read (404) appears as the ATRV command with the dongle's reply of 12.4V.
        assertTrue(sdk.await(402, 5000).getString("data").startsWith("ATRV -> 12.4V"));

        sdk.run(403, null);
        // Job 403 stops the recording and answers status 0.
        assertEquals(0, sdk.await(403, 5000).getInt("status"));
    }

    @Test
    public void batteryChartUntilTheTestEnds() throws Exception {
        // battery.samples supplies the successive readings the chart job takes.
        SdkBehindLicence sdk = vehicle(CAR + "battery.samples=12.5,9.6,10.8,14.1\n");

        sdk.run(405, null);
        // The 600 ms pause lets the chart job take readings before job 103 ends the test; the
        // chart answer is awaited only after that.
        Thread.sleep(600);
        sdk.run(103, null);

        JSONObject chart = sdk.await(405, 10000).getJSONObject("chart");
        assertEquals(9.6, chart.getDouble("minVoltage"), 0.001);
        assertEquals(14.1, chart.getDouble("maxVoltage"), 0.001);
        // flameoutVoltage equals the first sample, 12.5, while min and max span all four samples.
        assertEquals(12.5, chart.getDouble("flameoutVoltage"), 0.001);
        assertEquals(0, sdk.await(103, 1000).getInt("status"));
        sdk.run(406, null);
        // Job 406 answers the last chart's minimum again after the test has ended.
        assertEquals(9.6, sdk.await(406, 5000).getDouble("minVoltage"), 0.001);
    }

    @Test
    public void selectedEcuAloneAnswers() throws Exception {
        SdkBehindLicence sdk = vehicle(CAR);

        // ecu 1 picks the second ECU, reported as E9.
        sdk.run(105, "{\"ecu\":1}");
        JSONObject selected = sdk.await(105, 5000);
        assertEquals(0, selected.getInt("status"));
        assertEquals("E9", selected.getString("ecuStr"));

        // With E9 selected, job 303 with type 1 returns a flat list holding only that ECU's U0100.
        sdk.run(303, "{\"type\":1,\"make\":0}");
        JSONArray codes = sdk.await(303, 10000).getJSONArray("codes");
        assertEquals(1, codes.length());
        assertEquals("U0100", codes.getJSONObject(0).getString("code"));
    }

    @Test
    public void ecuList() throws Exception {
        SdkBehindLicence sdk = vehicle(CAR);

        sdk.run(106, null);

        // Two entries, from ecus=7E8,7E9.
        assertEquals(2, sdk.await(106, 5000).getJSONArray("ecus").length());
    }

    @Test
    public void settingsAreAnswered() throws Exception {
        SdkBehindLicence sdk = vehicle(CAR);

        // Both settings answer status 0; language 4 changes later text.
        sdk.run(104, "{\"sleepTime\":300}");
        assertEquals(0, sdk.await(104, 5000).getInt("status"));
        sdk.run(102, "{\"language\":4}");
        assertEquals(0, sdk.await(102, 5000).getInt("status"));

        sdk.run(304, "{\"code\":\"P0301\",\"make\":0}");
        // After language 4, the define field of a code detail comes back in German.
        assertEquals("Fehlercode wurde nicht in der Datenbank gefunden", sdk.await(304, 5000).getString("define"));
    }

    @Test
    public void pidInfoFromTheList() throws Exception {
        SdkBehindLicence sdk = vehicle(CAR);

        // pid 69 has no pid.* entry; its info comes from the SDK's list and not from the vehicle.
        sdk.run(309, "{\"pids\":[{\"pid\":17},{\"pid\":69}]}");

        JSONArray pids = sdk.await(309, 5000).getJSONArray("pids");
        assertEquals("/min", pids.getJSONObject(0).getString("unit"));
        assertEquals("BARO", pids.getJSONObject(1).getString("simpleName"));
    }
}
