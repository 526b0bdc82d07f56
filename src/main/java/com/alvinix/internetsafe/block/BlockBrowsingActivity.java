/*
 * Shows a warning dialog for the URL passed in the "url" extra and acts on the answer. Confirming
 * clears Util.currentURL and opens a fixed home page in the browser named by the "package" extra.
 * Cancelling stores the URL in Util.currentURL and sends the task to the back. The activity
 * finishes on every path, and it also finishes as soon as it is paused.
 */
package com.alvinix.internetsafe.block;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Browser;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alvinix.internetsafe.dialog.confirm.ConfirmModel;
import com.alvinix.internetsafe.dialog.confirm.ConfirmationDialog;
import com.alvinix.internetsafe.dialog.confirm.ConfirmationListener;
import com.alvinix.internetsafe.utils.Util;

public class BlockBrowsingActivity extends AppCompatActivity implements ConfirmationListener {

    private ConfirmationDialog dialog;
    private String packageName, url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Either extra may be missing; a null url appears as "null" in the dialog message.
        packageName = getIntent().getStringExtra("package");
        url = getIntent().getStringExtra("url");

        ConfirmModel model = new ConfirmModel();
        model.title = "Attention Required!";
        model.message = "Your requested URL contains some harmful contents. Do you want to continue?" + '\n' + '\n' + url;
        model.url = url;

        dialog = new ConfirmationDialog(this, this);
        dialog.showDialog(model);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes every key, back included, and shows its code instead; returning true stops the
        // default handling.
        Toast.makeText(this, "Code" + keyCode, Toast.LENGTH_SHORT).show();
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closing the dialog and then finishing means that leaving the screen in any way ends the
        // prompt; on API 21 and up the task is also removed from recents.
        dialog.onDestroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        } else {
            finish();
        }

    }

    @Override
    public void onConfirm(ConfirmModel model) {
        Util.currentURL = "";
        launchHomeScreen();
    }

    @Override
    public void onCancel(ConfirmModel model) {
        Util.currentURL = url;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        } else {
            finish();
        }
        // Also moves the whole task behind other tasks.
        moveTaskToBack(true);
    }

    public void launchHomeScreen() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                .parse("https://www.google.com/"));

        // Limits the view intent to the browser package from the extra; a null packageName leaves
        // any matching app free to handle it.
        intent.setPackage(packageName);
        intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        | Intent.FLAG_FROM_BACKGROUND
        );

        intent.putExtra(Browser.EXTRA_APPLICATION_ID, packageName);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("Block", "Exception = " + e.toString());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        } else {
            finish();
        }
    }
}
