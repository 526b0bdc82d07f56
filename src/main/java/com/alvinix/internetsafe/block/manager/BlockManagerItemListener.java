/*
 * Callback through which a list row asks its screen to delete that row's URL.
 */
package com.alvinix.internetsafe.block.manager;

import com.alvinix.internetsafe.block.URLModel;

public interface BlockManagerItemListener {

    void onDelete(URLModel tag);
}
