// Stand-in for the merchant API server (http://api.example/api.php), written for this app
// (com.zenmetro.tzg.merchant). It is not the real server: it checks logins against
// accounts.txt, hands out random tokens and keeps scans/bindings in memory.
// Run from the repo root:  java stubs/api-server/ApiServer.java PORT [accounts-file]
// Point the app at it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.SecureRandom;
import java.util.*;

public class ApiServer {
    record Account(String id, String name, String password) {}

    static final Map<String, Account> accounts = new HashMap<>();          // user_name -> account
    static final Map<String, String> tokens = new HashMap<>();             // user_id -> current token
    static final Map<String, List<String>> stored = new HashMap<>();       // demand_no -> goods put into storage
    static final Map<String, String> bindings = new HashMap<>();           // scan_code -> "goods_no/barcode/demand_no"
    static final SecureRandom random = new SecureRandom();

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : "8080");
        Path file = args.length > 1 ? Path.of(args[1]) : sourceDir().resolve("accounts.txt");
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            String[] f = line.strip().split("\\s+");
            if (f.length < 3 || f[0].startsWith("#")) continue;
            accounts.put(f[1], new Account(f[0], f[1], f[2]));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ApiServer::handle);
        server.start();
        System.out.println("Stand-in merchant API on 127.0.0.1:" + port + ", " + accounts.size() + " accounts from " + file);
    }

    static Path sourceDir() {
        String src = System.getProperty("jdk.launcher.sourcefile");   // set by the JDK source launcher
        return src != null ? Path.of(src).toAbsolutePath().getParent() : Path.of("stubs", "api-server");
    }

    static void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (type == null || type.startsWith("application/x-www-form-urlencoded")) parse(body, p);
        String answer;
        synchronized (ApiServer.class) { answer = answer(p); }
        Map<String, String> shown = new LinkedHashMap<>(p);
        shown.computeIfPresent("pwd", (k, v) -> "***");
        System.out.println(ex.getRequestMethod() + " m=" + p.get("m") + " a=" + p.get("a") + " " + shown);
        System.out.println("  -> " + answer);
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    static void parse(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    static String answer(Map<String, String> p) {
        String call = p.getOrDefault("m", "") + "/" + p.getOrDefault("a", "");
        switch (call) {
            case "User/checkLogin": {
                String missing = missing(p, "user_name", "pwd");
                if (missing != null) return refuse("1001", "缺少参数 " + missing);
                Account acc = accounts.get(p.get("user_name"));
                if (acc == null || !acc.password().equals(p.get("pwd"))) return refuse("1002", "用户名或密码错误");
                String token = HexFormat.of().formatHex(bytes(16));
                tokens.put(acc.id(), token);
                return "{\"code\":\"200\",\"message\":\"登录成功\",\"user_id\":\"" + esc(acc.id())
                        + "\",\"token\":\"" + token + "\"}";
            }
            case "sample/storeScan": {
                String refusal = check(p, "demand_no", "goods_no", "type");
                if (refusal != null) return refusal;
                stored.computeIfAbsent(p.get("demand_no"), k -> new ArrayList<>()).add(p.get("goods_no"));
                return ok("产品 " + p.get("goods_no") + " 已入库（方案 " + p.get("demand_no") + "，类型 " + p.get("type")
                        + "），该方案共入库 " + stored.get(p.get("demand_no")).size() + " 件");
            }
            case "sample/scanCodeBindGoods": {
                String refusal = check(p, "scan_code", "goods_no", "barcode", "demand_no");
                if (refusal != null) return refusal;
                String before = bindings.put(p.get("scan_code"), p.get("goods_no") + "/" + p.get("barcode") + "/" + p.get("demand_no"));
                return ok((before == null ? "" : "已改绑，") + "二维码 " + p.get("scan_code") + " 已绑定产品 " + p.get("goods_no")
                        + "（条码 " + p.get("barcode") + "，方案 " + p.get("demand_no") + "）");
            }
            default:
                return refuse("1404", "未知的接口调用 (unknown call): " + call);
        }
    }

    // Missing field first, then login (user_id + token from the query must match the last login).
    static String check(Map<String, String> p, String... fields) {
        String missing = missing(p, fields);
        if (missing != null) return refuse("1001", "缺少参数 " + missing);
        String userId = p.get("user_id"), token = p.get("token");
        if (userId == null || token == null || userId.isEmpty() || token.isEmpty()) return refuse("1003", "请先登录");
        if (!token.equals(tokens.get(userId))) return refuse("1004", "登录已失效，请重新登录");
        return null;
    }

    static String missing(Map<String, String> p, String... fields) {
        for (String f : fields) if (p.get(f) == null || p.get(f).isBlank()) return f;
        return null;
    }

    static byte[] bytes(int n) { byte[] b = new byte[n]; random.nextBytes(b); return b; }

    static String ok(String message) { return "{\"code\":\"200\",\"message\":\"" + esc(message) + "\"}"; }

    static String refuse(String code, String message) {
        return "{\"code\":\"" + code + "\",\"message\":\"" + esc(message) + "\"}";
    }

    static String esc(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.toString();
    }
}
