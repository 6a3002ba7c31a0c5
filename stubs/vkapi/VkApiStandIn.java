/*
 * Stand-in for VK's API server, which can't be reached here. It answers the API methods the app
 * and the VK SDK call (users.get, audio.get, audio.getRecommendations, stats.trackVisitor) in the
 * API's JSON form, from a JSON data file read anew on every request:
 *   {"users": [{"id": 1, "first_name": "...", "last_name": "..."}],
 *    "audio": {"1": [{"id": 10, "owner_id": 1, "artist": "...", "title": "...", "duration": 180,
 *                     "url": "..."}]},
 *    "recommendations": {"1": [...]}}
 * It runs as its own JVM over HTTPS with a self-signed certificate; the app's JVM reaches it by
 * mapping the API host to this machine (-Djdk.net.hosts.file) and trusting that certificate.
 * Usage: VkApiStandIn PORT KEYSTORE.p12 PASSWORD DATA.json
 */
package vkapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class VkApiStandIn {

    private final Path dataFile;

    private VkApiStandIn(Path dataFile) {
        this.dataFile = dataFile;
    }

    public static void main(String[] args) throws Exception {
        char[] password = args[2].toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get(args[1]))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(
                KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress(
                InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        VkApiStandIn standIn = new VkApiStandIn(Paths.get(args[3]));
        server.createContext("/method/", standIn::handle);
        server.start();
        System.out.println("VK API stand-in listening on port " + args[0]);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestURI().getPath().substring("/method/".length());
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        try (InputStream body = exchange.getRequestBody()) {
            parse(new String(body.readAllBytes(), StandardCharsets.UTF_8), params);
        }
        JsonObject answer;
        try {
            answer = answer(method, params);
        } catch (RuntimeException e) {
            answer = error(100, "One of the parameters specified was missing or invalid: " + e);
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject answer(String method, Map<String, String> params) throws IOException {
        // Any non-empty access_token is accepted. The real API also answers error 5 for an invalid
        // or expired token, not only a missing one.
        if (params.getOrDefault("access_token", "").isEmpty()) {
            return error(5, "User authorization failed: no access_token passed.");
        }
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(dataFile),
                StandardCharsets.UTF_8)).getAsJsonObject();
        switch (method) {
            case "users.get":
                // Without user_ids, the split on null throws and handle answers error 100, whereas
                // the real users.get then returns the token's owner. A fields parameter is ignored
                // here, and each matching stored user object is returned whole.
                return response(users(data, params.get("user_ids")));
            case "audio.get":
                return response(page(data, "audio", params.get("owner_id"), params));
            case "audio.getRecommendations":
                return response(page(data, "recommendations", params.get("user_id"), params));
            case "stats.trackVisitor":
                return response(new JsonPrimitive(1));
            default:
                return error(3, "Unknown method passed");
        }
    }

    private static JsonArray users(JsonObject data, String userIds) {
        JsonArray found = new JsonArray();
        for (String id : userIds.split(",")) {
            for (JsonElement user : data.getAsJsonArray("users")) {
                if (user.getAsJsonObject().get("id").getAsString().equals(id.trim())) {
                    found.add(user);
                }
            }
        }
        return found;
    }

    /** The owner's audios of one section, from offset (0) and at most count (all) of them. */
    private static JsonObject page(JsonObject data, String section, String owner,
            Map<String, String> params) {
        JsonArray all = new JsonArray();
        JsonObject byOwner = data.getAsJsonObject(section);
        if (byOwner != null && byOwner.has(owner)) {
            all = byOwner.getAsJsonArray(owner);
        }
        int offset = Integer.parseInt(params.getOrDefault("offset", "0"));
        int count = Integer.parseInt(params.getOrDefault("count", String.valueOf(all.size())));
        JsonArray items = new JsonArray();
        for (int i = offset; i < all.size() && i < offset + count; i++) {
            items.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("count", all.size());
        page.add("items", items);
        return page;
    }

    private static JsonObject response(JsonElement response) {
        JsonObject answer = new JsonObject();
        answer.add("response", response);
        return answer;
    }

    private static JsonObject error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error_code", code);
        error.addProperty("error_msg", message);
        JsonObject answer = new JsonObject();
        answer.add("error", error);
        return answer;
    }

    private static void parse(String encoded, Map<String, String> params) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                params.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
    }
}
