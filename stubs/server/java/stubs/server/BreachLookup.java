package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the e-mail breach lookup (api/v2/breachedaccount/{address}): answers the breaches
 * it holds for the address as a JSON array, or 404 when it holds none.
 */
public final class BreachLookup implements StandInServer.Feature {

    private static final String PREFIX = "/api/v2/breachedaccount/";
    private final Map<String, List<JsonObject>> breaches = new LinkedHashMap<>();

    @Override
    public void register(StandInServer server) {
        server.http(PREFIX, exchange -> {
            String account = java.net.URLDecoder.decode(StandInServer.Http.rest(exchange, PREFIX), "UTF-8").toLowerCase();
            List<JsonObject> held;
            synchronized (this) {
                held = breaches.get(account);
            }
            if (held == null) {
                StandInServer.Http.reply(exchange, 404, "text/plain", "");
                return;
            }
            JsonArray array = new JsonArray();
            held.forEach(array::add);
            StandInServer.Http.reply(exchange, 200, "application/json", array.toString());
        });
    }

    /** Records that the address appears in a breach of the given site. */
    public synchronized void addBreach(String account, String name, String domain, String date, String... dataClasses) {
        // Unlike a Have I Been Pwned breach record, this one carries no PwnCount, AddedDate or
        // IsVerified, and its Description is always the same made-up sentence built from the name.
        JsonObject breach = new JsonObject();
        breach.addProperty("Name", name);
        breach.addProperty("Title", name);
        breach.addProperty("Domain", domain);
        breach.addProperty("BreachDate", date);
        breach.addProperty("Description", name + " was breached.");
        JsonArray classes = new JsonArray();
        for (String dataClass : dataClasses) {
            classes.add(dataClass);
        }
        breach.add("DataClasses", classes);
        breach.addProperty("IsRetired", false);
        breach.addProperty("IsSensitive", false);
        breaches.computeIfAbsent(account.toLowerCase(), a -> new ArrayList<>()).add(breach);
    }
}
