// Stand-in for the app's server (the real one can't be had): HTTP transport on 127.0.0.1.
// Routes on the path from "/app/" on, whatever host and prefix come before it; the routes are in Api.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;

/**
 * Serves the app's HTTP API on the loopback address. Each exchange is parsed into a Req holding
 * the method, the Host header, the path before "/app/", the token header, the decoded segments
 * after it, the query and body params and any multipart files. Api then routes it while holding
 * Api's lock, and that lock also guards lastCode. Paths without "/app/" get a 404, and so does a
 * null route result. A RuntimeException inside routing becomes an Api.err reply, and one elsewhere
 * becomes a 500 carrying its text. Bin replies keep their own type, Strings go out as HTML and
 * anything else as JSON.
 */
public final class StubServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Api api = new Api();

    /** One request: the path segments after "/app/", the params (query, form or multipart fields) and files. */
    static final class Req {
        String method, host, prefix, token;
        String[] seg;
        final Map<String, String> p = new HashMap<String, String>();
        final List<Object[]> files = new ArrayList<Object[]>(); // {fileName, byte[]}

        /** "http://host/prefix": what the client used, so returned URLs come back the same way. */
        String pub() {
            return "http://" + host + prefix;
        }
    }

    /** Binary reply (images, uploaded files). */
    static final class Bin {
        final String type;
        final byte[] data;

        Bin(String type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }

    private StubServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", x -> handle(x));
        http.setExecutor(pool);
        http.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code sent to this phone (the sendvc reply does not carry it). */
    public String lastCode(String phone) {
        synchronized (api) {
            return api.codes.get(phone);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server listening at " + s.baseUrl());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange x) throws IOException {
        try {
            Req r = parse(x);
            Object out;
            synchronized (api) {
                try {
                    out = r == null ? null : api.route(r);
                } catch (RuntimeException e) {
                    out = Api.err("参数错误");
                }
            }
            if (out == null) {
                send(x, 404, "text/plain; charset=UTF-8", "Not Found".getBytes(StandardCharsets.UTF_8));
            } else if (out instanceof Bin) {
                send(x, 200, ((Bin) out).type, ((Bin) out).data);
            } else if (out instanceof String) {
                send(x, 200, "text/html; charset=UTF-8", ((String) out).getBytes(StandardCharsets.UTF_8));
            } else {
                send(x, 200, "application/json; charset=UTF-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(x, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            x.close();
        }
    }

    private static void send(HttpExchange x, int code, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream o = x.getResponseBody();
            o.write(body);
        }
    }

    private Req parse(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getRawPath();
        int at = path.indexOf("/app/");
        if (at < 0) return null;
        Req r = new Req();
        r.method = x.getRequestMethod().toUpperCase();
        r.prefix = path.substring(0, at);
        String host = x.getRequestHeaders().getFirst("Host");
        r.host = host == null || host.isEmpty() ? "127.0.0.1:" + port() : host;
        r.token = x.getRequestHeaders().getFirst("token");
        String[] seg = path.substring(at + 5).split("/");
        for (int i = 0; i < seg.length; i++) seg[i] = dec(seg[i]);
        r.seg = seg;
        form(x.getRequestURI().getRawQuery(), r.p);
        byte[] body = read(x.getRequestBody());
        String type = x.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (m.find()) multipart(body, m.group(1), r);
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8), r.p);
        }
        return r;
    }

    private static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) into.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
        }
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) o.write(b, 0, n);
        return o.toByteArray();
    }

    /** multipart/form-data: parts with a filename become files, the others params. */
    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] d = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] sep = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int i = find(body, d, 0);
        while (i >= 0) {
            int s = i + d.length;
            if (s + 1 >= body.length || (body[s] == '-' && body[s + 1] == '-')) break;
            int he = find(body, sep, s);
            int next = he < 0 ? -1 : find(body, d, he + 4);
            if (next < 0) break;
            String h = new String(body, s, he - s, StandardCharsets.UTF_8);
            byte[] part = Arrays.copyOfRange(body, he + 4, Math.max(he + 4, next - 2));
            String name = attr(h, "name"), file = attr(h, "filename");
            if (file != null) r.files.add(new Object[] {file, part});
            else if (name != null) r.p.put(name, new String(part, StandardCharsets.UTF_8));
            i = next;
        }
    }

    private static String attr(String h, String k) {
        Matcher m = Pattern.compile("[; ]" + k + "=\"([^\"]*)\"").matcher(h);
        return m.find() ? m.group(1) : null;
    }

    private static int find(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
