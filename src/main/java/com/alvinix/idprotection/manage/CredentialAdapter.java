/*
 * Binds each credential row of the manage list to its layout, giving every row the outer listener,
 * the upgrade visibility flag and the upgrade label from the remote text model. The adapter also
 * implements the listener itself. Its onDelete removes the item from the backing data, redraws the
 * list and reports the empty state once nothing is left. Its showEmpty and goToPremium are
 * forwarded to the outer listener.
 */
package com.alvinix.idprotection.manage;

import com.alvinix.idprotection.R;
import com.alvinix.idprotection.databinding.ManageCredentialItemBinding;
import com.alvinix.idprotection.retrofit.pojo.CredetialsListBean;
import com.caldador.utils.list.Adapter;

import java.util.List;

public class CredentialAdapter extends Adapter<ManageCredentialItemBinding, CredetialsListBean> implements CredentialListener {

    private final CredentialListener credentialListener;
    private final boolean visibleUpgrade;
    private final ManageRemoteModel remoteModel;

    CredentialAdapter(List<CredetialsListBean> credentials, CredentialListener credentialListener, boolean visibleUpgrade, ManageRemoteModel remoteModel) {
        super(credentials);
        this.credentialListener = credentialListener;
        this.visibleUpgrade = visibleUpgrade;
        this.remoteModel = remoteModel;
    }

    @Override
    protected int getLayout() {
        return R.layout.manage_credential_item;
    }

    @Override
    protected void bindData(ManageCredentialItemBinding binding, CredetialsListBean credential) {
        // Rows receive the outer listener, not this adapter, so row events go straight to it.
        // executePendingBindings applies the values at once, so a recycled row does not briefly
        // show the previous item.
        binding.setModel(credential);
        binding.setListener(this.credentialListener);
        binding.setVisibleUpgrade(visibleUpgrade);
        binding.setUpgrade(remoteModel.upgrade);
        binding.executePendingBindings();
    }

    @Override
    public void onStatusChanged(boolean checked, CredetialsListBean credetialsListBean) {

    }

    @Override
    public void onDelete(CredetialsListBean credetial) {
        // The whole list is redrawn after the removal. showEmpty is reached only when this removal
        // leaves zero items.
        this.data.remove(credetial);
        notifyDataSetChanged();
        if (this.data.size() == 0) {
            showEmpty();
        }

    }

    @Override
    public void showEmpty() {
        this.credentialListener.showEmpty();
    }

    @Override
    public void goToPremium() {
        this.credentialListener.goToPremium();
    }


}
