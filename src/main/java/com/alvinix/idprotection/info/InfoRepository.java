/*
 * Turns the cached remote-config JSON into screen data. The constructor parses it once into an
 * InfoRemoteModel and derives four InfoModel cards from it, in the fixed order user, clean web,
 * deep web, dark web. Each card gets its own background drawable. InfoActivity reads the cards
 * through getData and the raw strings through getRemoteModel.
 */
package com.alvinix.idprotection.info;

import com.alvinix.idprotection.R;
import com.caldador.utils.PreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Provide data for adapter of InfoActivity.
 */
public class InfoRepository {

    /**
     * This variable contains the list of {@link InfoModel} data for
     * the {@link RecyclerView} adapter.
     */
    private final List<InfoModel> data;

    private final InfoRemoteModel remoteModel;

    /**
     * Gson returns null for a null or empty config string, so remoteModel would be null and the
     * field reads below would throw a NullPointerException.
     */
    InfoRepository() {
        data = new ArrayList<>();
        String response = PreferenceUtil.getRemoteConfig();
        remoteModel = new Gson().fromJson(response, new TypeToken<InfoRemoteModel>() {
        }.getType());
        // The order of the add calls is the order the cards appear on screen. A fresh InfoModel is
        // made for each card because the list keeps references to the objects, not copies.
        InfoModel infoModel = new InfoModel();
        infoModel.title = remoteModel.user;
        infoModel.description = remoteModel.userDesc;
        infoModel.color = R.drawable.bg_green_round_corner_16dp;
        data.add(infoModel);

        infoModel = new InfoModel();
        infoModel.title = remoteModel.cleanWeb;
        infoModel.description = remoteModel.cleanWebDesc;
        infoModel.color = R.drawable.bg_blue_round_corner;
        data.add(infoModel);

        infoModel = new InfoModel();
        infoModel.title = remoteModel.deepWeb;
        infoModel.description = remoteModel.deepWebDesc;
        infoModel.color = R.drawable.bg_accent_round_corner_16dp;
        data.add(infoModel);

        infoModel = new InfoModel();
        infoModel.title = remoteModel.darkWeb;
        infoModel.description = remoteModel.darkWebDesc;
        infoModel.color = R.drawable.bg_primary_text_round_corner_16dp;
        data.add(infoModel);
    }

    /**
     * Returns the same list the constructor filled, not a copy.
     */
    public List<InfoModel> getData() {
        return data;
    }

    public InfoRemoteModel getRemoteModel() {
        return remoteModel;
    }
}
