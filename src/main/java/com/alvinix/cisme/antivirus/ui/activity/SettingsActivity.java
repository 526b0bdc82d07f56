/*
 * Hosts one settings page fragment chosen by class name. The first candidate is the name from
 * RiskEvaluator.getDefaultPage(); the intent's "page" extra comes second and replaces it when it
 * resolves. loadFragment stores each accepted instance in the shared fragment field.
 * AntivirusSettingsFragment is used when neither name yields one.
 */
package com.alvinix.cisme.antivirus.ui.activity;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.risk.RiskEvaluator;
import com.alvinix.cisme.antivirus.ui.fragment.AntivirusSettingsFragment;
import com.alvinix.cisme.antivirus.uilib.activity.ToolbarActivity;

public class SettingsActivity extends ToolbarActivity {

	Object fragment = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_settings);

		loadFragment(RiskEvaluator.getDefaultPage());

		// A missing "page" extra gives a null name, and Class.forName throws NullPointerException
		// for null. The catch logs it and keeps whatever the default page produced.
		try {
			Intent intent = getIntent();
			loadFragment(intent.getStringExtra("page"));
		} catch (NullPointerException e) {
			Log.e("SettingsPage", e.getMessage(), e);
		}

		if(fragment == null) {
			fragment = new AntivirusSettingsFragment();
		}
		// init root fragment
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction().add(R.id.layout_settings_antivirus_container, (Fragment)fragment).commit();
		}

	}

	@Override
	public void onToolbarItemClicked(View view) {
		//nothing to do here
	}

	@Override
	public void updateToolbarToolsOnResume() {

	}

	/**
	 * Accepts a class only if it is a Fragment subclass loaded by this activity's own class
	 * loader. It is instantiated through its no-argument constructor. The caught reflection
	 * exceptions are logged and leave fragment unchanged. Passing false to forName defers static
	 * initialisation until newInstance.
	 */
	private Object loadFragment(String pageName){

		try {
			ClassLoader loader = SettingsActivity.class.getClassLoader();
			Class<?> pageClass = Class.forName(pageName, false, loader);
			if (Fragment.class.isAssignableFrom(pageClass) && pageClass.getClassLoader() == loader) {
				fragment = pageClass.newInstance();
			} else {
				Log.e("SettingsPage", "Not a settings page: " + pageName);
			}
		} catch (InstantiationException e) {
			Log.e("SettingsPage", e.getMessage(), e);
		} catch (IllegalAccessException e) {
			Log.e("SettingsPage", e.getMessage(), e);
		} catch (ClassNotFoundException e) {
			Log.e("SettingsPage", e.getMessage(), e);
		}

		return fragment;
	}

}
