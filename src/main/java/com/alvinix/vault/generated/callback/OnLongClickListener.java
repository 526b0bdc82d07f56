/*
 * Forwards long clicks the same way: the shared Listener receives the stored sourceId and the
 * view, and its boolean goes back to Android, where true marks the long click as consumed.
 */
package com.alvinix.vault.generated.callback;

public final class OnLongClickListener implements android.view.View.OnLongClickListener {
    final com.alvinix.vault.generated.callback.OnLongClickListener.Listener mListener;
    final int mSourceId;
    public OnLongClickListener(com.alvinix.vault.generated.callback.OnLongClickListener.Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }
    @Override
    public boolean onLongClick(android.view.View callbackArg_0) {
        boolean result = this.mListener._internalCallbackOnLongClick(this.mSourceId, callbackArg_0);
        return result;
    }
    public static interface Listener {
        public boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0);
    }
}
