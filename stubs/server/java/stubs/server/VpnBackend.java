package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the VPN SDK's backend: GET /vpn/countries and /vpn/protocols list what it offers,
 * POST /vpn/connect (form: username, password, country, protocol, smartDialing) opens a session
 * for a known account in an offered country and protocol. Every answer is an envelope
 * {"header":{"code":1,"message":...},"body":...}; a refusal carries its code instead of 1:
 * INVALID_CREDENTIALS, NO_SERVER, or the code given to failDials.
 */
public final class VpnBackend implements StandInServer.Feature {

    public static final String PATH = "/vpn/";
    public static final int INVALID_CREDENTIALS = 5039;
    public static final int NO_SERVER = 5041;

    private final Map<String, String> countries = java.util.Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<String> protocols = new CopyOnWriteArrayList<>();
    private final Map<String, String> accounts = new ConcurrentHashMap<>();
    private final List<Map<String, String>> dials = new CopyOnWriteArrayList<>();
    private volatile int dialError;
    private volatile String dialErrorMessage;
    private int sessions;

    public VpnBackend() {
        String[][] offered = {{"US", "United States"}, {"GB", "United Kingdom"}, {"DE", "Germany"},
                {"NL", "Netherlands"}, {"CA", "Canada"}, {"FR", "France"}, {"JP", "Japan"}};
        for (String[] country : offered) {
            countries.put(country[0], country[1]);
        }
        protocols.add("UDP");
        protocols.add("TCP");
    }

    @Override
    public void register(StandInServer server) {
        server.http(PATH, this::handle);
    }

    public void addAccount(String username, String password) {
        accounts.put(username, password);
    }

    /** Every dial is refused with this code from now on; 0 lets them through again. */
    public void failDials(int code, String message) {
        dialError = code;
        dialErrorMessage = message;
    }

    /** The form of every connect request received, in order. */
    public List<Map<String, String>> dials() {
        return new ArrayList<>(dials);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String call = StandInServer.Http.rest(exchange, PATH);
        if (call.equals("countries")) {
            List<Map<String, String>> list = new ArrayList<>();
            synchronized (countries) {
                for (Map.Entry<String, String> country : countries.entrySet()) {
                    Map<String, String> item = new LinkedHashMap<>();
                    item.put("name", country.getValue());
                    item.put("isoCode", country.getKey());
                    list.add(item);
                }
            }
            answer(exchange, 1, "Success", new Gson().toJsonTree(list));
        } else if (call.equals("protocols")) {
            List<Map<String, String>> list = new ArrayList<>();
            for (String protocol : protocols) {
                list.add(java.util.Collections.singletonMap("name", protocol));
            }
            answer(exchange, 1, "Success", new Gson().toJsonTree(list));
        } else if (call.equals("connect") && "POST".equals(exchange.getRequestMethod())) {
            connect(exchange, form(StandInServer.Http.text(exchange)));
        } else {
            StandInServer.Http.reply(exchange, 404, "text/plain", "no VPN call " + call);
        }
    }

    private void connect(HttpExchange exchange, Map<String, String> form) throws IOException {
        dials.add(form);
        String password = accounts.get(String.valueOf(form.get("username")));
        if (password == null || !password.equals(form.get("password"))) {
            answer(exchange, INVALID_CREDENTIALS, "Invalid VPN credentials", null);
        } else if (!countries.containsKey(String.valueOf(form.get("country"))) || !protocols.contains(form.get("protocol"))) {
            answer(exchange, NO_SERVER, "No server for this country and protocol", null);
        } else if (dialError != 0) {
            answer(exchange, dialError, dialErrorMessage, null);
        } else {
            JsonObject session = new JsonObject();
            synchronized (this) {
                session.addProperty("sessionId", "session-" + ++sessions);
            }
            answer(exchange, 1, "Success", session);
        }
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static void answer(HttpExchange exchange, int code, String message, JsonElement body) throws IOException {
        JsonObject header = new JsonObject();
        header.addProperty("code", code);
        header.addProperty("message", message);
        JsonObject envelope = new JsonObject();
        envelope.add("header", header);
        if (body != null) {
            envelope.add("body", body);
        }
        StandInServer.Http.reply(exchange, 200, "application/json", envelope.toString());
    }
}
