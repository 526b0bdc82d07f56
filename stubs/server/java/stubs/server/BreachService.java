package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the breach service of the account server (ID protection). It keeps the monitored
 * credentials (e-mail addresses and card numbers, each valid or waiting for its validation mail),
 * the known breach records and the ids the app reported as seen, and answers from them:
 * POST /idprotection/list|add|delete|breachcount, /idprotection/breaches (the monitored
 * credentials' breaches), /idprotection/breaches/v2 (one address, at most 1 check a minute, 5 an
 * hour and 10 a day: 219, 220, 221 beyond) and /update with the form field last_breach_id.
 */
public final class BreachService implements StandInServer.Feature {

    /** One known breach of a credential; data holds "password" or the card's leaked fields. */
    public static final class Breach {
        final String type;
        final String credential;
        final int resultCode;
        final String domain;
        final String date;
        final Map<String, String> data;

        Breach(String type, String credential, int resultCode, String domain, String date, Map<String, String> data) {
            this.type = type;
            this.credential = credential;
            this.resultCode = resultCode;
            this.domain = domain;
            this.date = date;
            this.data = data;
        }
    }

    private final Map<String, Map<String, Boolean>> credentials = new LinkedHashMap<>();
    private final List<Breach> breaches = new ArrayList<>();
    private final List<Long> friendChecks = new ArrayList<>();
    private final long[] counts = new long[4];
    private String seenIds = "";

    @Override
    public void register(StandInServer server) {
        server.http("/idprotection/", this::handle);
        server.http("/update", this::update);
    }

    // --- what tests read and fill

    public synchronized void addCredential(String type, String credential, boolean valid) {
        credentials.computeIfAbsent(type, t -> new LinkedHashMap<>()).put(credential, valid);
    }

    public synchronized Map<String, Boolean> credentials(String type) {
        return new LinkedHashMap<>(credentials.getOrDefault(type, new LinkedHashMap<>()));
    }

    public synchronized void addEmailBreach(String email, int resultCode, String domain, String date, String password) {
        Map<String, String> data = new LinkedHashMap<>();
        data.put("password", password);
        breaches.add(new Breach("email", email, resultCode, domain, date, data));
    }

    /** fields: the leaked card data by the service's names (source, firstname, lastname, ...). */
    public synchronized void addCardBreach(String card, int resultCode, String domain, String date, Map<String, String> fields) {
        breaches.add(new Breach("cc", card, resultCode, domain, date, new LinkedHashMap<>(fields)));
    }

    /** The world-wide leak counters the home screen shows. */
    public synchronized void setBreachCounts(long todayEmail, long totalEmail, long todayCc, long totalCc) {
        counts[0] = todayEmail;
        counts[1] = totalEmail;
        counts[2] = todayCc;
        counts[3] = totalCc;
    }

    /** The breach ids the app last reported as seen (comma list). */
    public synchronized String seenIds() {
        return seenIds;
    }

    // --- the service

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = StandInServer.Http.query(exchange);
        String call = StandInServer.Http.rest(exchange, "/idprotection/");
        String type = query.getOrDefault("type", "email");
        JsonObject answer = new JsonObject();
        answer.addProperty("return_code", 0);
        answer.addProperty("result_message", "success");
        switch (call) {
            case "list":
                answer.add("credentials_list", list(type));
                break;
            case "add": {
                String credential = query.getOrDefault("credential", "");
                Map<String, Boolean> held = credentials.computeIfAbsent(type, t -> new LinkedHashMap<>());
                if (credential.isEmpty() || held.containsKey(credential)) {
                    answer.addProperty("return_code", 1);
                    answer.addProperty("result_message", "already_exist");
                } else {
                    // A validation mail is sent when asked for; until then the address is not valid.
                    held.put(credential, !"true".equals(query.get("validate")));
                }
                break;
            }
            case "delete": {
                Map<String, Boolean> held = credentials.get(type);
                if (held == null || held.remove(query.getOrDefault("credential", "")) == null) {
                    answer.addProperty("return_code", 2);
                    answer.addProperty("result_message", "not_found");
                }
                answer.add("credentials_list", list(type));
                break;
            }
            case "breachcount": {
                JsonObject data = new JsonObject();
                data.addProperty("todayEmailLeakNum", counts[0]);
                data.addProperty("totalEmailLeakNum", counts[1]);
                data.addProperty("todayCCLeakNum", counts[2]);
                data.addProperty("totalCCLeakNum", counts[3]);
                answer.add("data", data);
                break;
            }
            case "breaches":
                answer.add("credentials_list", breachesOf(type, new ArrayList<>(credentials.getOrDefault(type, new LinkedHashMap<>()).keySet())));
                break;
            case "breaches/v2": {
                int limit = friendLimit(System.currentTimeMillis());
                if (limit != 0) {
                    answer.addProperty("return_code", limit);
                    answer.addProperty("result_message", limit == 219 ? "one check a minute" : limit == 220 ? "five checks an hour" : "ten checks a day");
                } else {
                    List<String> one = new ArrayList<>();
                    one.add(query.getOrDefault("email", ""));
                    answer.add("credentials_list", breachesOf("email", one));
                }
                break;
            }
            default:
                StandInServer.Http.reply(exchange, 404, "text/plain", "");
                return;
        }
        StandInServer.Http.reply(exchange, 200, "application/json", answer.toString());
    }

    private synchronized void update(HttpExchange exchange) throws IOException {
        String ids = null;
        for (String pair : StandInServer.Http.text(exchange).split("&")) {
            if (pair.startsWith("last_breach_id=")) {
                ids = URLDecoder.decode(pair.substring("last_breach_id=".length()), StandardCharsets.UTF_8.name());
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("return_code", ids == null ? 1 : 0);
        answer.addProperty("result_message", ids == null ? "missing last_breach_id" : "success");
        if (ids != null) {
            seenIds = ids;
        }
        StandInServer.Http.reply(exchange, 200, "application/json", answer.toString());
    }

    private int friendLimit(long now) {
        int minute = 0, hour = 0, day = 0;
        for (long at : friendChecks) {
            if (now - at < 60_000L) minute++;
            if (now - at < 3_600_000L) hour++;
            if (now - at < 86_400_000L) day++;
        }
        if (day >= 10) return 221;
        if (hour >= 5) return 220;
        if (minute >= 1) return 219;
        friendChecks.add(now);
        return 0;
    }

    private JsonArray list(String type) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Boolean> entry : credentials.getOrDefault(type, new LinkedHashMap<>()).entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("credential", entry.getKey());
            item.addProperty("is_valid", entry.getValue());
            list.add(item);
        }
        return list;
    }

    private JsonArray breachesOf(String type, List<String> parameters) {
        JsonArray list = new JsonArray();
        for (String parameter : parameters) {
            JsonArray results = new JsonArray();
            for (Breach breach : breaches) {
                if (breach.type.equals(type) && breach.credential.equalsIgnoreCase(parameter)) {
                    JsonObject result = new JsonObject();
                    result.addProperty("date", breach.date);
                    result.addProperty("domain", breach.domain);
                    result.addProperty("resultcode", breach.resultCode);
                    JsonObject data = new JsonObject();
                    for (Map.Entry<String, String> field : breach.data.entrySet())
                        data.addProperty(field.getKey(), field.getValue());
                    result.add("data", data);
                    results.add(result);
                }
            }
            JsonObject item = new JsonObject();
            item.addProperty("parameter", parameter);
            item.add("results", results);
            list.add(item);
        }
        return list;
    }
}
