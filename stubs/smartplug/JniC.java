package smartplug;

import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * Stand-in for the smart-plug native library (JNI) that packs and unpacks the plug's datagrams.
 * The native code can't be had, so this Java version defines the wire format that it and the
 * device stand-in (DeviceStandIn) share:
 * <ul>
 * <li>A frame is 'S' 'P', the payload length as two bytes (high byte first), the UTF-8 payload,
 *     and one check byte: the XOR of the payload bytes. Payload fields are separated by '%'.</li>
 * <li>Heartbeat (app to devices, UDP port 27431): {@code heart%<yyyy-MM-dd-HH:mm:ss>}.</li>
 * <li>Device answer to a heartbeat: {@code discover%<mac>%<ip>%<firmware>%<uuid>%<name>%<model>}.
 *     </li>
 * <li>Device answer once configured: {@code config%<mac>%<device password>%<status>#<type>}.</li>
 * <li>Configuration (app to devices, UDP port 15000) travels in datagram lengths, not contents:
 *     the guide 515, 514, 513, 512, then 256 + the number of bytes of
 *     {@code <bssid>%<password>%<time zone index>} (UTF-8), then for byte i the pair 128 + i and
 *     1024 + the byte's value.</li>
 * </ul>
 */
public class JniC {

    static final Charset UTF_8 = Charset.forName("UTF-8");
    static final int[] GUIDE = {515, 514, 513, 512};
    static final int LENGTH_BASE = 256;
    static final int INDEX_BASE = 128;
    static final int VALUE_BASE = 1024;

    /** A heartbeat frame carrying the phone's date and time. */
    public byte[] PackageHeartData(String date) {
        return frame("heart%" + date);
    }

    /**
     * The payload of a received frame, or no bytes when the first {@code length} bytes are not a
     * whole frame or fail the check byte.
     */
    public byte[] AnalyzeRecvData(byte[] data, int length) {
        if (data == null || length < 5 || length > data.length || data[0] != 'S' || data[1] != 'P') {
            return new byte[0];
        }
        int size = ((data[2] & 0xFF) << 8) | (data[3] & 0xFF);
        if (4 + size + 1 > length) {
            return new byte[0];
        }
        byte[] payload = Arrays.copyOfRange(data, 4, 4 + size);
        if (check(payload) != data[4 + size]) {
            return new byte[0];
        }
        return payload;
    }

    /** The datagram lengths that carry the network's bssid, its password and the time zone. */
    public int[] PackageConfigData(String bssid, String password, int timeZoneIndex) {
        byte[] payload = (bssid + "%" + password + "%" + timeZoneIndex).getBytes(UTF_8);
        int[] sizes = new int[GUIDE.length + 1 + payload.length * 2];
        System.arraycopy(GUIDE, 0, sizes, 0, GUIDE.length);
        int at = GUIDE.length;
        sizes[at++] = LENGTH_BASE + payload.length;
        for (int i = 0; i < payload.length; i++) {
            sizes[at++] = INDEX_BASE + i;
            sizes[at++] = VALUE_BASE + (payload[i] & 0xFF);
        }
        return sizes;
    }

    static byte[] frame(String text) {
        byte[] payload = text.getBytes(UTF_8);
        byte[] frame = new byte[4 + payload.length + 1];
        frame[0] = 'S';
        frame[1] = 'P';
        frame[2] = (byte) (payload.length >> 8);
        frame[3] = (byte) payload.length;
        System.arraycopy(payload, 0, frame, 4, payload.length);
        frame[4 + payload.length] = check(payload);
        return frame;
    }

    private static byte check(byte[] payload) {
        byte check = 0;
        for (byte b : payload) {
            check ^= b;
        }
        return check;
    }
}
