/*
 * Stand-in for the SDK's ad backend, data center and update server (a plain stand-in: the real
 * services can't be had here). One JDK HTTP server on 127.0.0.1 at the port in settings.json,
 * serving the data files beside this file: ads.json (each channel's ads, each with its plan: the ad
 * list of the channel asked for, and getAdvById), moregame.json and moregame2.json (the more-games
 * lists), update.json (each game's newest version, answered to the game asked about, its APK behind
 * a redirect) and files/ (icons, pictures, the video and the APKs). The reporting endpoints check
 * each client's MD5 sign the way that client computes it, with the app keys from settings.json, and
 * answer 操作成功, 签名错误 or 参数错误. It logs one line per request and keeps the requests in hits.
 * Run alone: mvn -q compile exec:java -Dexec.mainClass=backend.AdServer (data folder: first
 * argument, stubs/backend by default).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

public class AdServer {
    public static final String OK = "操作成功";
    public static final String BAD_SIGN = "签名错误";
    public static final String BAD_PARAMS = "参数错误";

    /**
     * One request: its path, its parameters and the code it was answered with.
     */
    public static class Hit {
        public final String path;
        public final Map<String, String> params;
        public final String code;

        Hit(String path, Map<String, String> params, String code) {
            this.path = path;
            this.params = params;
            this.code = code;
        }

        @Override
        public String toString() {
            return path + " " + params + " -> " + code;
        }
    }

    public final List<Hit> hits = Collections.synchronizedList(new ArrayList<>());
    public final File dir;
    public final int port;
    public final JsonObject appKeys;
    public final JsonObject ads;
    public final JsonObject update;
    private final HttpServer server;
    private final Gson gson = new Gson();

    public AdServer(File dir) throws IOException {
        this.dir = dir;
        JsonObject settings = read("settings.json").getAsJsonObject();
        port = settings.get("port").getAsInt();
        appKeys = settings.getAsJsonObject("appKeys");
        ads = read("ads.json").getAsJsonObject();
        update = read("update.json").getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
    }

    public static AdServer start(File dir) throws IOException {
        AdServer adServer = new AdServer(dir);
        adServer.server.start();
        System.out.println("[backend] listening on http://127.0.0.1:" + adServer.port);
        return adServer;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        start(new File(args.length > 0 ? args[0] : "stubs/backend"));
    }

    private JsonElement read(String name) throws IOException {
        return gson.fromJson(new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8),
                JsonElement.class);
    }

    /**
     * The requests answered on a path, in order.
     */
    public List<Hit> hits(String path) {
        List<Hit> list = new ArrayList<>();
        synchronized (hits) {
            for (Hit hit : hits) {
                if (hit.path.equals(path)) {
                    list.add(hit);
                }
            }
        }
        return list;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try {
            if (path.startsWith("/files/")) {
                sendFile(exchange, path.substring("/files/".length()));
            } else if (path.equals("/app/checkUpdate") || path.equals("/app/latest.apk")) {
                String query = exchange.getRequestURI().getRawQuery();
                JsonObject newest = update.getAsJsonObject(String.valueOf(form(String.valueOf(query)).get("game")));
                if (newest != null && path.equals("/app/latest.apk")) {
                    exchange.getResponseHeaders().add("Location", "http://127.0.0.1:" + port + "/files/" + newest.get("file").getAsString());
                    exchange.sendResponseHeaders(302, -1);
                    log(exchange, "302");
                } else {
                    JsonObject answer = newest == null ? new JsonObject() : newest.deepCopy();
                    answer.remove("file");
                    answer.addProperty("code", newest == null ? "查询失败" : "查询成功");
                    sendJson(exchange, answer, answer.get("code").getAsString());
                }
            } else {
                Map<String, String> params = path.equals("/api/v1/update") ? form(body) : json(body);
                JsonObject answer = new JsonObject();
                String code = answer(path, params, answer);
                answer.addProperty("code", code);
                hits.add(new Hit(path, params, code));
                sendJson(exchange, answer, code);
            }
        } catch (RuntimeException e) {
            exchange.sendResponseHeaders(500, -1);
            log(exchange, "500 " + e);
        }
        exchange.close();
    }

    private String answer(String path, Map<String, String> p, JsonObject answer) {
        switch (path) {
            case "/advertisement/getAdvList":
                JsonArray channelAds = ads.getAsJsonArray(String.valueOf(p.get("code")));
                answer.add("data", channelAds == null ? new JsonArray() : channelAds);
                return OK;
            case "/advertisement/getAdvById":
                if (!p.containsKey("_id")) {
                    return BAD_PARAMS;
                }
                for (Map.Entry<String, JsonElement> channel : ads.entrySet()) {
                    for (JsonElement ad : channel.getValue().getAsJsonArray()) {
                        if (ad.getAsJsonObject().get("_id").getAsString().equals(p.get("_id"))) {
                            answer.add("data", ad);
                            return OK;
                        }
                    }
                }
                return "操作失败";
            case "/advertisement/moreGame":
            case "/advertisement/moreGame2":
                try {
                    answer.add("data", read(path.endsWith("2") ? "moregame2.json" : "moregame.json"));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                return OK;
            case "/advertisement/addRecord":
                return addRecord(p);
            case "/datacenter/event":
                if (!p.containsKey("game") || !p.containsKey("sign")) {
                    return BAD_PARAMS;
                }
                return checkSign(p, new ArrayList<>(p.keySet()), "dataCenter");
            case "/event/special":
                return p.containsKey("event") && p.containsKey("info") ? OK : BAD_PARAMS;
            case "/api/v1/update":
                for (String key : Arrays.asList("openid", "userid", "game", "channel", "user_register_time", "datas", "sign")) {
                    if (!p.containsKey(key)) {
                        return BAD_PARAMS;
                    }
                }
                return checkSign(p, Arrays.asList("openid", "userid", "game", "channel", "user_register_time"), "userData");
            default:
                return BAD_PARAMS;
        }
    }

    /**
     * AdvReporter's three kinds: reportWithParams (sends game and every signed value),
     * reportEvent (productId, advId, planId, event, name, guid, userId[, imei]) and reportGuid.
     */
    private String addRecord(Map<String, String> p) {
        if (!p.containsKey("sign") || !p.containsKey("event")) {
            return BAD_PARAMS;
        }
        if (p.containsKey("game")) {
            return checkSign(p, new ArrayList<>(p.keySet()), "addRecord");
        }
        if (p.containsKey("productId")) {
            List<String> keys = new ArrayList<>(Arrays.asList("userId", "productId", "advId", "planId", "event", "name", "guid"));
            if (p.containsKey("imei")) {
                keys.add("imei");
            }
            return checkSign(p, keys, "addRecord");
        }
        if (!p.containsKey("guid") || !p.containsKey("code")) {
            return BAD_PARAMS;
        }
        return checkSign(p, Arrays.asList("event", "code", "guid"), "addRecord");
    }

    /**
     * MD5 over the values of the keys (with appkey, from settings) in ascending key order; a
     * missing value counts as "null".
     */
    private String checkSign(Map<String, String> p, List<String> keys, String appKeyName) {
        Map<String, String> signed = new TreeMap<>();
        for (String key : keys) {
            signed.put(key, p.get(key));
        }
        signed.remove("sign");
        signed.put("appkey", appKeys.get(appKeyName).getAsString());
        StringBuilder joined = new StringBuilder();
        for (String value : signed.values()) {
            joined.append(value);
        }
        return md5(joined.toString()).equalsIgnoreCase(p.get("sign")) ? OK : BAD_SIGN;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private Map<String, String> json(String body) {
        Map<String, String> params = new TreeMap<>();
        if (body.isEmpty()) {
            return params;
        }
        for (Map.Entry<String, JsonElement> e : gson.fromJson(body, JsonObject.class).entrySet()) {
            JsonElement v = e.getValue();
            params.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
        return params;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> params = new TreeMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private void sendFile(HttpExchange exchange, String name) throws IOException {
        File file = new File(new File(dir, "files"), name);
        if (name.contains("/") || name.contains("..") || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            log(exchange, "404");
            return;
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        log(exchange, "200 " + bytes.length + " bytes");
    }

    private void sendJson(HttpExchange exchange, JsonObject answer, String code) throws IOException {
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        log(exchange, code);
    }

    private static void log(HttpExchange exchange, String outcome) {
        System.out.println("[backend] " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " -> " + outcome);
    }
}
