// Stands in for the campus HTTP server (api/... paths, uploaded files) and the UDP login/chat server, on loopback.
package campus;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

public final class CampusServer {
    /** The port the app sends login (IA) and FC packets to (socket.udp.UdpSender). */
    public static final int LOGIN_PORT = 9055;

    public final State state;
    public final int httpPort;
    public final int udpPort;
    final Map<String, Handler> routes = new LinkedHashMap<>();
    private final HttpServer http;
    final UdpServer udp;

    public interface Handler {
        /** Returns a Resp, a String (sent as is) or a JSON value (Map/List). */
        Object handle(Req r) throws Exception;
    }

    public static final class Req {
        public String method, path, host;
        /** Query, form, multipart and top-level JSON fields; names ignore case. */
        public final Map<String, String> p = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public Object json;

        public String get(String k) { String v = p.get(k); return v == null ? "" : v; }
    }

    public static final class Resp {
        final int status; final String type; final byte[] body;

        Resp(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }

        public static Resp json(int status, Object v) { return new Resp(status, "application/json; charset=utf-8", Json.write(v).getBytes(StandardCharsets.UTF_8)); }

        public static Resp text(int status, String s) { return new Resp(status, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8)); }
    }

    private CampusServer(State state, int httpPort, int udpPort) throws Exception {
        this.state = state;
        InetAddress lo = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(lo, httpPort), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "campus-http"); t.setDaemon(true); return t; }));
        udp = new UdpServer(this, new java.net.DatagramSocket(new InetSocketAddress(lo, udpPort)));
        this.httpPort = http.getAddress().getPort();
        this.udpPort = udp.socket.getLocalPort();
        HttpApi.register(this);
        http.start();
        udp.start();
    }

    /** In-process start for tests: a free HTTP port; UDP on 9055, where the app sends its login packets. */
    public static CampusServer start() throws Exception { return start(0, LOGIN_PORT); }

    /** Port 0 = any free port. State comes fresh from the seed file (see State.seedPath). */
    public static CampusServer start(int httpPort, int udpPort) throws Exception {
        return new CampusServer(State.load(State.seedPath()), httpPort, udpPort);
    }

    /** The value for AppConfig2.baseUrl. */
    public String baseUrl() { return "http://127.0.0.1:" + httpPort + "/"; }

    public void stop() {
        udp.stop();
        http.stop(0);
    }

    public void on(String path, Handler h) { routes.put(path.toLowerCase(), h); }

    public static void main(String[] args) throws Exception {
        int hp = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int up = args.length > 1 ? Integer.parseInt(args[1]) : LOGIN_PORT;
        CampusServer s = start(hp, up);
        System.out.println("campus stand-in: HTTP " + s.baseUrl() + " (AppConfig2.baseUrl), UDP 127.0.0.1:" + s.udpPort
                + " (UdpConfig.host/port), seed " + State.seedPath());
    }

    private void serve(HttpExchange ex) {
        Resp resp;
        try {
            Req r = parse(ex);
            Handler h = routes.get(r.path);
            if (h != null) {
                Object out;
                synchronized (state) { out = h.handle(r); }
                resp = out instanceof Resp ? (Resp) out : out instanceof String ? Resp.text(200, (String) out) : Resp.json(200, out);
            } else {
                byte[] f;
                synchronized (state) { f = state.files.get("/" + r.path); }
                resp = f != null ? new Resp(200, "application/octet-stream", f) : Resp.text(404, "no such path: " + r.path);
            }
        } catch (Exception e) {
            resp = Resp.text(500, String.valueOf(e));
        }
        try {
            ex.getResponseHeaders().set("Content-Type", resp.type);
            ex.sendResponseHeaders(resp.status, resp.body.length == 0 ? -1 : resp.body.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(resp.body); }
        } catch (Exception ignored) {
        } finally {
            ex.close();
        }
    }

    private static Req parse(HttpExchange ex) throws Exception {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        String path = ex.getRequestURI().getRawPath();
        r.path = URLDecoder.decode(path.startsWith("/") ? path.substring(1) : path, StandardCharsets.UTF_8).toLowerCase();
        r.host = ex.getRequestHeaders().getFirst("Host");
        form(ex.getRequestURI().getRawQuery(), r);
        byte[] body = readAll(ex.getRequestBody());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length == 0 || ct == null) return r;
        if (ct.startsWith("multipart/")) multipart(body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "").split(";")[0], r);
        else if (ct.contains("json")) {
            r.json = Json.parse(new String(body, StandardCharsets.UTF_8));
            if (r.json instanceof Map)
                for (Map.Entry<?, ?> e : ((Map<?, ?>) r.json).entrySet())
                    if (!(e.getValue() instanceof Map) && !(e.getValue() instanceof List) && e.getValue() != null)
                        r.p.put(e.getKey().toString(), e.getValue().toString());
        } else form(new String(body, StandardCharsets.UTF_8), r);
        return r;
    }

    private static void form(String s, Req r) {
        if (s == null) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int eq = kv.indexOf('=');
            String k = eq < 0 ? kv : kv.substring(0, eq), v = eq < 0 ? "" : kv.substring(eq + 1);
            r.p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** multipart/form-data as httpmime writes it: string parts into p, file parts into files under their filenames. */
    private static void multipart(byte[] body, String boundary, Req r) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int sep = part.indexOf("\r\n\r\n");
            if (sep < 0) continue;
            String head = part.substring(0, sep);
            String data = part.substring(sep + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            String name = attr(head, "name");
            if (name == null) continue;
            byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
            if (attr(head, "filename") != null) r.files.put(attr(head, "filename"), bytes);
            else r.p.put(name, new String(bytes, StandardCharsets.UTF_8));
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }
}
