package com.alvinix.cisme.comodolib.util;

import com.alvinix.cisme.comodolib.R;

public class ColorUtil {

    /**
     * The top byte 0xff is full alpha, so these are the opaque forms of the status color
     * resources.
     */
    public static final int DANGEROUS_PRIMARY_OPAQUE = 0xffda1e25;
    public static final int RISKY_PRIMARY_OPAQUE = 0xffffaa00;
    public static final int SAFE_PRIMARY_OPAQUE = 0xff429f46;

    private ColorUtil() {
    }

    /**
     * Provide an opaque color for an application status
     *
     * @param colorRes Color resource id
     * @return opaque color for an application status. Otherwise 0.
     */
    public static int getOpaqueSystemStatusColor(int colorRes) {
        // Matches resource ids, not color values; any other id gives 0, which is transparent
        // black.
        if (colorRes == R.color.safe_primary) {
            return SAFE_PRIMARY_OPAQUE;
        } else if (colorRes == R.color.risky_primary) {
            return RISKY_PRIMARY_OPAQUE;
        } else if (colorRes == R.color.dangerous_primary) {
            return DANGEROUS_PRIMARY_OPAQUE;
        } else {
            return 0;
        }
    }
}
