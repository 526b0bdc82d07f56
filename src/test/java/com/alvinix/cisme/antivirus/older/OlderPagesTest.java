/*
 * Smoke-tests three older screens in isolation. The host helper puts a fragment into a bare
 * FragmentActivity. The trusted-list test seeds one app in the package manager and the trusted
 * store, then empties the list through remove-all and its confirmation. The about page must show a
 * version line and share a link containing the app's package name through a chooser. The web page
 * must load its URL under the given title and close on back.
 */
package com.alvinix.cisme.antivirus.older;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.DialogInterface;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.db.helper.TrustedListContentHelper;
import com.alvinix.cisme.antivirus.model.ScannableItemInfo;
import com.alvinix.cisme.antivirus.ui.activity.WebViewActivity;
import com.alvinix.cisme.antivirus.ui.fragment.AboutUsFragment;
import com.alvinix.cisme.antivirus.ui.fragment.TrustedListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OlderPagesTest {

  private final Application app = RuntimeEnvironment.getApplication();

  /**
   * commitNow adds the fragment synchronously, so its views exist on return. The idle then runs
   * anything the fragment posted while creating them.
   */
  private FragmentActivity host(Fragment fragment) {
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  @Test public void trustedListShowsTheTrustedAppAndRemoveAllEmptiesIt() {
    // The package is installed in the shadow package manager so the trusted list can resolve the
    // app it stores.
    PackageInfo pkg = new PackageInfo();
    pkg.packageName = "com.example.trusted";
    pkg.versionName = "1.0";
    pkg.applicationInfo = new ApplicationInfo();
    pkg.applicationInfo.packageName = pkg.packageName;
    pkg.applicationInfo.name = "Trusted";
    shadowOf(app.getPackageManager()).installPackage(pkg);
    ScannableItemInfo info = new ScannableItemInfo();
    info.setPkgName(pkg.packageName);
    info.setAppName("Trusted");
    // Adding it to the trusted store is what the list reads.
    TrustedListContentHelper.insertTrustedApp(app, info);

    FragmentActivity activity = host(new TrustedListFragment());
    ListView list = activity.findViewById(R.id.antiviurus_trusted_list_item_container);
    // The list may have header views, which the adapter counts too, so they are subtracted to
    // count only apps.
    assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount());
    activity.findViewById(R.id.footerButton).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // Both the store and the on-screen list must be empty after the confirmation, so the adapter
    // is refreshed and not only the data.
    assertTrue(TrustedListContentHelper.getTrustedList(app).isEmpty());
    assertEquals(0, list.getAdapter().getCount() - list.getHeaderViewsCount());
  }

  @Test public void aboutPageShowsTheVersionAndSharesTheApp() {
    FragmentActivity activity = host(new AboutUsFragment());
    assertTrue(((TextView) activity.findViewById(R.id.banner_version)).getText().toString().startsWith("Version"));
    activity.findViewById(R.id.share_us_layout).performClick();
    Intent chooser = shadowOf(app).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    // The share intent travels inside the chooser's EXTRA_INTENT, so its text is read from there.
    Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("com.alvinix.cisme.antivirus"));
  }

  @Test public void webPageLoadsItsUrlUnderItsTitle() {
    // The activity takes its URL and title from these two extras; the URL is only loaded, so no
    // asset has to exist.
    Intent intent = new Intent(app, WebViewActivity.class)
        .putExtra("web_view_url", "file:///android_asset/privacy/terms.html")
        .putExtra("web_view_title", "Terms");
    WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    assertEquals("Terms", ((TextView) page.findViewById(R.id.toolbarTitle)).getText().toString());
    assertEquals("file:///android_asset/privacy/terms.html",
        shadowOf((WebView) page.findViewById(R.id.url_view)).getLastLoadedUrl());
    // The back arrow must finish the page.
    page.findViewById(R.id.center_back_arrow).performClick();
    assertTrue(page.isFinishing());
  }
}
