/*
 * Stand-in for the SDK's account and game-config server (a sign-in and game server, not rebuilt here).
 * Games and their orientation come from stubs/games.properties; accounts are kept in memory.
 * Every /sdk/ call takes a form POST and answers {"code":0,"msg":"","data":{...}}; any other path is a plain page.
 * Run from the project root: java stubs/SdkServer.java [port]   (default 18080, as UrlConfig.BASE_URL)
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class SdkServer {
    static final Map<String, String> passwords = new ConcurrentHashMap<>();
    static final Map<String, Integer> uids = new ConcurrentHashMap<>();
    static final AtomicInteger nextUid = new AtomicInteger(10000);

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        String base = "http://localhost:" + port;
        Properties games = new Properties();
        try (FileReader reader = new FileReader("stubs/games.properties")) {
            games.load(reader);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/sdk/config", exchange -> {
            String id = form(exchange).get("gameId");
            String orientation = id == null ? null : games.getProperty(id);
            if (orientation == null) {
                reply(exchange, 1, "unknown game", null);
                return;
            }
            String pages = "";
            for (String page : new String[]{"splash", "gift", "customerService", "message", "personalCenter"}) {
                pages += String.format(",\"%sUrl\":\"%s/%s?id=%s\"", page, base, page, id);
            }
            reply(exchange, 0, "", "{\"verticalScreen\":" + orientation.equals("portrait") + pages + "}");
        });
        server.createContext("/sdk/login", exchange -> {
            Map<String, String> form = form(exchange);
            String account = form.getOrDefault("account", "");
            if (!form.getOrDefault("password", "").equals(passwords.get(account))) {
                reply(exchange, 2, "wrong account or password", null);
                return;
            }
            reply(exchange, 0, "", "{\"uid\":\"" + uids.get(account) + "\",\"sessionId\":\"" + UUID.randomUUID() + "\"}");
        });
        server.createContext("/sdk/register", exchange -> {
            Map<String, String> form = form(exchange);
            String userName = form.getOrDefault("userName", "");
            String password = form.getOrDefault("password", "");
            if (passwords.putIfAbsent(userName, password) != null) {
                reply(exchange, 4, "account already exists", null);
            } else {
                uids.put(userName, nextUid.getAndIncrement());
                reply(exchange, 0, "", "{\"uid\":\"" + uids.get(userName) + "\"}");
            }
        });
        server.createContext("/sdk/reset_password", exchange -> {
            Map<String, String> form = form(exchange);
            String account = form.getOrDefault("account", "");
            String password = form.getOrDefault("password", "");
            if (passwords.replace(account, password) == null) {
                reply(exchange, 5, "unknown account", null);
            } else {
                reply(exchange, 0, "", "{}");
            }
        });
        // The game page and the float view's menu pages
        server.createContext("/", exchange -> send(exchange, "text/html",
                "<html><body><h1>" + exchange.getRequestURI().getPath().substring(1) + "</h1></body></html>"));
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.out.println("SDK server on " + base);
    }

    static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    static void reply(HttpExchange exchange, int code, String msg, String data) throws IOException {
        send(exchange, "application/json", "{\"code\":" + code + ",\"msg\":\"" + msg + "\",\"data\":" + data + "}");
    }

    static void send(HttpExchange exchange, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
