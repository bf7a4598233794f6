package com.telmeno.sim;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Stand-in for the car behind the simulated OBD dongle: what its ECUs hold, read from a vehicle
 * file (Java properties). A run or test picks the file: {@link #load(File)}, or {@link #chosen()}
 * which reads the file named by the system property {@code telmeno.sim.vehicle} and else
 * stubs/test/vehicles/default.properties.
 *
 * Keys (hex bytes separated by spaces; keys of an ECU other than the first are prefixed with its
 * response id, e.g. {@code 7E9.stored=P0700}):
 * <pre>
 * ecus=7E8,7E9            ECUs answering on CAN 11-bit (ISO 15765-4, protocol 6)
 * connected=true          false: the ignition is off, nothing answers
 * protocol=3              the bus when not CAN 11/500 (6): 1, 2 J1850, 3 ISO 9141-2, 4, 5 KWP
 * vin=...  calid=A;B  cvn=1791BC82;...  ecuname=ECM-EngineControl  ipt=counters (decimal, ;)
 * stored=P0133,P0420  pending=P0171  permanent=P0420   trouble codes
 * mil=on                  the warning lamp
 * monitors=MIS,FUEL,CCM,CAT,EVAP,O2S,HTR,EGR   supported readiness monitors
 * incomplete=CAT,EVAP     monitors not complete since the codes were cleared
 * incomplete.cycle=EVAP   monitors not complete this driving cycle (PID 41)
 * pid.0C=1A F8            service 01 PID data bytes (the PID bitmaps follow from them)
 * freeze=P0133            the code that stored freeze frame 0; freeze.0C=0F A0 its PID data
 * mid.01=01 0A 0190 0000 0384;02 0A ...   service 06 tests: TID, unit id, value, min, max
 * evap.test=true          service 08 test 01 (EVAP leak test) accepted
 * clear.refuse=false      true: service 04 is refused (engine running)
 * battery=12.6            volts at pin 16; battery.samples=12.6,9.8,14.2 one value a reading
 * adapter=ELM327 v1.5  description=OBDII to RS232 Interpreter  sn=3310A0001234
 * </pre>
 */
public class Vehicle {

    private final Properties properties = new Properties();
    private final List<String> ecus = new ArrayList<>();

    private Vehicle(Reader reader) throws IOException {
        properties.load(reader);
        for (String ecu : properties.getProperty("ecus", "7E8").split(",")) {
            if (!ecu.trim().isEmpty()) ecus.add(ecu.trim().toUpperCase());
        }
    }

    public static Vehicle load(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return new Vehicle(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
    }

    /**
     * The vehicle file the run names with -Dtelmeno.sim.vehicle=path, else the default vehicle.
     */
    public static Vehicle chosen() throws IOException {
        String path = System.getProperty("telmeno.sim.vehicle");
        return load(new File(path != null ? path : "stubs/test/vehicles/default.properties"));
    }

    public List<String> ecus() {
        return ecus;
    }

    /**
     * The value of key for that ECU: the first ECU reads plain keys, others their prefixed ones.
     */
    public String get(String ecu, String key) {
        String own = properties.getProperty(ecu + "." + key);
        if (own != null) return own.trim();
        if (!ecus.isEmpty() && ecus.get(0).equals(ecu)) {
            String plain = properties.getProperty(key);
            return plain == null ? null : plain.trim();
        }
        return null;
    }

    public String setting(String key, String fallback) {
        return properties.getProperty(key, fallback).trim();
    }

    public boolean flag(String ecu, String key, boolean fallback) {
        String value = get(ecu, key);
        return value == null ? fallback : value.equalsIgnoreCase("true") || value.equalsIgnoreCase("on");
    }

    public List<String> list(String ecu, String key, String separator) {
        String value = get(ecu, key);
        List<String> items = new ArrayList<>();
        if (value == null) return items;
        for (String item : value.split(separator)) {
            if (!item.trim().isEmpty()) items.add(item.trim());
        }
        return items;
    }

    /**
     * Data bytes of a key holding hex bytes ("1A F8"), or null.
     */
    public int[] bytes(String ecu, String key) {
        String value = get(ecu, key);
        if (value == null) return null;
        String hex = value.replace(" ", "");
        int[] bytes = new int[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /**
     * The PIDs of a prefix ("pid." or "freeze.") that this ECU has data for.
     */
    public List<Integer> pids(String ecu, String prefix) {
        List<Integer> pids = new ArrayList<>();
        for (String name : properties.stringPropertyNames()) {
            String key = name;
            if (name.startsWith(ecu + ".")) key = name.substring(ecu.length() + 1);
            else if (!ecus.isEmpty() && !ecus.get(0).equals(ecu)) continue;
            else if (name.matches("[0-9A-Fa-f]{3}\\..*")) continue;
            if (key.startsWith(prefix) && key.length() == prefix.length() + 2) {
                pids.add(Integer.parseInt(key.substring(prefix.length()), 16));
            }
        }
        pids.sort(null);
        return pids;
    }

    /**
     * Changes a key while the car runs (codes cleared, ignition switched).
     */
    public void set(String ecu, String key, String value) {
        String name = !ecus.isEmpty() && ecus.get(0).equals(ecu) && properties.getProperty(ecu + "." + key) == null
                ? key : ecu + "." + key;
        if (value == null) properties.remove(name);
        else properties.setProperty(name, value);
    }
}
