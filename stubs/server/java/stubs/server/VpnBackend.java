package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the VPN backend. For the SDK: GET /vpn/countries and /vpn/protocols list what it
 * offers, POST /vpn/connect (form: username, password, country, protocol, smartDialing) opens a
 * session for a known, unexpired account in an offered country and protocol. For the app's
 * account calls: POST /auth/v1/accessToken (multipart secretKey, refreshToken, grantType) gives a
 * token, which the X-AccessToken header of the others must carry: POST /vam/v1/generate?uuid=
 * (the device's VPN account, made for 30 days when new; code ACCOUNT_EXPIRED once it has run out),
 * POST /vam/v1/renew?vpnUsername=&period= (days), POST /vam/v1/delete?vpnUsername=, GET
 * /ca/v1/getUserConsumedBandwidth?vpn_username= (0: the tunnel stand-in carries nothing). Answers
 * are envelopes {"header":{"code":1,"message":...},"body":...}, a refusal with its code instead of
 * 1; renew and delete answer header.response_code 1 or 0.
 */
public final class VpnBackend implements StandInServer.Feature {

    public static final int INVALID_CREDENTIALS = 5039;
    public static final int NO_SERVER = 5041;
    public static final int INVALID_TOKEN = 5004;
    public static final int ACCOUNT_EXPIRED = 60001;
    private static final long DAY = 86_400_000L;

    private static final class Account {
        final String username;
        final String password;
        volatile long expires;

        Account(String username, String password, long expires) {
            this.username = username;
            this.password = password;
            this.expires = expires;
        }
    }

    private final Map<String, String> countries = Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<String> protocols = new CopyOnWriteArrayList<>();
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, String> deviceAccounts = new ConcurrentHashMap<>();
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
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
        server.http("/vpn/", this::sdk);
        server.http("/auth/v1/accessToken", this::accessToken);
        server.http("/vam/v1/", this::accounts);
        server.http("/ca/v1/getUserConsumedBandwidth", this::accounts);
    }

    public void addAccount(String username, String password) {
        accounts.put(username, new Account(username, password, Long.MAX_VALUE));
    }

    /** The account's time runs out now. */
    public void expire(String username) {
        accounts.get(username).expires = 0;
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

    private void sdk(HttpExchange exchange) throws IOException {
        String call = StandInServer.Http.rest(exchange, "/vpn/");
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
                list.add(Collections.singletonMap("name", protocol));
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
        Account account = accounts.get(String.valueOf(form.get("username")));
        if (account == null || !account.password.equals(form.get("password"))) {
            answer(exchange, INVALID_CREDENTIALS, "Invalid VPN credentials", null);
        } else if (account.expires < System.currentTimeMillis()) {
            answer(exchange, ACCOUNT_EXPIRED, "The VPN account has expired", null);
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

    private void accessToken(HttpExchange exchange) throws IOException {
        String body = StandInServer.Http.text(exchange);
        Matcher secret = Pattern.compile("name=\"secretKey\"\\r\\n(?:[^\\r\\n]+\\r\\n)*\\r\\n([^\\r\\n]*)").matcher(body);
        if (!secret.find() || secret.group(1).isEmpty()) {
            answer(exchange, INVALID_TOKEN, "A secret key is required", null);
            return;
        }
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        JsonObject granted = new JsonObject();
        granted.addProperty("accessToken", token);
        granted.addProperty("expiry", 3600);
        answer(exchange, 1, "Success", granted);
    }

    private void accounts(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = StandInServer.Http.query(exchange);
        if (!tokens.contains(String.valueOf(exchange.getRequestHeaders().getFirst("X-AccessToken")).trim())) {
            answer(exchange, INVALID_TOKEN, "Invalid access token", null);
        } else if (path.endsWith("/generate")) {
            String uuid = String.valueOf(query.get("uuid"));
            Account account = accounts.get(deviceAccounts.computeIfAbsent(uuid, device -> {
                String username = "vpn-" + device;
                accounts.put(username, new Account(username, UUID.randomUUID().toString(), System.currentTimeMillis() + 30 * DAY));
                return username;
            }));
            JsonObject credentials = new JsonObject();
            credentials.addProperty("vpnUsername", account.username);
            credentials.addProperty("vpnPassword", account.password);
            boolean expired = account.expires < System.currentTimeMillis();
            answer(exchange, expired ? ACCOUNT_EXPIRED : 1, expired ? "The VPN account has expired" : "Success", credentials);
        } else if (path.endsWith("/getUserConsumedBandwidth")) {
            JsonObject used = new JsonObject();
            used.addProperty("vpn_username", query.get("vpn_username"));
            used.addProperty("consumed_bandwidth", 0);
            answer(exchange, accounts.containsKey(String.valueOf(query.get("vpn_username"))) ? 1 : INVALID_CREDENTIALS, "", used);
        } else {
            Account account = accounts.get(String.valueOf(query.get("vpnUsername")));
            if (account != null && path.endsWith("/renew")) {
                account.expires = Math.max(account.expires, System.currentTimeMillis()) + Integer.parseInt(query.get("period")) * DAY;
            } else if (account != null && path.endsWith("/delete")) {
                accounts.remove(account.username);
                deviceAccounts.values().remove(account.username);
            } else {
                account = null;
            }
            JsonObject header = new JsonObject();
            header.addProperty("response_code", account != null ? 1 : 0);
            JsonObject envelope = new JsonObject();
            envelope.add("header", header);
            StandInServer.Http.reply(exchange, 200, "application/json", envelope.toString());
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
