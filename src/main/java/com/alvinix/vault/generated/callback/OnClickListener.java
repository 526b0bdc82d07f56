/*
 * Adapts a View click into a call on one shared Listener, passing the sourceId given at
 * construction, so a single listener can serve many views and tell them apart by that id.
 */
package com.alvinix.vault.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final com.alvinix.vault.generated.callback.OnClickListener.Listener mListener;
    final int mSourceId;
    public OnClickListener(com.alvinix.vault.generated.callback.OnClickListener.Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View callbackArg_0) {
        this.mListener._internalCallbackOnClick(this.mSourceId, callbackArg_0);
    }
    public static interface Listener {
        public void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
