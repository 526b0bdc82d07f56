/*
 * Four possible security states that can be stored for the system.
 */
package com.alvinix.cisme.antivirus.systemstatus;

public enum SystemStatus {
    DANGER, RISKY, SAFE, NO_STATE;
}
