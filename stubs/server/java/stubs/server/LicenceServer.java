package stubs.server;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the licence-key server (signup_service/get_license and check_license_key). It
 * holds no key and refuses every request with an ErrorResponse; the requests are kept.
 */
public final class LicenceServer implements StandInServer.Feature {

    private final List<String> requests = new ArrayList<>();

    @Override
    public void register(StandInServer server) {
        server.http("/signup_service/", exchange -> {
            String body = StandInServer.Http.text(exchange);
            synchronized (this) {
                requests.add(exchange.getRequestURI().getPath() + " " + body);
            }
            StandInServer.Http.reply(exchange, 200, "application/xml",
                    "<?xml version=\"1.0\"?><ErrorResponse><Data><ErrorCode>1</ErrorCode>"
                            + "<ErrorMessage>Invalid license key</ErrorMessage></Data><Fingerprint></Fingerprint></ErrorResponse>");
        });
    }

    /** Each request received: its path, a space, its body. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }
}
