// Stand-in for Textoo's links handler (org.bluecabin.textoo:textoo, not served here).
package org.bluecabin.textoo;

import android.view.View;

public interface LinksHandler {
    /** Called for a clicked link; true when the click was handled, false to let the link open as usual. */
    boolean onClick(View view, String url);
}
