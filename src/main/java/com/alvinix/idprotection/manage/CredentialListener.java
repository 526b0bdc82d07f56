/*
 * Callbacks a credential row and its list raise: status toggles, deletion, the empty state and
 * moving to premium.
 */
package com.alvinix.idprotection.manage;

import com.alvinix.idprotection.retrofit.pojo.CredetialsListBean;

public interface CredentialListener {
    void onStatusChanged(boolean checked, CredetialsListBean credetialsListBean);

    void onDelete(CredetialsListBean credetial);

    void showEmpty();

    void goToPremium();
}
