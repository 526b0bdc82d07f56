// Stands in for strongSwan's org.strongswan.android.logic.VpnStateService (never published); the
// app names only its State.DISABLED.
package org.strongswan.android.logic;

public class VpnStateService
{
    public enum State
    {
        DISABLED
    }
}
