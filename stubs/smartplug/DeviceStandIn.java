package smartplug;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketAddress;

/**
 * The device end of the smart-plug stand-in (see JniC for the wire format): a plug on this machine
 * for tests and the start, since no real plug can be had. It listens on two UDP ports of all local
 * addresses (the app uses 27431 for heartbeats and 15000 for configuration):
 * <ul>
 * <li>a heartbeat frame gets the discover answer ({@code discover%mac%ip%firmware%uuid%name%model})
 *     sent back to its sender;</li>
 * <li>configuration datagrams are read by their lengths; once a whole configuration has arrived
 *     the plug keeps the network's bssid and password and sends the config answer
 *     ({@code config%mac%device password%status#type}) back to the sender.</li>
 * </ul>
 */
public class DeviceStandIn {

    private final String mac;
    private final String name;
    private final String model;
    private final String uuid;
    private final String devicePassword;
    private final String status;
    private volatile String type;

    private DatagramSocket heartbeatSocket;
    private DatagramSocket configSocket;
    private volatile String bssid;
    private volatile String networkPassword;

    /**
     * @param status and type form the fourth field of the config answer, {@code status#type}
     *               (for example "on" and "pro" give "on#pro#").
     */
    public DeviceStandIn(String mac, String name, String model, String uuid, String devicePassword,
                         String status, String type) {
        this.mac = mac;
        this.name = name;
        this.model = model;
        this.uuid = uuid;
        this.devicePassword = devicePassword;
        this.status = status;
        this.type = type;
    }

    public void start(int heartbeatPort, int configPort) throws IOException {
        heartbeatSocket = new DatagramSocket(new InetSocketAddress(heartbeatPort));
        configSocket = new DatagramSocket(new InetSocketAddress(configPort));
        new Thread(new Runnable() {
            @Override
            public void run() {
                answerHeartbeats();
            }
        }, "plug-heartbeat").start();
        new Thread(new Runnable() {
            @Override
            public void run() {
                readConfiguration();
            }
        }, "plug-config").start();
    }

    /** The type of later config answers: the same plug answers as a device of another kind. */
    public void setType(String type) {
        this.type = type;
    }

    public void stop() {
        heartbeatSocket.close();
        configSocket.close();
    }

    /** The bssid of the network it was configured for, or null before any configuration. */
    public String getBssid() {
        return bssid;
    }

    public String getNetworkPassword() {
        return networkPassword;
    }

    private void answerHeartbeats() {
        JniC jni = new JniC();
        byte[] buffer = new byte[1024];
        while (!heartbeatSocket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                heartbeatSocket.receive(packet);
                String data = new String(jni.AnalyzeRecvData(buffer, packet.getLength()), JniC.UTF_8);
                if (!data.startsWith("heart%")) {
                    continue;
                }
                String ip = packet.getAddress().getHostAddress();
                send(heartbeatSocket, "discover%" + mac + "%" + ip + "%1.0%" + uuid + "%" + name + "%" + model,
                        packet.getSocketAddress());
            } catch (IOException e) {
                return;
            }
        }
    }

    private void readConfiguration() {
        byte[] buffer = new byte[2048];
        int guideAt = 0;
        int expected = -1;
        byte[] payload = null;
        boolean[] seen = null;
        int index = -1;
        while (!configSocket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                configSocket.receive(packet);
            } catch (IOException e) {
                return;
            }
            int size = packet.getLength();
            if (size == JniC.GUIDE[guideAt]) {
                guideAt++;
                if (guideAt == JniC.GUIDE.length) {
                    guideAt = 0;
                    expected = -2;
                }
                continue;
            }
            guideAt = size == JniC.GUIDE[0] ? 1 : 0;
            if (expected == -2 && size >= JniC.LENGTH_BASE && size < JniC.GUIDE[JniC.GUIDE.length - 1]) {
                expected = size - JniC.LENGTH_BASE;
                payload = new byte[expected];
                seen = new boolean[expected];
                index = -1;
            } else if (payload != null && size >= JniC.INDEX_BASE && size < JniC.LENGTH_BASE) {
                index = size - JniC.INDEX_BASE;
            } else if (payload != null && index >= 0 && index < expected && size >= JniC.VALUE_BASE) {
                payload[index] = (byte) (size - JniC.VALUE_BASE);
                seen[index] = true;
                index = -1;
                if (allSeen(seen)) {
                    configure(new String(payload, JniC.UTF_8), packet.getSocketAddress());
                    payload = null;
                    expected = -1;
                }
            }
        }
    }

    private void configure(String configuration, SocketAddress sender) {
        String[] fields = configuration.split("%", -1);
        if (fields.length != 3) {
            return;
        }
        bssid = fields[0];
        networkPassword = fields[1];
        try {
            send(configSocket, "config%" + mac + "%" + devicePassword + "%" + status + "#" + type + "#", sender);
        } catch (IOException e) {
            // the sender has gone; the plug keeps its configuration
        }
    }

    private static boolean allSeen(boolean[] seen) {
        for (boolean b : seen) {
            if (!b) {
                return false;
            }
        }
        return true;
    }

    private static void send(DatagramSocket socket, String text, SocketAddress to) throws IOException {
        byte[] frame = JniC.frame(text);
        socket.send(new DatagramPacket(frame, frame.length, to));
    }
}
