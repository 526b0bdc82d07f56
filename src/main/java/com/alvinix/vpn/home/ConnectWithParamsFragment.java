/*
 * Bottom sheet that lets the user pick a VPN country and connect over the TCP protocol.
 * onCreateView loads the country-name map from remote configuration and binds texts from the
 * stored remote config. onViewCreated asks the AtomManager for protocols and countries, keeps the
 * first TCP protocol, and fills the spinner with the countries the map names, sorted by name with
 * US first. The connect button saves the chosen country and protocol to default SharedPreferences,
 * dismisses the sheet and hands both to the VpnListener. That listener must be set beforehand with
 * setVpnListener.
 */
package com.alvinix.vpn.home;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.lifecycle.LifecycleObserver;

import com.lorrovia.core.exceptions.AtomException;
import com.lorrovia.core.models.Country;
import com.lorrovia.core.models.Protocol;
import com.lorrovia.sdk.android.data.callbacks.CollectionCallback;
import com.alvinix.vpn.R;
import com.alvinix.vpn.databinding.VpnBottomSheetBinding;
import com.caldador.utils.AnalyticEvents;
import com.caldador.utils.BottomSheetDialogFull;
import com.caldador.utils.PreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectWithParamsFragment extends BottomSheetDialogFull implements LifecycleObserver
{


    private AppCompatSpinner countrySpinner;
    private VpnListener vpnListener;
    private Country country;
    /**
     * Stays null until the protocol request returns an entry named TCP; while it is null, a tap on
     * connect saves and dials nothing.
     */
    private Protocol primaryProtocol = null;
    /**
     * JSON object text mapping ISO country codes to display names. While it is null the countries
     * callback skips filling the spinner.
     */
    private String vpn_countries;
    /**
     * Kept so the country-sorting pipeline can be disposed in onDestroyView.
     */
    private Disposable countriesDisposable;

    @Override
    public void onPause()
    {
        super.onPause();
        // Closing on every pause means the sheet is gone when the user returns to the app.
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Must run before onViewCreated starts the countries request, because that request's
        // success handler reads vpn_countries.
        applyRemoteConfiguration();
        VpnBottomSheetBinding vpnBottomSheetBinding = VpnBottomSheetBinding.inflate(inflater, container, false);
        vpnBottomSheetBinding.setVisibleLimited(false);
        // The stored remote config JSON is parsed again here into VpnRemoteModel, only to supply
        // the texts bound in the layout.
        VpnRemoteModel vpnRemoteModel = new Gson().fromJson(PreferenceUtil.getRemoteConfig(), new TypeToken<VpnRemoteModel>()
        {
        }.getType());
        vpnBottomSheetBinding.setModel(vpnRemoteModel);
        return vpnBottomSheetBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        countrySpinner = view.findViewById(R.id.sp_f_vpn_country);
        TextView btnConnect = view.findViewById(R.id.btn_f_vpn_country);

        btnConnect.setOnClickListener(view1 -> {
            // Without an initialized manager nothing is dialed; only a network_error failure event
            // is sent.
            if (AtomApplicationController.getInstance().getAtomManager() != null)
            {
                country = (Country) countrySpinner.getSelectedItem();
                // The spinner has no items until the countries list arrives, so a tap before then
                // does nothing.
                if (country == null)
                    return;
                AnalyticEvents.sendVpnCountry(getContext(), "Select_CountryAndConnect", "VPNCountrySelectionHalfScr", country.getIsoCode());

                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

                String currentStatus = VpnUtil.getStatus(getContext());
                // Uses the SDK's live status together with the last saved country code.
                boolean isConnected = currentStatus.equalsIgnoreCase("CONNECTED");
                String currentCountry = preferences.getString("vpnCountryCode", "");
                boolean sameCountry = false;
                if (isConnected)
                {
                    if (country != null)
                    {
                        if (currentCountry.equals(country.getIsoCode()))
                        {
                            sameCountry = true;
                        }
                    }
                }

                // Example: status CONNECTED, saved code DE and DE selected again just closes the
                // sheet without reconnecting; any other code falls through to a redial.
                if (sameCountry)
                {
                    dismiss();
                    return;
                }

                // When a protocol is available, any live connection is dropped before the new
                // selection is saved and dialed.
                if (primaryProtocol != null && VpnUtil.getStatus(getContext()).equalsIgnoreCase("CONNECTED"))
                    VpnUtil.disconnect(getContext());

                // Saving happens before connectVpn so that the next same-country check compares
                // against this selection.
                if (primaryProtocol != null)
                {
                    String countryJson = null;
                    if (country != null)
                        countryJson = new Gson().toJson(country);

                    String protocolJson = null;
                    if (primaryProtocol != null)
                        protocolJson = new Gson().toJson(primaryProtocol);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("vpncountry", countryJson);
                    // vpnCountryCode stores the plain ISO code for the same-country check, while
                    // vpncountry and vpnProtocol store the full objects as Gson JSON.
                    editor.putString("vpnCountryCode", country != null ? country.getIsoCode() : "");
                    editor.putString("vpnProtocol", protocolJson);
                    editor.apply();
                    dismiss();
                    // A tap here fails unless setVpnListener was called with a listener first.
                    vpnListener.connectVpn(country, primaryProtocol);
                }
            }
            else
            {
                AnalyticEvents.sendFailiure(getContext(), "Select_CountryAndConnect", "VPNCountrySelectionHalfScr", "network_error");
            }
        });

        // The protocol and country requests are independent; the button dials only after the
        // protocol request has succeeded.
        if (AtomApplicationController.getInstance().getAtomManager() != null)
        {

            AtomApplicationController.getInstance().getAtomManager().getProtocols(new CollectionCallback<Protocol>()
            {
                @Override
                public void onSuccess(List<Protocol> list)
                {
                    if (list != null)
                    {
                        for (Protocol protocol : list)
                        {
                            // Only the first protocol whose name equals TCP, ignoring case, is
                            // kept; if none matches, primaryProtocol stays null.
                            if (protocol.getName().equalsIgnoreCase("TCP"))
                            {
                                primaryProtocol = protocol;
                                break;
                            }
                        }
                    }
                }

                @Override
                public void onError(AtomException e)
                {
                    Log.e("error", e.getMessage() + " : " + e.getCode());
                }

                @Override
                public void onNetworkError(AtomException e)
                {
                    Log.e("error", e.getMessage() + " : " + e.getCode());
                }
            });

        }

        if (AtomApplicationController.getInstance().getAtomManager() != null)
        {
            AtomApplicationController.getInstance().getAtomManager().getCountries(new CollectionCallback<Country>()
            {
                @Override
                public void onSuccess(List<Country> list)
                {
                    // The getView check skips the work when the sheet's view is already gone; a
                    // missing name map also leaves the spinner empty.
                    if (list != null && vpn_countries != null && getView() != null)
                    {
                        try
                        {
                            JSONObject jsonObject = new JSONObject(vpn_countries);

                            Observable.fromIterable(list)
                                    .subscribeOn(Schedulers.computation())
                                    .filter(country -> {
                                        try
                                        {
                                            // getString throws for a code absent from the map, and
                                            // the catch turns that into false. So only mapped
                                            // countries pass, and each one takes its mapped name
                                            // before sorting.
                                            String name = jsonObject.getString(country.getIsoCode());
                                            if (name != null)
                                            {
                                                country.setName(name);
                                                return true;
                                            }
                                            return false;
                                        }
                                        catch (JSONException e)
                                        {
                                        }
                                        return false;
                                    })
                                    .toSortedList((country, country1) -> country.getName().compareToIgnoreCase(country1.getName()))
                                    .map(list1 -> {

                                        // Moves US to the front. For example, if the map names
                                        // them so, [Canada, Germany, United States] becomes
                                        // [United States, Canada, Germany]. The break right after
                                        // the move stops iterating the modified list.
                                        for (Country country : list1)
                                        {
                                            if (country.getIsoCode().equals("US"))
                                            {
                                                list1.remove(country);
                                                list1.add(0, country);
                                                break;
                                            }
                                        }
                                        // An array is produced because CountryAdapter is built
                                        // over a Country array.
                                        return list1.toArray(new Country[0]);
                                    })
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new SingleObserver<Country[]>()
                                    {
                                        @Override
                                        public void onSubscribe(@NonNull Disposable d)
                                        {
                                            // Stored so onDestroyView can stop the pipeline.
                                            countriesDisposable = d;
                                        }

                                        @Override
                                        public void onSuccess(@NonNull Country[] countries)
                                        {
                                            // Runs on the main thread because of observeOn, so the
                                            // spinner can be touched directly.
                                            CountryAdapter countryAdapter = new CountryAdapter(getContext(), android.R.layout.simple_spinner_item, countries);
                                            countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                            countrySpinner.setAdapter(countryAdapter);
                                            countryAdapter.notifyDataSetChanged();
                                        }

                                        @Override
                                        public void onError(@NonNull Throwable e)
                                        {

                                        }
                                    });

                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(AtomException e)
                {
                    Log.e("error", e.getMessage() + " : " + e.getCode());
                }

                @Override
                public void onNetworkError(AtomException e)
                {
                    Log.e("error", e.getMessage() + " : " + e.getCode());
                }
            });

        }
    }

    @Override
    public int getTheme()
    {
        return R.style.BottomSheetTheme;
    }

    @Override
    public void onDestroyView()
    {
        // Disposing keeps a pending sort from setting an adapter on a spinner whose view was
        // destroyed.
        if (countriesDisposable != null)
            countriesDisposable.dispose();
        super.onDestroyView();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    public void setVpnListener(VpnListener vpnListener)
    {
        this.vpnListener = vpnListener;
    }

    private void applyRemoteConfiguration()
    {
        // If the config is null or lacks vpn_countries, the exception is only logged and
        // vpn_countries keeps its earlier value, which is null on first use.
        JSONObject jsonObject = PreferenceUtil.applyRemoteConfig();
        try
        {
            vpn_countries = jsonObject.getString("vpn_countries");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
