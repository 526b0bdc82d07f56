/*
 * Shows a short preview of one breach record inside a host screen. Email records show at most five
 * passwords and card records at most three card items, and tvBreachMore opens
 * BreachItemDetailActivity with the full record. The record and UI texts are cached from
 * setArguments, and onCreateView reads both without checks, so the arguments must be set before
 * the view is created.
 */
package com.alvinix.idprotection.breach;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvinix.idprotection.databinding.BreachItemFragmentBinding;
import com.caldador.dialog.userconfirm.NetworkConfirmDialog;
import com.caldador.utils.ClickViewListener;

public class BreachItemFragment extends Fragment implements View.OnClickListener, ClickViewListener {
    /**
     * Filled only by setArguments and read by both view creation and the click handler.
     */
    private BreachInformation breachDetails;
    private BreachRemoteModel remoteModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        BreachItemFragmentBinding binding = BreachItemFragmentBinding.inflate(inflater, container, false);
        binding.setListener(this);
        binding.setModel(breachDetails);
        binding.setRemoteModel(remoteModel);
        RecyclerView recycle = binding.recyclerView;
        recycle.setLayoutManager(new LinearLayoutManager(getContext()));
        switch (breachDetails.type) {
            case "email": {
                binding.setBreachDetail(remoteModel.breachDetail);
                if (breachDetails.passwords != null) {
                    // Example: with 8 passwords, the first 5 are listed, the more text reports 3
                    // more, and the count text reports 8.
                    if (breachDetails.passwords.size() > 5) {
                        binding.tvBreachMore.setText(Html.fromHtml(remoteModel.breachFoundMore1 + " " + (breachDetails.passwords.size()-5) + " " + remoteModel.breachFoundMore2));
                        // subList gives a view of the first five entries of the record's own list,
                        // without copying.
                        recycle.setAdapter(new BreachPasswordAdapter(breachDetails.passwords.subList(0, 5)));
                    } else {
                        recycle.setAdapter(new BreachPasswordAdapter(breachDetails.passwords));
                    }
                    binding.setCountDesc(remoteModel.breachFound1 + " " + breachDetails.passwords.size() + " " + remoteModel.breachFound2);
                }
            }
            break;
            case "cc": {
                binding.setBreachDetail(remoteModel.ccBreachDetail);
                if (breachDetails.cardItems != null) {
                    // Cards are capped at three, and the more text is a fixed underlined string
                    // with no count.
                    if (breachDetails.cardItems.size() > 3) {
                        binding.tvBreachMore.setText(Html.fromHtml("<u>" + remoteModel.breachFoundMoreCc + "</u>"));
                        recycle.setAdapter(new BreachCcAdapter(breachDetails.cardItems.subList(0, 3)));
                    } else {
                        recycle.setAdapter(new BreachCcAdapter(breachDetails.cardItems));
                    }
                    // Card records use a fixed count text instead of a number computed from the
                    // list.
                    binding.setCountDesc(remoteModel.breachCcB1);
                }
            }
            break;
        }
        // The listener is set in every case, so tapping this text opens the detail screen even
        // when nothing was cut off.
        binding.tvBreachMore.setOnClickListener(this);

        return binding.getRoot();
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            breachDetails = (BreachInformation) args.getSerializable("BreachDetails");
            remoteModel = (BreachRemoteModel) args.getSerializable("BreachUIDetails");
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(getContext(), BreachItemDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("BreachDetails", breachDetails);
        bundle.putSerializable("BreachUIDetails", remoteModel);
        bundle.putStringArrayList("passwords", this.breachDetails.passwords);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    @Override
    public void clickEvent() {
        // This fragment is passed to the dialog as its listener.
        new NetworkConfirmDialog(getContext(), NetworkConfirmDialog.getPasswordMaskedInfo(), BreachItemFragment.this).show();

    }
}
