/*
 * Keeps the trusted list of package names in a content provider at
 * TrustedListTableConfig.TRUST_CONTENT_URI and mirrors each change into the upload records handled
 * by UploadableFileDaoHelper. Adding an app may first send a false-positive report when that
 * preference is on, then saves a recent-activity entry, inserts the package name and adds an
 * upload record of type 0. Removing an app saves the activity entry and deletes both the provider
 * row and the upload record. Reads return plain package names, or display items filled in from
 * PackageManager.
 */
package com.alvinix.cisme.antivirus.db.helper;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.util.Log;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.db.conf.TrustedListDbConfig.TrustedListTableConfig;
import com.alvinix.cisme.antivirus.model.ScannableItemInfo;
import com.alvinix.cisme.antivirus.model.TrustedAppItem;
import com.alvinix.cisme.antivirus.uilib.holder.BaseItemModel;
import com.alvinix.cisme.antivirus.util.PackageManagerUtil;
import com.alvinix.cisme.antivirus.util.Util;
import com.alvinix.cisme.antivirus.webservicecall.FalsePositiveMailSender;
import com.caldador.utils.ServerOverride;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class for transaction with Trusted List
 */
public final class TrustedListContentHelper {
  private static final String TAG = "TrustedListContent";

  private TrustedListContentHelper() {
  }

  /**
   * Builds display items for trusted packages by looking up each name in PackageManager for its
   * version, label and icon. A package that is no longer installed throws NameNotFoundException
   * and is skipped, so this list can be shorter than getTrustedList.
   */
  public static List<BaseItemModel> loadTrustedInstallList(Context mContext) {

    final String[] column = new String[]{"package_name", "package_name"};
    List<BaseItemModel> model = new ArrayList<>();
    PackageManager pm = mContext.getPackageManager();
    Cursor cursor = null;
    try {
      cursor = mContext.getContentResolver().query(TrustedListTableConfig.TRUST_CONTENT_URI, column, null, null, null);
      if (cursor != null && cursor.moveToFirst()) {
        do {
          final String pkgName = cursor.getString(cursor.getColumnIndex("package_name"));
          try {
            TrustedAppItem infoItem = new TrustedAppItem();
            infoItem.setPkgName(pkgName);
            ApplicationInfo info = pm.getApplicationInfo(infoItem.getPkgName(), 0);
            PackageInfo packageInfo = pm.getPackageInfo(infoItem.getPkgName(), 0);
            infoItem.setVersion(packageInfo.versionName);
            try {
              // loadLabel can need the package's resources; if they are missing, the item falls
              // back to ApplicationInfo.name.
              infoItem.setName(info.loadLabel(pm).toString());
            } catch (Resources.NotFoundException e) {
              Log.e(TAG, "loadTrustedInstallList: ", e);
              infoItem.setName(info.name);
            }
            infoItem.setIcon(info.loadIcon(pm));
            model.add(infoItem);
          } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.getMessage(), e);
          }
        } while (cursor.moveToNext());
      }
    } catch (Exception e) {
      // A failure partway through keeps the items already added, so the result may be partial
      // rather than empty.
      Log.e(TAG, e.getMessage(), e);
    } finally {
      // The finally block closes the cursor on every path, including an exit caused by an
      // exception.
      if (cursor != null) {
        cursor.close();
      }
    }
    return model;
  }

  /**
   * Returns raw package names in provider order. Gives an empty list, never null, when there are
   * no rows or the query fails.
   */
  public static List<String> getTrustedList(Context context) {
    final String[] column = new String[]{"package_name"};
    List<String> pkgs = new ArrayList<>();
    Cursor cursor = null;
    try {
      cursor = context.getContentResolver().query(
        TrustedListTableConfig.TRUST_CONTENT_URI, column,
        null, null, null);
      if (cursor != null && cursor.moveToFirst()) {
        do {
          pkgs.add(cursor.getString(cursor.getColumnIndex("package_name")));
        } while (cursor.moveToNext());
      }
    } catch (Exception ex) {
      Log.e(TAG, "getTrustedList: ", ex);
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return pkgs;
  }

  /**
   * Counts stored names, including ones whose packages are not installed, so it can exceed the
   * size of loadTrustedInstallList.
   */
  public static int getTrustedListCount(Context context) {
    return getTrustedList(context).size();
  }

  public static void insertTrustedApp(Context context, final ScannableItemInfo info) {

    AntivirusPreferenceManager mPreferenceManager = AntivirusPreferenceManager.getPreferenceManager(context);
    // The report is best effort: if it fails, the error is logged and the trusted-list insert
    // still goes ahead.
    if (mPreferenceManager.isFalsePositiveDetectionEnabled()) {
      Log.i(TAG, "False Positive Mail will be send as Settings is Enabled");
      try {

        FalsePositiveMailSender mFalsePositiveMailSender = new FalsePositiveMailSender();
        mFalsePositiveMailSender.sendFalsePositiveMailJson(ServerOverride.url("https://mail.example/ws.php?op=sendEmail"),
          mFalsePositiveMailSender.getJson(context, info.getAppName(),
            info.getPkgName()), context);
      } catch (Exception e) {
        Log.e(TAG, e.getMessage(), e);
      }
    } else {
      Log.i(TAG, "False Positive Mail won't be send as Settings is Disabled");
    }
    // This call is not inside a try, so an exception here propagates and skips the provider insert
    // and upload record below.
    AntivirusLogDaoHelper.saveRecentActivity(context, String.format(context.getString(R.string.added_safe_list), info.getAppName()),
      Util.getAppMalwareTypeFromCoAppInfo(info), 6);
    try {
      ContentValues mContentValues = new ContentValues();
      mContentValues.put("package_name", info.getPkgName());
      context.getContentResolver().insert(TrustedListTableConfig.TRUST_CONTENT_URI, mContentValues);
    } catch (Exception e) {
      Log.e(TAG, e.getMessage(), e);
    }
    try {
      String pkgName = info.getPkgName();
      String filePath = PackageManagerUtil.getPackagePathByPackageName(context, pkgName);
      // Type 0 is the value deleteAllTrustedApps passes to deleteAllRecordsByType, so a bulk
      // removal clears exactly these records.
      UploadableFileDaoHelper.insertRecord(context, 0, pkgName, filePath);

    } catch (Exception e) {
      Log.e(TAG, "insertTrustedApp: ", e);
    }
  }

  /**
   * Has no catch, so a logging or provider failure propagates to the caller. The upload record is
   * deleted by package name after the provider row.
   */
  public static void deleteTrustedApp(Context context, ScannableItemInfo info) {
    AntivirusLogDaoHelper.saveRecentActivity(context, String.format(context.getString(R.string.removed_safe_list), info.getAppName()),
      Util.getAppMalwareTypeFromCoAppInfo(info), 6);
    String[] name = new String[]{info.getPkgName()};
    // The bound "?" argument removes only rows whose package_name equals this app's.
    String where = "package_name = ? ";
    context.getContentResolver().delete(TrustedListTableConfig.TRUST_CONTENT_URI, where, name);
    UploadableFileDaoHelper.deleteRecord(context, info.getPkgName());
  }

  /**
   * A null selection removes every provider row; upload records of types other than 0 stay.
   */
  public static void deleteAllTrustedApps(Context context) {
    context.getContentResolver().delete(TrustedListTableConfig.TRUST_CONTENT_URI, null, null);
    UploadableFileDaoHelper.deleteAllRecordsByType(context, 0);
  }
}
