package stubs.server;

import com.caldador.utils.ServerOverride;

import org.junit.rules.ExternalResource;

/**
 * Starts the stand-in server on a free loopback port for a test and points the app's setting at
 * it; stops it and clears the setting afterwards.
 */
public class ServerRule extends ExternalResource {

    private StandInServer server;

    @Override
    protected void before() throws Throwable {
        server = StandInServer.start(0);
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
