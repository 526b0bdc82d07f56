// Stand-in for strongSwan's VpnStateService (the strongSwan Android app, never published): only its State enum, as the code uses it.
package org.strongswan.android.logic;

public class VpnStateService {
    private VpnStateService() {
    }

    public enum State {
        DISABLED
    }
}
