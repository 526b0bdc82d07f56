package stubs.server;

import com.caldador.utils.ServerOverride;

import org.junit.rules.ExternalResource;

/**
 * Starts the stand-in server on a free loopback port for a test and points the app's setting at
 * it; stops it and clears the setting afterwards. Later tests in the same JVM take the same port,
 * as the app's clients keep the address they were built with for the whole process.
 */
public class ServerRule extends ExternalResource {

    private static int port;

    private StandInServer server;

    @Override
    protected void before() throws Throwable {
        server = StandInServer.start(port);
        port = server.port();
        System.setProperty(ServerOverride.KEY, server.url());
    }

    @Override
    protected void after() {
        System.clearProperty(ServerOverride.KEY);
        server.close();
    }

    public StandInServer server() {
        return server;
    }

    public <T extends StandInServer.Feature> T get(Class<T> feature) {
        return server.get(feature);
    }
}
