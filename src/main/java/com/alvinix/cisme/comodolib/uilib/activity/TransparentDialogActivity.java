/*
 * Shows the rate_page layout as a prompt: the left button closes it, while the right button and
 * the star layout both call ShareUtil.rateTheApp with the package name from the launching intent
 * and then finish. The context field holds the activity so the anonymous listeners can pass it on.
 */
package com.alvinix.cisme.comodolib.uilib.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.alvinix.cisme.comodolib.R;
import com.alvinix.cisme.comodolib.util.ShareUtil;

public class TransparentDialogActivity extends Activity {

    private String packageName;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        Intent intent = getIntent();
        if (intent != null) {
            // packageName stays null when the intent or its packageName extra is missing, and it
            // is passed to rateTheApp as it is.
            packageName = intent.getStringExtra("packageName");
        }

        setContentView(R.layout.rate_page);

        Button leftButton = findViewById(R.id.left_Button);
        Button rightButton = findViewById(R.id.right_Button);
        LinearLayout starLayout = findViewById(R.id.star_layoutt);

        leftButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }
        );

        rightButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ShareUtil.rateTheApp(mContext, packageName);
                        // finish runs after rateTheApp, so the prompt closes once the rating call
                        // returns.
                        finish();
                    }
                }
        );

        starLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ShareUtil.rateTheApp(mContext, packageName);
                        finish();
                    }
                }
        );
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without adding items lets the menu be shown with nothing in it.
        return true;
    }
}
