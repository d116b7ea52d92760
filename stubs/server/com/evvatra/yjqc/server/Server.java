/*
 * Stand-in for the app's backend, for local runs and tests (never part of the app): an in-memory
 * HTTP server on 127.0.0.1 built on the JDK's com.sun.net.httpserver and Gson. It serves every
 * endpoint of com.evvatra.yjqc.api.ApiService at the host's root and answers each call from the
 * request and the state it keeps (Db), with the catalogue read from seed.json.
 * This file: start/stop, the one dispatcher, request parsing, the {code, msg, data} envelope,
 * paging and the files it serves back (uploads and the seed's placeholder images).
 * Run: Server.main (port 8085 or args[0]); tests: Server.start(0) in-process.
 */
package com.evvatra.yjqc.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class Server {

    /** Codes the app branches on. */
    static final int OK = 200, FAIL = 400, NOT_LOGGED_IN = 401, EMPTY = 500, SOLD_OUT_PARAM = 350, SOLD_OUT = 340;

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** One endpoint: answers the data of a 200 reply, or throws Api for another code. */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A reply with a code other than 200. */
    static class Api extends RuntimeException {
        final int code;

        Api(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final Map<String, Handler> routes = new HashMap<>();
    /** Code 200 answers, by path: what a test waits for when the answer changes nothing on screen. */
    final Map<String, Integer> answered = new ConcurrentHashMap<>();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(8);
    final Db db;

    private Server(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        db = new Db("http://127.0.0.1:" + http.getAddress().getPort() + "/");
        UserApi.register(this);
        FeedApi.register(this);
        MallApi.register(this);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
    }

    /** Starts a server on 127.0.0.1 at port (0 = a free port). */
    public static Server start(int port) {
        try {
            Server server = new Server(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server cannot listen on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Number of method+path pairs served (besides the files). */
    public int endpointCount() {
        return routes.size();
    }

    public static void main(String[] args) throws InterruptedException {
        Server server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8085);
        System.out.println("yjqc stand-in server: http://127.0.0.1:" + server.port() + "/ (" + server.endpointCount() + " endpoints)");
        Thread.currentThread().join();
    }

    /** Registers handler for "METHOD path" (path without the leading slash). */
    void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("^/+", "");
            if (ex.getRequestMethod().equals("GET") && (path.startsWith("files/") || path.startsWith("static/"))) {
                serveFile(ex, path);
                return;
            }
            Handler handler = routes.get(ex.getRequestMethod() + " " + path);
            Map<String, Object> body = new LinkedHashMap<>();
            if (handler == null) {
                body.put("code", 404);
                body.put("msg", "接口不存在: " + ex.getRequestMethod() + " /" + path);
            } else {
                Req req = new Req(this, ex);
                String cookie = null;
                try {
                    Object data;
                    synchronized (db) {
                        db.expireOrders();
                        data = handler.handle(req);
                        cookie = req.newSession;
                    }
                    body.put("code", OK);
                    body.put("msg", "操作成功");
                    body.put("data", data);
                    answered.merge(path, 1, Integer::sum);
                } catch (Api a) {
                    body.put("code", a.code);
                    body.put("msg", a.getMessage());
                } catch (Exception e) {
                    body.put("code", EMPTY);
                    body.put("msg", String.valueOf(e));
                }
                if (cookie != null) {
                    ex.getResponseHeaders().add("Set-Cookie", Db.COOKIE + "=" + cookie + "; Path=/; HttpOnly");
                }
            }
            send(ex, "application/json;charset=UTF-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Uploads at files/{id}/{name}, the seed's images at static/{name} (a plain coloured square). */
    private void serveFile(HttpExchange ex, String path) throws IOException {
        String[] parts = path.split("/");
        if (parts[0].equals("files") && parts.length >= 2) {
            Db.Upload upload;
            synchronized (db) {
                upload = db.uploads.get(Req.parseLong(parts[1]));
            }
            if (upload != null) {
                send(ex, upload.contentType, upload.bytes);
                return;
            }
        } else if (parts[0].equals("static") && parts.length == 2 && parts[1].endsWith(".png")) {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = 0x404040 | (parts[1].hashCode() & 0xBFBFBF);
            for (int x = 0; x < 64; x++) {
                for (int y = 0; y < 64; y++) {
                    image.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            send(ex, "image/png", png.toByteArray());
            return;
        }
        ex.sendResponseHeaders(404, -1);
    }

    private static void send(HttpExchange ex, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A page in the shape the app reads (MyBatis-Plus IPage): records, total, size, current, pages. */
    static Map<String, Object> page(List<?> all, Req r, int defaultSize) {
        int size = Math.max(1, r.i("size", defaultSize));
        int current = Math.max(1, r.i("current", 1));
        int from = Math.min(all.size(), (current - 1) * size);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("records", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        page.put("total", all.size());
        page.put("size", size);
        page.put("current", current);
        page.put("pages", (all.size() + size - 1) / size);
        return page;
    }

    /** A JSON object from key/value pairs, in order. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static Api fail(String msg) {
        return new Api(FAIL, msg);
    }

    /** One request: its query (and form) parameters, the multipart part "file", the session user. */
    static class Req {
        final Server server;
        final Map<String, String> params = new LinkedHashMap<>();
        final Headers headers;
        String fileName, fileType;
        byte[] fileBytes;
        String newSession;

        Req(Server server, HttpExchange ex) throws IOException {
            this.server = server;
            this.headers = ex.getRequestHeaders();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(ex.getRequestBody());
            String type = headers.getFirst("Content-Type") == null ? "" : headers.getFirst("Content-Type");
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            } else if (type.startsWith("multipart/form-data")) {
                parseMultipart(body, type);
            }
        }

        /** The session token of the request's cookie header, or null. */
        String session() {
            for (String header : headers.getOrDefault("Cookie", new ArrayList<>())) {
                for (String pair : header.split(";")) {
                    String[] kv = pair.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals(Db.COOKIE) && !kv[1].isEmpty()) {
                        return kv[1];
                    }
                }
            }
            return null;
        }

        /** The logged-in user, or null (an unknown cookie counts as none). */
        Db.User user() {
            return server.db.sessionUser(session());
        }

        /** The logged-in user; code 401 without one. */
        Db.User me() {
            Db.User user = user();
            if (user == null) {
                throw new Api(NOT_LOGGED_IN, "请先登录");
            }
            return user;
        }

        /** A parameter as sent, null when absent (numbers sent as the text "null" parse to null). */
        String q(String name) {
            return params.get(name);
        }

        String str(String name, String def) {
            String v = q(name);
            return v == null ? def : v;
        }

        /** A text parameter the call cannot go without: code 400 when it is absent or empty. */
        String need(String name) {
            String v = q(name);
            if (v == null || v.trim().isEmpty()) {
                throw fail("缺少参数 " + name);
            }
            return v.trim();
        }

        Long id(String name) {
            return parseLong(q(name));
        }

        long needId(String name) {
            Long v = id(name);
            if (v == null) {
                throw fail("缺少参数 " + name);
            }
            return v;
        }

        int i(String name, int def) {
            Long v = parseLong(q(name));
            return v == null ? def : v.intValue();
        }

        Double d(String name) {
            try {
                return q(name) == null ? null : Double.valueOf(q(name));
            } catch (NumberFormatException e) {
                return null;
            }
        }

        static Long parseLong(String v) {
            if (v == null) {
                return null;
            }
            try {
                return (long) Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }

        private static void parseForm(String raw, Map<String, String> into) throws UnsupportedEncodingException {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                if (!into.containsKey(k)) {
                    into.put(k, v);
                }
            }
        }

        /** Keeps the part named "file" (bytes, file name, type) and the text of the other parts. */
        private void parseMultipart(byte[] body, String type) {
            int b = type.indexOf("boundary=");
            if (b < 0) {
                return;
            }
            byte[] delimiter = ("--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delimiter, 0);
            while (pos >= 0) {
                int start = pos + delimiter.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2;
                int next = indexOf(body, delimiter, start);
                if (next < 0) {
                    break;
                }
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd < 0 || headEnd > next) {
                    break;
                }
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int dataStart = headEnd + 4, dataEnd = next - 2;
                String name = headerParam(head, "name"), file = headerParam(head, "filename");
                if ("file".equals(name)) {
                    fileName = file == null ? "file" : file;
                    fileType = "application/octet-stream";
                    for (String line : head.split("\r\n")) {
                        if (line.toLowerCase().startsWith("content-type:")) {
                            fileType = line.substring(13).trim();
                        }
                    }
                    fileBytes = java.util.Arrays.copyOfRange(body, dataStart, Math.max(dataStart, dataEnd));
                } else if (name != null && !params.containsKey(name)) {
                    params.put(name, new String(body, dataStart, Math.max(0, dataEnd - dataStart), StandardCharsets.UTF_8));
                }
                pos = next;
            }
        }

        private static String headerParam(String head, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
