/*
 * Looks up data breaches for an email address through HaveIBeenPwnedAPI on a background AsyncTask
 * and lists them in a RecyclerView. A search starts automatically with the device's primary email
 * when one is found, and again from the keyboard search action or the search button. The task
 * stores its result in the shared newResult field, which the switch listener also reads to rebind
 * the list: checked shows only entries whose isActive is true, unchecked shows the whole list.
 * noDataToDisplay, displayOutput and displayActiveOutput switch between the list with its info
 * text and the empty view.
 */
package com.alvinix.cisme.antivirus.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.adapter.BreachDataAdapter;
import com.alvinix.cisme.antivirus.db.helper.AccountPawnedDaoHelper;
import com.alvinix.cisme.antivirus.model.BreachData;
import com.alvinix.cisme.antivirus.uilib.activity.BaseFragmentActivity;
import com.alvinix.cisme.antivirus.util.DeviceUtil;
import com.alvinix.cisme.antivirus.webservicecall.HaveIBeenPwnedAPI;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;

public class PawnedActivity extends BaseFragmentActivity {

    private EditText searchInputField;
    private TextView textview_info;
    private RecyclerView recyclerView;
    private CardView cardview_main;
    private TextView empty_view;
    private BreachDataAdapter breachDataAdapter;
    private ImageButton searchButton;
    private Switch switch_breach;
    private TextView switch_status;
    /**
     * Latest search result, which is never null once a search has completed; the switch listener
     * reads it to redraw without a new query.
     */
    ArrayList<BreachData> newResult = new ArrayList<>();
    /**
     * switchON is shown while the switch is checked, switchOFF while it is unchecked.
     */
    private final String switchON = "Show All Breach";
    private final String switchOFF = "Show only active Breach";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pawned);
        AccountPawnedDaoHelper.getAllData(this);
        searchInputField = findViewById(R.id.input_search);
        cardview_main = findViewById(R.id.cardview_main);
        recyclerView = findViewById(R.id.recycler_view);
        empty_view = findViewById(R.id.empty_view);
        textview_info = findViewById(R.id.textview_info);
        switch_status = findViewById(R.id.switch_status);
        switch_breach = findViewById(R.id.switch_breach);
        // Checked before the listener is attached, so this does not trigger it; the label is set
        // further down, and results start out filtered to active entries.
        switch_breach.setChecked(true);

        // When an address is found, the field is prefilled, the cursor goes to its end, and a
        // search starts without the connectivity check or spinner used by performSearch.
        String userAccount = DeviceUtil.getUserPrimaryEmail(getApplicationContext());
        if (userAccount != null) {
            searchInputField.setText(userAccount);
            searchInputField.setSelection(userAccount.length());
            new PerformSearchTask(PawnedActivity.this).execute(userAccount);
        }

        switch_breach.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // displayOutput() binds the whole newResult list whatever entry it gets. So here
                // only the active entries are bound, through displayActiveOutput().
                if (isChecked) {
                    switch_status.setText(switchON);
                    // Empty means no search has finished yet or nothing was found, and the current
                    // view is then left as it is.
                    if (!newResult.isEmpty()) {
                        displayActiveOutput();
                    }
                } else {
                    switch_status.setText(switchOFF);
                    if (!newResult.isEmpty()) {
                        for (BreachData breachData : newResult) {
                            displayOutput(breachData);
                        }
                    }
                }
            }
        });

        if (switch_breach.isChecked()) {
            switch_status.setText(switchON);
        } else switch_status.setText(switchOFF);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        recyclerView.setLayoutManager(linearLayoutManager);

        searchInputField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search IME action starts a query; false lets other actions be handled
                // as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
                    return true;
                }
                return false;
            }
        });

        searchButton = findViewById(R.id.button_search);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the keyboard is best effort: any exception is printed and the search
                // still runs.
                try {
                    hideKeyboard(PawnedActivity.this);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                performSearch();
            }
        });
    }

    private void performSearch() {
        if (isConnected()) {
            // Whitespace is trimmed, and an empty field is still sent as a query.
            String searchString = searchInputField.getText().toString().trim();
            // The spinner stays in place of the input until onPostExecute calls hideSpinner.
            showSpinner();
            new PerformSearchTask(PawnedActivity.this).execute(searchString);
        } else {
            // Offline, only a toast appears and no task starts.
            Toast.makeText(getBaseContext(), getString(R.string.nw_conn_nt_available), Toast.LENGTH_SHORT).show();
        }
    }

    public boolean isConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // With no active network this is null, which counts as disconnected.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnected();

    }


    private class PerformSearchTask extends AsyncTask<String, Void, ArrayList<BreachData>> {

        private final Context mContext;


        public PerformSearchTask(Context context) {
            mContext = context;
        }

        /**
         * Runs off the UI thread, so each error toast is posted to the main looper rather than
         * shown directly.
         */
        @Override
        protected ArrayList<BreachData> doInBackground(String... params) {
            HaveIBeenPwnedAPI pwnedAPI = new HaveIBeenPwnedAPI();
            ArrayList<BreachData> queryResult = null;
            try {
                String result = params[0];
                // Kept local to the background thread. If any exception follows, null is returned.
                queryResult = pwnedAPI.breachDataQuery(result);
            } catch (URISyntaxException e) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getBaseContext(), (getString(R.string.invalid_uri)), Toast.LENGTH_SHORT).show();
                    }
                });
                e.printStackTrace();
            } catch (IOException e) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getBaseContext(), (getString(R.string.smthng_wrong)), Toast.LENGTH_SHORT).show();
                    }
                });
                e.printStackTrace();

            } catch (Exception e) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getBaseContext(), (getString(R.string.smthng_wrong)), Toast.LENGTH_SHORT).show();
                    }
                });

            }
            return queryResult;


        }

        @Override
        protected void onPostExecute(ArrayList<BreachData> newResult) {
            hideSpinner();
            // The parameter shadows the field, hence the outer-class qualifier; null is stored as
            // an empty list so that the switch listener's isEmpty checks work.
            PawnedActivity.this.newResult = newResult != null ? newResult : new ArrayList<BreachData>();
            // Null shows the empty view. An empty list changes nothing, so the previous results
            // stay visible. The checked switch shows only active entries.
            if (newResult == null) noDataToDisplay();
            else if (!newResult.isEmpty()) {
                for (BreachData breachData : newResult) {
                    if (switch_breach.isChecked()) displayActiveOutput();
                    else displayOutput(breachData);
                }
            }

        }
    }


    private void showSpinner() {
        // INVISIBLE keeps the field's layout space while the spinner is showing.
        searchInputField.setVisibility(View.INVISIBLE);
        findViewById(R.id.search_spinner).setVisibility(View.VISIBLE);
    }

    private void hideSpinner() {
        findViewById(R.id.search_spinner).setVisibility(View.GONE);
        searchInputField.setVisibility(View.VISIBLE);
    }


    /**
     * Reached after a failed query, or when the switch is checked and no entry is active.
     */
    private void noDataToDisplay() {
        textview_info.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        empty_view.setVisibility(View.VISIBLE);

    }

    /**
     * Binds a new adapter over the whole newResult list and shows the list and the info text.
     */
    private void displayOutput(BreachData breachData) {
        recyclerView.setVisibility(View.VISIBLE);
        textview_info.setVisibility(View.VISIBLE);
        empty_view.setVisibility(View.GONE);
        breachDataAdapter = new BreachDataAdapter(this, newResult);
        recyclerView.setAdapter(breachDataAdapter);
        breachDataAdapter.notifyDataSetChanged();

    }

    /**
     * For example, three results with one active give a one-item list, while three results with
     * none active show the empty view even though results exist.
     */
    private void displayActiveOutput() {
        ArrayList<BreachData> activeBreaches = new ArrayList<>();
        for (BreachData breachData : newResult) {
            if (breachData.isActive()) activeBreaches.add(breachData);
        }
        if (activeBreaches.isEmpty()) {
            noDataToDisplay();
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);
        textview_info.setVisibility(View.VISIBLE);
        empty_view.setVisibility(View.GONE);
        breachDataAdapter = new BreachDataAdapter(this, activeBreaches);
        recyclerView.setAdapter(breachDataAdapter);
        breachDataAdapter.notifyDataSetChanged();
    }


    @Override
    public void onToolbarItemClicked(View view) {

    }

    @Override
    public void updateToolbarToolsOnResume() {

    }

    /**
     * Static, so any activity can call it; hideSoftInputFromWindow needs a window token, which
     * comes from the focused view.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
