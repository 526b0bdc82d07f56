/*
 * Shows web-filter categories as checkboxes and stores each choice in the secure-browsing filter
 * database. onCreate loads the saved filter ids, inflates the category checkboxes from XML and
 * checks each one whose key, parsed as an integer, is among the saved ids. Each tap then saves or
 * deletes that id at once in onPreferenceClick. The database, not preference storage, holds the
 * selection.
 */
package com.alvinix.cisme.antivirus.ui.fragment;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.util.Log;
import android.widget.Toast;

import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.db.helper.SecureBrowsingFiltersDaoHelper;
import com.alvinix.cisme.antivirus.model.filter.Filter;
import com.alvinix.cisme.antivirus.model.filter.FilterGroup;
import com.alvinix.cisme.antivirus.util.WebFilteringUtil;

import java.util.Map;

public class FilterCategoriesPrefFragment extends PreferenceFragment implements Preference.OnPreferenceClickListener {

    private static final String TAG = "FilterCategPrefFragment";

    private FilterCategoriesPrefFragment mContext;
    Map<Integer, Integer> selectedFilterIds;

    PreferenceCategory inspectorCategory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        // Map keyed by filter id; only its key set is used, to decide which boxes start checked.
        selectedFilterIds = SecureBrowsingFiltersDaoHelper.fetchAllFilterIds(getActivity());

        addPreferencesFromResource(R.xml.pref_filter_categories);

        inspectorCategory = (PreferenceCategory) findPreference(getString(R.string.web_inspector_filters));

        // Every child of the category must be a CheckBoxPreference whose key is an integer string,
        // or the cast or Integer.valueOf throws here.
        for (int i = 0; i < inspectorCategory.getPreferenceCount(); i++) {
            CheckBoxPreference filterCategoryCheckBox = (CheckBoxPreference) inspectorCategory.getPreference(i);
            filterCategoryCheckBox.setOnPreferenceClickListener(this);
            filterCategoryCheckBox.setChecked(selectedFilterIds.containsKey(Integer.valueOf(filterCategoryCheckBox.getKey())));
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        try {
            // The checkbox has already toggled when this listener runs, so isChecked is the new
            // state: checked saves the id and unchecked deletes it.
            if (((CheckBoxPreference) preference).isChecked()) {
                SecureBrowsingFiltersDaoHelper.saveFilter(getActivity(), Integer.valueOf(preference.getKey()).intValue());
            } else {
                SecureBrowsingFiltersDaoHelper.deleteFilter(getActivity(), Integer.valueOf(preference.getKey()));
            }
        } catch (Exception e) {
            // A failed save or delete shows a toast and is logged, and the checkbox keeps its
            // toggled state.
            Toast.makeText(getActivity(), R.string.error_saving, Toast.LENGTH_SHORT).show();
            Log.e(TAG, e.getMessage(), e);
        }
        // Returning false leaves the click unhandled, so the default preference handling still
        // runs.
        return false;
    }

    private void init() {
        try {
            // Only the groups of the first source are used; a null anywhere along this chain is
            // caught and logged, and the category is left unchanged.
            Filter filter = WebFilteringUtil.getFiltersFromSource();

            loadCategoryPreferences(inspectorCategory, filter.getVersion().getResource().getSource()[0].getGroup());

        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    private void loadCategoryPreferences(PreferenceCategory filterCategory, FilterGroup[] groups) {
        for (FilterGroup group : groups) {
            CheckBoxPreference check = new CheckBoxPreference(getActivity());

            // The group id as a string is the key that onPreferenceClick parses back to an int.
            check.setKey(String.valueOf(group.getId()));
            // Non-persistent, so the checked state is not written to shared preferences.
            check.setPersistent(false);
            check.setTitle(group.getName());

            filterCategory.addPreference(check);
        }
    }



}
