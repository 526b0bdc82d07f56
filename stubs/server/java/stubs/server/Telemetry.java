package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the detection-telemetry collector: keeps each JSON detection log POSTed to
 * /log/type11/ and answers with the number of logs it holds.
 */
public final class Telemetry implements StandInServer.Feature {

    public static final String PREFIX = "/log/type11/";

    private final List<JsonObject> logs = new CopyOnWriteArrayList<>();

    @Override
    public void register(StandInServer server) {
        server.http(PREFIX, this::handle);
    }

    public List<JsonObject> logs() {
        return new ArrayList<>(logs);
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            StandInServer.Http.reply(exchange, 405, "text/plain", "POST a detection log");
            return;
        }
        try {
            logs.add(JsonParser.parseString(StandInServer.Http.text(exchange)).getAsJsonObject());
            StandInServer.Http.reply(exchange, 200, "application/json", "{\"stored\":" + logs.size() + "}");
        } catch (JsonParseException | IllegalStateException e) {
            StandInServer.Http.reply(exchange, 400, "text/plain", "not a JSON object: " + e.getMessage());
        }
    }
}
