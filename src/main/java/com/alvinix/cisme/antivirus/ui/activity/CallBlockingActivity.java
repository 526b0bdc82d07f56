/*
 * Hosts the call-blocking screen: it inflates the layout, colors the toolbar and puts a
 * CallBlockingFragment into the layout_call_blocking container.
 */
package com.alvinix.cisme.antivirus.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.uilib.activity.ToolbarActivity;
import com.alvinix.cisme.antivirus.ui.fragment.callblocking.CallBlockingFragment;

public class CallBlockingActivity extends ToolbarActivity {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_call_blocking);
    setToolbarBgcolors(R.color.safe_primary, R.color.safe_primary_dark);
    // The fragment is added only on a fresh start; after recreation the fragment manager restores
    // the existing one, so adding again would stack a duplicate.
    if (savedInstanceState == null) {
      getFragmentManager().beginTransaction()
          .add(R.id.layout_call_blocking, new CallBlockingFragment())
          .commit();
    }
  }

  @Override
  public void updateToolbarToolsOnResume() {
  }

  @Override public void onToolbarItemClicked(View v) {
  }
}
