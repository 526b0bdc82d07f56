/*
 * Callback through which a bound row reports a long press on its file model.
 */
package com.alvinix.vault.adapter;

import com.alvinix.vault.manager.FileModel;

public interface LongClickListener {
    boolean onLongClick(FileModel model);
}
