package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the management server's event intake (POST /get_ads_api/put_event.json): the
 * register, heartbeat, app-launch and periodic-log messages. A message needs a machine_code and
 * an events array; it is kept and answered {"code":0,"message":...}, anything else
 * {"code":1,"message":...} with status 400.
 */
public final class ManagementServer implements StandInServer.Feature {

    public static final String PATH = "/get_ads_api/put_event.json";

    private final List<JsonObject> messages = new CopyOnWriteArrayList<>();

    @Override
    public void register(StandInServer server) {
        server.http(PATH, this::handle);
    }

    public List<JsonObject> messages() {
        return new ArrayList<>(messages);
    }

    /** The ev_for_hashing value of every event received so far, e.g. "eh_pist", "eh_hb". */
    public List<String> eventKinds() {
        List<String> kinds = new ArrayList<>();
        for (JsonObject message : messages) {
            for (JsonElement event : message.getAsJsonArray("events")) {
                JsonElement values = event.getAsJsonObject().get("values_array");
                if (values == null) {
                    continue;
                }
                for (JsonElement value : values.getAsJsonArray()) {
                    JsonObject v = value.getAsJsonObject();
                    if (v.has("param_name") && "ev_for_hashing".equals(v.get("param_name").getAsString())) {
                        kinds.add(v.get("value").getAsString());
                    }
                }
            }
        }
        return kinds;
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject message;
        try {
            message = JsonParser.parseString(StandInServer.Http.text(exchange)).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            answer(exchange, 400, 1, "not a JSON object");
            return;
        }
        if (!message.has("machine_code") || !message.has("events") || !message.get("events").isJsonArray()) {
            answer(exchange, 400, 1, "machine_code and events are required");
            return;
        }
        messages.add(message);
        answer(exchange, 200, 0, "stored " + message.getAsJsonArray("events").size() + " events");
    }

    private static void answer(HttpExchange exchange, int status, int code, String text) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", text);
        StandInServer.Http.reply(exchange, status, "application/json", body.toString());
    }
}
