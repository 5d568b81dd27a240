// Stands in for the campus UDP server: login (IA/IR), FC/HB/SU sync, chat relay (MS/RC), sign-in (SI), logout (OC/BC).
package campus;

import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class UdpServer {
    // socket.udp.MessageType ordinals
    static final int IA = 1, IR = 2, OC = 3, MS = 5, HB = 7, RC = 8, SU = 9, BC = 10, FC = 11, SI = 13;
    /** A relayed message the receiver has not acknowledged after this long is kept for GetOfflineMessages. */
    static final long ACK_WAIT_MS = 6000;

    final CampusServer srv;
    final DatagramSocket socket;
    /** Logged-in users: id -> address of their client. */
    final Map<String, SocketAddress> online = new HashMap<>();
    /** Relayed MS awaiting the receiver's RC: relay id -> {offline message record, time sent}. */
    private final Map<Integer, Object[]> pending = new HashMap<>();
    private int nextRelayId = 1;
    private volatile boolean running = true;
    private Thread thread;

    UdpServer(CampusServer srv, DatagramSocket socket) {
        this.srv = srv;
        this.socket = socket;
    }

    void start() {
        thread = new Thread(this::loop, "campus-udp");
        thread.setDaemon(true);
        thread.start();
    }

    void stop() {
        running = false;
        socket.close();
    }

    private void loop() {
        byte[] buf = new byte[1024];
        try { socket.setSoTimeout(300); } catch (Exception ignored) { }
        while (running) {
            try {
                DatagramPacket dp = new DatagramPacket(buf, buf.length);
                try {
                    socket.receive(dp);
                    byte[] d = Arrays.copyOf(dp.getData(), dp.getLength());
                    synchronized (srv.state) { handle(d, dp.getSocketAddress()); }
                } catch (SocketTimeoutException ignored) { }
                synchronized (srv.state) { expirePending(); }
            } catch (Exception e) {
                if (running) e.printStackTrace();
            }
        }
    }

    /** Client packet: '$' | int32 sender user id | int32 message id | int16 type | {int16 len, UTF-8 bytes}*, little-endian. */
    private void handle(byte[] d, SocketAddress from) throws Exception {
        if (d.length < 11 || d[0] != '$') return;
        String sender = String.valueOf(i32(d, 1));
        int msgId = i32(d, 5);
        int type = i16(d, 9);
        List<String> p = new ArrayList<>();
        for (int pos = 11; pos + 2 <= d.length; ) {
            int len = i16(d, pos);
            pos += 2;
            if (len < 0 || pos + len > d.length) break;
            p.add(new String(d, pos, len, StandardCharsets.UTF_8));
            pos += len;
        }
        State st = srv.state;
        switch (type) {
            case IA: { // [account, password, ...]
                Map<String, Object> u = p.size() > 1 ? st.find("users", "account", p.get(0)) : null;
                if (u == null || !State.s(u, "password").equals(p.get(1))) {
                    send(from, msgId, IR, "2");
                    break;
                }
                String id = State.id(u);
                u.put("token", UUID.randomUUID().toString().replace("-", ""));
                String[] dev = (p.size() > 2 ? p.get(2) : "").split(",", -1); // "android,<phone id>,<push token>"
                if (dev.length > 1 && !dev[1].isEmpty() && st.find("signDevices", "userID", id) == null) // the first phone is the sign-in phone
                    st.insert("signDevices", HttpApi.obj("userID", id, "deviceId", dev[1]));
                if (dev.length > 2) u.put("pushToken", dev[2]);
                online.put(id, from);
                send(from, msgId, IR, "1", String.valueOf(socket.getLocalPort()), id, State.s(u, "account"), State.s(u, "name"),
                        st.orgName(State.s(u, "orgID")), State.s(u, "phone"), State.s(u, "email"), State.s(u, "qq"),
                        State.s(u, "sex"), State.s(u, "address"), State.s(u, "token"), State.s(u, "imageURL"));
                break;
            }
            case FC: // first connect from the home screen: acknowledge with the session port, then sync
                online.put(sender, from);
                send(from, msgId, RC, String.valueOf(msgId), "11", String.valueOf(socket.getLocalPort()));
                sync(sender, true);
                break;
            case HB:
                online.put(sender, from);
                sync(sender, false);
                break;
            case MS: { // [receiverId, imageUrl, text, voiceUrl, durationSec, sendTime]
                online.put(sender, from);
                while (p.size() < 6) p.add("");
                Map<String, Object> u = st.user(sender);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("receiverID", p.get(0));
                m.put("senderID", sender);
                m.put("senderName", State.s(u, "name"));
                m.put("senderImageURL", State.s(u, "imageURL"));
                m.put("content", p.get(2));
                m.put("audioURL", p.get(3));
                m.put("audioTime", p.get(3).isEmpty() ? "0" : p.get(4));
                m.put("imageURL", p.get(1));
                m.put("sendTime", p.get(5).isEmpty() ? State.now() : p.get(5));
                st.insert("chatMessages", m);
                send(from, msgId, RC, String.valueOf(msgId), "5", State.s(m, "sendTime"));
                SocketAddress to = online.get(p.get(0));
                if (to == null) {
                    st.t("offlineMessages").add(m);
                } else {
                    int relay = nextRelayId++;
                    pending.put(relay, new Object[]{m, System.currentTimeMillis()});
                    send(to, relay, MS, sender, State.s(m, "audioTime"), State.s(m, "imageURL"), State.s(m, "content"),
                            State.s(m, "audioURL"), State.s(m, "sendTime"), p.get(0));
                }
                break;
            }
            case RC: // [id, "5"]: the receiver got a relayed MS
                if (p.size() > 1 && p.get(1).equals("5")) pending.remove(Integer.parseInt(p.get(0).trim()));
                break;
            case SI: { // [taskId (signTasks, as api/apisignin/getsigntasks lists them), signStatus, longitude, latitude, info, ""]
                online.put(sender, from);
                while (p.size() < 5) p.add("");
                Object res = HttpApi.signIn(st, p.get(0), sender, p.get(2), p.get(3), p.get(4));
                if (res instanceof String) send(from, msgId, RC, String.valueOf(msgId), "13", "0", "", (String) res);
                else send(from, msgId, RC, String.valueOf(msgId), "13", "1", State.s((Map<String, Object>) res, "signTime"),
                        State.s((Map<String, Object>) res, "signPlace"));
                break;
            }
            case OC:
            case BC:
                online.remove(sender);
                break;
            default:
                break;
        }
    }

    /** SU: [offline messages, notice, homework, schedule, attendance, grade, exam, resource, setting, sign, poll]. */
    private void sync(String userId, boolean always) throws Exception {
        SocketAddress to = online.get(userId);
        if (to == null) return;
        int[] v = srv.state.versions(userId);
        v[0] = srv.state.where("offlineMessages", "receiverID", userId).size();
        boolean any = false;
        for (int x : v) any |= x != 0;
        if (!any && !always) return;
        String[] ps = new String[v.length];
        for (int i = 0; i < v.length; i++) ps[i] = String.valueOf(v[i]);
        Arrays.fill(v, 0);
        send(to, 0, SU, ps);
    }

    private void expirePending() {
        long now = System.currentTimeMillis();
        for (Iterator<Object[]> it = pending.values().iterator(); it.hasNext(); ) {
            Object[] e = it.next();
            if (now - (Long) e[1] > ACK_WAIT_MS) {
                @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) e[0];
                srv.state.t("offlineMessages").add(m);
                it.remove();
            }
        }
    }

    /** Server packet: '$' | int32 id | int16 type | {int16 len, UTF-8 bytes}*, little-endian. */
    void send(SocketAddress to, int id, int type, String... params) throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.write('$');
        b.write(new byte[]{(byte) id, (byte) (id >> 8), (byte) (id >> 16), (byte) (id >> 24)});
        b.write(new byte[]{(byte) type, (byte) (type >> 8)});
        for (String s : params) {
            byte[] x = s.getBytes(StandardCharsets.UTF_8);
            b.write(new byte[]{(byte) x.length, (byte) (x.length >> 8)});
            b.write(x);
        }
        byte[] out = b.toByteArray();
        socket.send(new DatagramPacket(out, out.length, to));
    }

    /** Sends an SU to a logged-in user at once (used when HTTP writes give them something new). */
    void notify(String userId) {
        try { sync(userId, false); } catch (Exception ignored) { }
    }

    private static int i32(byte[] d, int o) {
        return (d[o] & 0xff) | (d[o + 1] & 0xff) << 8 | (d[o + 2] & 0xff) << 16 | (d[o + 3] & 0xff) << 24;
    }

    private static int i16(byte[] d, int o) {
        return (short) ((d[o] & 0xff) | (d[o + 1] & 0xff) << 8);
    }
}
