/*
 * Turns each command line into the adapter's printed reply: handle strips the spaces, uppercases
 * and echoes the line, sends AT commands to at and hex requests to obd, and ends with the prompt.
 * obd parses the hex into bytes, asks answer for each ECU the header addresses, and prints the
 * result as CAN frames or as non-CAN messages, depending on the bus taken from the vehicle's
 * protocol setting. The format flags set by AT commands (echo, linefeeds, spaces, headers) shape
 * every later reply, and the first OBD request marks the protocol as found. Clearing codes writes
 * back into the Vehicle, so later code and monitor requests see the cleared values.
 */
package com.telmeno.sim;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the ELM327 interpreter inside the OBD dongle and the CAN bus (ISO 15765-4, 11 bit,
 * 500 kbit/s) of the car behind it. Takes one command line at a time (AT commands for the adapter,
 * hex OBD requests for the car) and answers as the adapter prints it: lines ended by CR, then an
 * empty line and the '>' prompt. The car's answers come from a {@link Vehicle}. A car whose file
 * says e.g. protocol=3 is on that non-CAN bus instead (ISO 9141-2, KWP, J1850): the search finds
 * it and answers come as "48 6B" + ECU address (7E8 is 10) + data + checksum, one line a message.
 */
public class Elm327 {

    private static final String[] CONTINUOUS = {"MIS", "FUEL", "CCM"};
    private static final String[] SPARK = {"CAT", "HCAT", "EVAP", "AIR", "ACRF", "O2S", "HTR", "EGR"};
    private static final String[] COMPRESSION = {"HCCAT", "NCAT", "", "BP", "", "EGS", "PM", "EGR"};
    private static final String[] PROTOCOLS = {"", "SAE J1850 PWM", "SAE J1850 VPW", "ISO 9141-2",
            "ISO 14230-4 (KWP 5BAUD)", "ISO 14230-4 (KWP FAST)", "ISO 15765-4 (CAN 11/500)"};

    private final Vehicle vehicle;
    private boolean echo = true;
    private boolean linefeeds = false;
    private boolean spaces = true;
    private boolean headers = false;
    private int protocol = 0;
    private boolean protocolFound = false;
    private String header = "7DF";
    private int batteryReading = 0;
    private final int bus;

    public Elm327(Vehicle vehicle) {
        this.vehicle = vehicle;
        this.bus = Integer.parseInt(vehicle.setting("protocol", "6"));
    }

    public synchronized String handle(String line) {
        String cmd = line.replace(" ", "").toUpperCase(Locale.US);
        List<String> lines = new ArrayList<>();
        StringBuilder out = new StringBuilder();
        if (echo) out.append(line).append(eol());
        if (cmd.startsWith("AT")) {
            at(cmd.substring(2), lines);
        } else if (cmd.matches("([0-9A-F]{2})+")) {
            obd(cmd, lines);
        } else if (!cmd.isEmpty()) {
            lines.add("?");
        }
        for (String l : lines) out.append(l).append(eol());
        out.append(eol()).append('>');
        return out.toString();
    }

    private String eol() {
        return linefeeds ? "\r\n" : "\r";
    }

    private void at(String at, List<String> lines) {
        if (at.equals("Z")) {
            echo = true;
            linefeeds = false;
            spaces = true;
            headers = false;
            protocol = 0;
            protocolFound = false;
            header = "7DF";
            lines.add("");
            lines.add(vehicle.setting("adapter", "ELM327 v1.5"));
        } else if (at.equals("I")) {
            lines.add(vehicle.setting("adapter", "ELM327 v1.5"));
        } else if (at.equals("@1")) {
            lines.add(vehicle.setting("description", "OBDII to RS232 Interpreter"));
        } else if (at.equals("@2")) {
            lines.add(vehicle.setting("sn", "?"));
        } else if (at.equals("RV")) {
            lines.add(battery() + "V");
        } else if (at.equals("DPN")) {
            lines.add(protocol == 0 ? (protocolFound ? "A" + bus : "A0") : Integer.toString(protocol));
        } else if (at.equals("DP")) {
            lines.add((protocol == 0 ? "AUTO, " : "") + PROTOCOLS[bus]);
        } else if (at.matches("E[01]")) {
            echo = at.endsWith("1");
            lines.add("OK");
        } else if (at.matches("L[01]")) {
            linefeeds = at.endsWith("1");
            lines.add("OK");
        } else if (at.matches("S[01]")) {
            spaces = at.endsWith("1");
            lines.add("OK");
        } else if (at.matches("H[01]")) {
            headers = at.endsWith("1");
            lines.add("OK");
        } else if (at.matches("SPA?[0-9A-C]")) {
            protocol = Integer.parseInt(at.substring(at.length() - 1), 16);
            protocolFound = protocol == bus;
            lines.add("OK");
        } else if (at.matches("SH[0-9A-F]{3}")) {
            header = at.substring(2);
            lines.add("OK");
        } else if (at.equals("D") || at.equals("PC") || at.matches("CAF[01]") || at.matches("AT[0-2]")
                || at.matches("ST[0-9A-F]{2}")) {
            lines.add("OK");
        } else {
            lines.add("?");
        }
    }

    /**
     * The voltage comes from the vehicle's settings: one listed sample per call with the last one
     * repeated, or else 12.6. The ELM327 measures the voltage at its input.
     */
    private String battery() {
        String samples = vehicle.setting("battery.samples", "");
        if (!samples.isEmpty()) {
            String[] values = samples.split(",");
            return values[Math.min(batteryReading++, values.length - 1)].trim();
        }
        return vehicle.setting("battery", "12.6");
    }

    private void obd(String cmd, List<String> lines) {
        int[] request = new int[cmd.length() / 2];
        for (int i = 0; i < request.length; i++) {
            request[i] = Integer.parseInt(cmd.substring(i * 2, i * 2 + 2), 16);
        }
        boolean connected = Boolean.parseBoolean(vehicle.setting("connected", "true"));
        if (protocol != 0 && protocol != bus) {
            lines.add("UNABLE TO CONNECT");
            return;
        }
        if (!protocolFound) {
            lines.add("SEARCHING...");
            if (!connected) {
                lines.add("UNABLE TO CONNECT");
                return;
            }
            protocolFound = true;
        }
        if (!connected) {
            lines.add("NO DATA");
            return;
        }
        boolean any = false;
        for (String ecu : vehicle.ecus()) {
            int id = Integer.parseInt(ecu, 16);
            if (!header.equals("7DF") && Integer.parseInt(header, 16) != id - 8) continue;
            int[] payload = answer(ecu, request);
            if (payload == null) continue;
            any = true;
            if (bus == 6) frames(ecu, payload, lines);
            else messages(id - 0x7E8 + 0x10, payload, lines);
        }
        if (!any) lines.add("NO DATA");
    }

    /**
     * CAN frames as the adapter prints them: with headers the id, the PCI byte and 8 data bytes;
     * without, the payload (a long one as "len" then numbered lines).
     */
    private void frames(String ecu, int[] payload, List<String> lines) {
        if (!headers) {
            if (payload.length <= 7) {
                lines.add(hex(payload, 0, payload.length));
            } else {
                lines.add(String.format(Locale.US, "%03X", payload.length));
                lines.add("0:" + (spaces ? " " : "") + hex(payload, 0, 6));
                for (int i = 6, n = 1; i < payload.length; i += 7, n++) {
                    lines.add((n % 16 == 10 ? "A" : Integer.toHexString(n % 16).toUpperCase(Locale.US)) + ":"
                            + (spaces ? " " : "") + hex(payload, i, Math.min(7, payload.length - i)));
                }
            }
            return;
        }
        String sep = spaces ? " " : "";
        if (payload.length <= 7) {
            int[] frame = new int[8];
            frame[0] = payload.length;
            System.arraycopy(payload, 0, frame, 1, payload.length);
            lines.add(ecu + sep + hex(frame, 0, 8));
            return;
        }
        int[] first = new int[8];
        first[0] = 0x10 | (payload.length >> 8);
        first[1] = payload.length & 0xFF;
        System.arraycopy(payload, 0, first, 2, 6);
        lines.add(ecu + sep + hex(first, 0, 8));
        for (int i = 6, seq = 1; i < payload.length; i += 7, seq++) {
            int[] next = new int[8];
            next[0] = 0x20 | (seq & 0x0F);
            System.arraycopy(payload, i, next, 1, Math.min(7, payload.length - i));
            lines.add(ecu + sep + hex(next, 0, 8));
        }
    }

    /**
     * Non-CAN messages: codes as the service byte and 3 code pairs a line (no count, the last
     * line filled with 00 00), service 09 as 49, info type, line number and 4 data bytes (the
     * item led by zeros to whole lines), anything else one line. With headers "48 6B", the ECU
     * address and a checksum around each.
     */
    private void messages(int address, int[] payload, List<String> lines) {
        List<int[]> messages = new ArrayList<>();
        int service = payload[0];
        if (service == 0x43 || service == 0x47 || service == 0x4A) {
            int i = 2;
            do {
                int[] m = {service, 0, 0, 0, 0, 0, 0};
                for (int j = 1; j < 7 && i < payload.length; j++) m[j] = payload[i++];
                messages.add(m);
            } while (i < payload.length);
        } else if (service == 0x49) {
            int[] data = subArray(payload, payload[1] == 0 ? 2 : 3);
            int[] item = join(new int[(4 - data.length % 4) % 4], data);
            for (int i = 0; i < item.length; i += 4) {
                messages.add(join(new int[]{0x49, payload[1], i / 4 + 1}, Arrays.copyOfRange(item, i, i + 4)));
            }
        } else {
            messages.add(payload);
        }
        for (int[] m : messages) {
            if (headers) {
                m = join(new int[]{0x48, 0x6B, address}, join(m, new int[1]));
                int sum = 0;
                for (int i = 0; i < m.length - 1; i++) sum += m[i];
                m[m.length - 1] = sum & 0xFF;
            }
            lines.add(hex(m, 0, m.length));
        }
    }

    private String hex(int[] bytes, int from, int count) {
        StringBuilder s = new StringBuilder();
        for (int i = from; i < from + count; i++) {
            if (s.length() > 0 && spaces) s.append(' ');
            s.append(String.format(Locale.US, "%02X", bytes[i]));
        }
        return s.toString();
    }

    // ---------------------------------------------------------------- the ECUs

    private int[] answer(String ecu, int[] request) {
        int service = request[0];
        int pid = request.length > 1 ? request[1] : -1;
        switch (service) {
            case 0x01:
                return pid < 0 ? null : currentData(ecu, pid);
            case 0x02:
                return pid < 0 || (request.length > 2 && request[2] != 0) ? null : freezeFrame(ecu, pid);
            case 0x03:
                return codes(ecu, 0x43, "stored");
            case 0x07:
                return codes(ecu, 0x47, "pending");
            case 0x0A:
                return codes(ecu, 0x4A, "permanent");
            case 0x04:
                return clear(ecu);
            case 0x06:
                return pid < 0 ? null : monitorTests(ecu, pid);
            case 0x08:
                return pid < 0 ? null : control(ecu, pid);
            case 0x09:
                return pid < 0 ? null : vehicleInformation(ecu, pid);
            default:
                return null;
        }
    }

    private boolean hasMonitors(String ecu) {
        return vehicle.get(ecu, "monitors") != null;
    }

    private int[] currentData(String ecu, int pid) {
        List<Integer> pids = new ArrayList<>(vehicle.pids(ecu, "pid."));
        if (hasMonitors(ecu)) {
            pids.add(0x01);
            pids.add(0x41);
        }
        if (pid % 0x20 == 0) return bitmap(0x41, pid, pids, pid == 0);
        if (pid == 0x01 && hasMonitors(ecu)) return join(new int[]{0x41, 0x01}, monitorStatus(ecu, false));
        if (pid == 0x41 && hasMonitors(ecu)) return join(new int[]{0x41, 0x41}, monitorStatus(ecu, true));
        int[] data = vehicle.bytes(ecu, String.format(Locale.US, "pid.%02X", pid));
        return data == null ? null : join(new int[]{0x41, pid}, data);
    }

    /**
     * PID 01 (since codes cleared) or 41 (this driving cycle): MIL and code count, then which
     * monitors there are and which are not complete.
     */
    private int[] monitorStatus(String ecu, boolean thisCycle) {
        List<String> supported = vehicle.list(ecu, "monitors", ",");
        List<String> incomplete = vehicle.list(ecu, thisCycle ? "incomplete.cycle" : "incomplete", ",");
        boolean compression = "compression".equalsIgnoreCase(vehicle.get(ecu, "ignition"));
        int a = thisCycle ? 0 : (vehicle.flag(ecu, "mil", false) ? 0x80 : 0)
                | Math.min(127, vehicle.list(ecu, "stored", ",").size());
        int b = compression ? 0x08 : 0;
        for (int i = 0; i < CONTINUOUS.length; i++) {
            if (supported.contains(CONTINUOUS[i])) b |= 1 << i;
            if (supported.contains(CONTINUOUS[i]) && incomplete.contains(CONTINUOUS[i])) b |= 0x10 << i;
        }
        String[] names = compression ? COMPRESSION : SPARK;
        int c = 0, d = 0;
        for (int i = 0; i < names.length; i++) {
            if (names[i].isEmpty() || !supported.contains(names[i])) continue;
            c |= 1 << i;
            if (incomplete.contains(names[i])) d |= 1 << i;
        }
        return new int[]{a, b, c, d};
    }

    private int[] freezeFrame(String ecu, int pid) {
        String code = vehicle.get(ecu, "freeze");
        if (code == null) return null;
        List<Integer> pids = new ArrayList<>(vehicle.pids(ecu, "freeze."));
        pids.add(0x02);
        if (pid % 0x20 == 0) {
            int[] bitmap = bitmap(0x42, pid, pids, pid == 0);
            return bitmap == null ? null : join(new int[]{0x42, pid, 0x00}, subArray(bitmap, 2));
        }
        if (pid == 0x02) return join(new int[]{0x42, 0x02, 0x00}, dtcBytes(code));
        int[] data = vehicle.bytes(ecu, String.format(Locale.US, "freeze.%02X", pid));
        return data == null ? null : join(new int[]{0x42, pid, 0x00}, data);
    }

    private int[] codes(String ecu, int positive, String key) {
        if (vehicle.get(ecu, key) == null && !hasMonitors(ecu)) return null;
        List<String> codes = vehicle.list(ecu, key, ",");
        int[] out = new int[2 + codes.size() * 2];
        out[0] = positive;
        out[1] = codes.size();
        for (int i = 0; i < codes.size(); i++) {
            int[] dtc = dtcBytes(codes.get(i));
            out[2 + i * 2] = dtc[0];
            out[3 + i * 2] = dtc[1];
        }
        return out;
    }

    /**
     * Clearing: stored and pending codes, the freeze frame and the lamp go, the monitors start
     * over; permanent codes stay.
     */
    private int[] clear(String ecu) {
        if (vehicle.get(ecu, "stored") == null && !hasMonitors(ecu)) return null;
        if (vehicle.flag(ecu, "clear.refuse", false)) return new int[]{0x7F, 0x04, 0x22};
        vehicle.set(ecu, "stored", "");
        vehicle.set(ecu, "pending", "");
        vehicle.set(ecu, "freeze", null);
        vehicle.set(ecu, "mil", "off");
        String monitors = vehicle.get(ecu, "monitors");
        if (monitors != null) {
            vehicle.set(ecu, "incomplete", monitors.replaceAll("(MIS|FUEL|CCM),?", ""));
        }
        return new int[]{0x44};
    }

    private int[] monitorTests(String ecu, int mid) {
        List<Integer> mids = new ArrayList<>(vehicle.pids(ecu, "mid."));
        if (mids.isEmpty()) return null;
        if (mid % 0x20 == 0) return bitmap(0x46, mid, mids, mid == 0);
        List<String> tests = vehicle.list(ecu, String.format(Locale.US, "mid.%02X", mid), ";");
        if (tests.isEmpty()) return null;
        List<Integer> out = new ArrayList<>();
        out.add(0x46);
        for (String test : tests) {
            String[] f = test.trim().split(" +");
            out.add(mid);
            out.add(Integer.parseInt(f[0], 16));
            out.add(Integer.parseInt(f[1], 16));
            for (int i = 2; i < 5; i++) {
                int value = Integer.parseInt(f[i], 16);
                out.add(value >> 8);
                out.add(value & 0xFF);
            }
        }
        return toArray(out);
    }

    private int[] control(String ecu, int tid) {
        if (!vehicle.ecus().get(0).equals(ecu)) return null;
        boolean evap = vehicle.flag(ecu, "evap.test", false);
        if (tid == 0) return evap ? new int[]{0x48, 0x00, 0x80, 0x00, 0x00, 0x00} : null;
        if (tid == 1 && evap) return new int[]{0x48, 0x01, 0x00, 0x00, 0x00, 0x00, 0x00};
        return new int[]{0x7F, 0x08, 0x12};
    }

    private int[] vehicleInformation(String ecu, int type) {
        List<Integer> types = new ArrayList<>();
        if (vehicle.get(ecu, "vin") != null) types.add(0x02);
        if (vehicle.get(ecu, "calid") != null) types.add(0x04);
        if (vehicle.get(ecu, "cvn") != null) types.add(0x06);
        if (vehicle.get(ecu, "ipt") != null) types.add(0x08);
        if (vehicle.get(ecu, "ecuname") != null) types.add(0x0A);
        if (types.isEmpty()) return null;
        switch (type) {
            case 0x00:
                return bitmap(0x49, 0, types, true);
            case 0x02:
                return types.contains(0x02) ? join(new int[]{0x49, 0x02, 0x01}, ascii(vehicle.get(ecu, "vin"), 17)) : null;
            case 0x04: {
                List<String> ids = vehicle.list(ecu, "calid", ";");
                if (ids.isEmpty()) return null;
                int[] out = {0x49, 0x04, ids.size()};
                for (String id : ids) out = join(out, ascii(id, 16));
                return out;
            }
            case 0x06: {
                List<String> cvns = vehicle.list(ecu, "cvn", ";");
                if (cvns.isEmpty()) return null;
                int[] out = {0x49, 0x06, cvns.size()};
                for (String cvn : cvns) out = join(out, hexBytes(cvn));
                return out;
            }
            case 0x08: {
                List<String> counters = vehicle.list(ecu, "ipt", ";");
                if (counters.isEmpty()) return null;
                int[] out = {0x49, 0x08, counters.size()};
                for (String counter : counters) {
                    int value = Integer.parseInt(counter);
                    out = join(out, new int[]{value >> 8, value & 0xFF});
                }
                return out;
            }
            case 0x0A:
                return types.contains(0x0A) ? join(new int[]{0x49, 0x0A, 0x01}, ascii(vehicle.get(ecu, "ecuname"), 20)) : null;
            default:
                return null;
        }
    }

    /**
     * A "which are supported" answer for the range after base: one bit a number, the last bit
     * telling whether the next range is offered. null when nothing of the range is offered.
     */
    private static int[] bitmap(int positive, int base, List<Integer> supported, boolean always) {
        long bits = 0;
        for (int n : supported) {
            if (n > base && n <= base + 0x20) bits |= 1L << (32 - (n - base));
            if (n > base + 0x20) bits |= 1L;
        }
        if (bits == 0 && !always) return null;
        return new int[]{positive, base, (int) (bits >> 24) & 0xFF, (int) (bits >> 16) & 0xFF,
                (int) (bits >> 8) & 0xFF, (int) bits & 0xFF};
    }

    /**
     * P0133 to 01 33: the letter in the top two bits, the first digit in the next two.
     */
    static int[] dtcBytes(String code) {
        int system = "PCBU".indexOf(Character.toUpperCase(code.charAt(0)));
        int first = Character.digit(code.charAt(1), 16) & 0x03;
        int rest = Integer.parseInt(code.substring(2), 16);
        return new int[]{(system << 6) | (first << 4) | (rest >> 8), rest & 0xFF};
    }

    /**
     * The text's characters, filled up with 00 to the length.
     */
    private static int[] ascii(String text, int length) {
        int[] out = new int[length];
        for (int i = 0; i < Math.min(length, text.length()); i++) out[i] = text.charAt(i);
        return out;
    }

    private static int[] hexBytes(String hex) {
        int[] out = new int[hex.length() / 2];
        for (int i = 0; i < out.length; i++) out[i] = Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        return out;
    }

    private static int[] join(int[] a, int[] b) {
        int[] out = new int[a.length + b.length];
        System.arraycopy(a, 0, out, 0, a.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    private static int[] subArray(int[] a, int from) {
        int[] out = new int[a.length - from];
        System.arraycopy(a, from, out, 0, out.length);
        return out;
    }

    private static int[] toArray(List<Integer> list) {
        int[] out = new int[list.size()];
        for (int i = 0; i < out.length; i++) out[i] = list.get(i);
        return out;
    }
}
