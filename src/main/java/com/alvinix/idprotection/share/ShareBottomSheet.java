/*
 * Bottom sheet that reads one e-mail address and, when it passes the pattern check, hands it to
 * BreachActivity together with the credential type, then closes. The title, hint, button and
 * error-toast texts all come from the remote-config JSON kept in PreferenceUtil.
 */
package com.alvinix.idprotection.share;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alvinix.idprotection.R;
import com.alvinix.idprotection.add.AddUIModel;
import com.alvinix.idprotection.add.ProtectionAddModel;
import com.alvinix.idprotection.add.ProtectionAddRemoteModel;
import com.alvinix.idprotection.breach.BreachActivity;
import com.alvinix.idprotection.databinding.ProtectionAddSheetBinding;
import com.alvinix.idprotection.home.ProtectionHomeRemoteModel;
import com.caldador.utils.AnalyticEvents;
import com.caldador.utils.BottomSheetDialogFull;
import com.caldador.utils.PreferenceUtil;
import com.google.gson.Gson;

/**
 * Sheet to check a friend's e-mail address: a valid address opens the breach screen for it
 * (extra "shareEmail"), which looks it up without adding it to the monitored list.
 */
public class ShareBottomSheet extends BottomSheetDialogFull implements View.OnClickListener {
    /**
     * Defaults to "email"; setArguments swaps in a non-null "type" from the bundle, and the same
     * value reaches the model and the launched intent.
     */
    private String type = "email";
    private ProtectionAddModel model;
    private ProtectionAddRemoteModel addRemoteModel;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // A bundle without "type", or no bundle at all, keeps the default; arguments must be set
        // before onCreateView, where type is copied into the model.
        if (args != null && args.getString("type") != null) {
            type = args.getString("type");
        }
    }

    @Override
    public int getTheme() {
        return R.style.BottomSheetTheme;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        String config = PreferenceUtil.getRemoteConfig();
        // Both remote models are parsed from the same config string; addRemoteModel is kept in a
        // field because onClick needs its validEmail text.
        addRemoteModel = new Gson().fromJson(config, ProtectionAddRemoteModel.class);
        ProtectionHomeRemoteModel homeRemoteModel = new Gson().fromJson(config, ProtectionHomeRemoteModel.class);
        AddUIModel uiModel = new AddUIModel();
        uiModel.fillDetail = homeRemoteModel.emailTitle;
        uiModel.hint = addRemoteModel.enterEmail;
        uiModel.add = homeRemoteModel.checkNow;
        model = new ProtectionAddModel();
        model.setType(type);
        ProtectionAddSheetBinding binding = ProtectionAddSheetBinding.inflate(inflater, container, false);
        binding.setUiModel(uiModel);
        binding.setModel(model);
        binding.button.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onClick(View view) {
        String email = model.valueText.get();
        if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()) {
            AnalyticEvents.sendFailiure(getContext(), "Check_FriendEmail", "IDPChkFriendHalfScr", "invalid_email");
            Toast.makeText(getContext(), addRemoteModel.validEmail, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(getContext(), BreachActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("shareEmail", email.trim());
        startActivity(intent);
        AnalyticEvents.sendSuccess(getContext(), "Check_FriendEmail", "IDPChkFriendHalfScr");
        // Closes the sheet only on the success path; an invalid address leaves it open with the
        // toast.
        dismiss();
    }
}
