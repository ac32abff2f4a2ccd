// Stand-in for the app's REST back end (the servers behind https://api.example/ and https://functions.example/):
// phone verification by SMS PIN (getPin, verifyPin), the server's current date (getCurrentServerDate) and the
// waiting-list notification (notifyWaitingList), with the JSON shapes of the app's Retrofit interfaces and DTOs.
// It listens on the loopback interface on a free port; start() returns its base URL and sets the two settings the
// app's Retrofit builders read (system properties citas.apiBaseUrl and citas.functionsBaseUrl). The SMS is not
// sent: lastPinFor(msisdn) tells a run or test the PIN, as the phone would.
package stubs;

import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.Executors;

public final class RestServer {
    public static final String API_BASE_URL = "citas.apiBaseUrl";
    public static final String FUNCTIONS_BASE_URL = "citas.functionsBaseUrl";

    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String[] NOTIFY_FIELDS = {"horaInicio", "horaFin", "barberShopId", "date", "huid", "cuid"};

    private static HttpServer server;
    private static String baseUrl;
    private static final Map<String, String> pins = new HashMap<>();
    private static final Set<String> verified = new HashSet<>();
    private static final List<Map<String, String>> waitingListNotifications = new ArrayList<>();

    private RestServer() {
    }

    /** Starts the server once (later calls return the same URL) and points the app's base-URL settings at it. */
    public static synchronized String start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException("REST stand-in could not listen", e);
            }
            server.createContext("/getPin", exchange -> handle(exchange, "POST", RestServer::getPin));
            server.createContext("/verifyPin", exchange -> handle(exchange, "POST", RestServer::verifyPin));
            server.createContext("/getCurrentServerDate", exchange -> handle(exchange, "GET", RestServer::serverDate));
            server.createContext("/notifyWaitingList", exchange -> handle(exchange, "POST", RestServer::notifyWaitingList));
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                var t = new Thread(r, "rest-stand-in");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            baseUrl = "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
        }
        System.setProperty(API_BASE_URL, baseUrl);
        System.setProperty(FUNCTIONS_BASE_URL, baseUrl);
        return baseUrl;
    }

    /** Forgets PINs, verified numbers and notifications (the server keeps running). */
    public static synchronized void reset() {
        pins.clear();
        verified.clear();
        waitingListNotifications.clear();
    }

    /** The PIN last sent by SMS to msisdn and not yet used, or null. */
    public static synchronized String lastPinFor(String msisdn) {
        return pins.get(msisdn);
    }

    /** The notifyWaitingList bodies received, oldest first (keys horaInicio, horaFin, barberShopId, date, huid, cuid). */
    public static synchronized List<Map<String, String>> waitingListNotifications() {
        return new ArrayList<>(waitingListNotifications);
    }

    private interface Endpoint {
        Reply answer(HttpExchange exchange, String body);
    }

    private static final class Reply {
        final int status;
        final Object json;

        Reply(int status, Object json) {
            this.status = status;
            this.json = json;
        }
    }

    private static void handle(HttpExchange exchange, String method, Endpoint endpoint) throws IOException {
        try (exchange) {
            Reply reply;
            if (!method.equals(exchange.getRequestMethod())) {
                reply = new Reply(405, error("method_not_allowed", method + " only"));
            } else {
                var body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                synchronized (RestServer.class) {
                    reply = endpoint.answer(exchange, body);
                }
            }
            byte[] bytes = reply.json == null ? new byte[0] : GSON.toJson(reply.json).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) {
                exchange.getResponseBody().write(bytes);
            }
        }
    }

    /** POST getPin, header authorization: Bearer <Firebase ID token>, body {msisdn} -> {status, error_id, error_msg}. */
    private static Reply getPin(HttpExchange exchange, String body) {
        var auth = exchange.getRequestHeaders().getFirst("authorization");
        var token = auth != null && auth.startsWith("Bearer ") ? auth.substring("Bearer ".length()).trim() : null;
        if (FirebaseAuth.uidForIdToken(token) == null) {
            return new Reply(401, error("unauthorized", "invalid or missing ID token"));
        }
        var msisdn = string(json(body), "msisdn");
        if (msisdn == null || !msisdn.matches("\\d{6,15}")) {
            return new Reply(200, error("invalid_msisdn", "msisdn must be the country code and number, digits only"));
        }
        pins.put(msisdn, String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000)));
        var reply = new LinkedHashMap<String, Object>();
        reply.put("status", "ok");
        reply.put("error_id", "");
        reply.put("error_msg", "");
        return new Reply(200, reply);
    }

    /** POST verifyPin, body {msisdn, pin} -> {status, result: {verified, previously_verified, message}}. */
    private static Reply verifyPin(HttpExchange exchange, String body) {
        var request = json(body);
        var msisdn = string(request, "msisdn");
        var pin = string(request, "pin");
        var result = new LinkedHashMap<String, Object>();
        var ok = msisdn != null && pin != null && pin.equals(pins.get(msisdn));
        result.put("verified", ok);
        result.put("previously_verified", msisdn != null && verified.contains(msisdn));
        if (ok) {
            pins.remove(msisdn);
            verified.add(msisdn);
            result.put("message", "verified");
        } else {
            result.put("message", pins.containsKey(msisdn) ? "wrong pin" : "no pin requested for this msisdn");
        }
        var reply = new LinkedHashMap<String, Object>();
        reply.put("status", "ok");
        reply.put("result", result);
        return new Reply(200, reply);
    }

    /** GET getCurrentServerDate?timeZone=<IANA id> -> {fechaCompleta: "yyyy-MM-dd HH:mm" now in that zone}. */
    private static Reply serverDate(HttpExchange exchange, String body) {
        var zone = query(exchange).get("timeZone");
        if (zone == null || !Arrays.asList(TimeZone.getAvailableIDs()).contains(zone)) {
            return new Reply(400, error("invalid_time_zone", "unknown time zone: " + zone));
        }
        var format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone(zone));
        var reply = new LinkedHashMap<String, Object>();
        reply.put("fechaCompleta", format.format(new Date()));
        return new Reply(200, reply);
    }

    /** POST notifyWaitingList, body {horaInicio, horaFin, barberShopId, date, huid, cuid} -> 200, no body. */
    private static Reply notifyWaitingList(HttpExchange exchange, String body) {
        var request = json(body);
        var notification = new LinkedHashMap<String, String>();
        for (var field : NOTIFY_FIELDS) {
            var value = string(request, field);
            if (value == null || value.isBlank()) {
                return new Reply(400, error("missing_field", field));
            }
            notification.put(field, value);
        }
        waitingListNotifications.add(notification);
        return new Reply(200, null);
    }

    private static Map<String, Object> error(String id, String message) {
        var reply = new LinkedHashMap<String, Object>();
        reply.put("status", "error");
        reply.put("error_id", id);
        reply.put("error_msg", message);
        return reply;
    }

    private static JsonObject json(String body) {
        try {
            var element = JsonParser.parseString(body);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String string(JsonObject object, String key) {
        var value = object.get(key);
        return value == null || !value.isJsonPrimitive() ? null : value.getAsString();
    }

    private static Map<String, String> query(HttpExchange exchange) {
        var map = new HashMap<String, String>();
        var raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (var pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }
}
