package stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the mail web service (POST /ws.php?op=sendEmail): the false-positive report and
 * the pattern-reset code. Each mail is kept in the outbox as the body it came with (JSON) and
 * answered {"result":true}; a request without op=sendEmail or without a body is answered
 * {"result":false} and kept nowhere.
 */
public final class Mail implements StandInServer.Feature {

    public static final String PATH = "/ws.php";

    private final List<String> outbox = new CopyOnWriteArrayList<>();

    @Override
    public void register(StandInServer server) {
        server.http(PATH, this::handle);
    }

    public List<String> outbox() {
        return new ArrayList<>(outbox);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = StandInServer.Http.text(exchange);
        boolean sent = "sendEmail".equals(StandInServer.Http.query(exchange).get("op")) && !body.trim().isEmpty();
        if (sent) {
            outbox.add(body);
        }
        StandInServer.Http.reply(exchange, 200, "application/json", "{\"result\":" + sent + "}");
    }
}
