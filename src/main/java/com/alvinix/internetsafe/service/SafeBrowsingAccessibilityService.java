package com.alvinix.internetsafe.service;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Browser;
import android.provider.Settings;
import android.util.Log;
import android.util.Patterns;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.content.FileProvider;

import com.alvinix.internetsafe.apiService.FlsClient;
import com.alvinix.internetsafe.block.URLDao;
import com.alvinix.internetsafe.bloom.BloomFilterDemo;
import com.alvinix.internetsafe.summary.SummaryDao;
import com.alvinix.internetsafe.summary.SummaryModel;
import com.alvinix.internetsafe.utils.NotificationUtil;
import com.alvinix.internetsafe.utils.Util;
import com.caldador.utils.PreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Receives accessibility events forwarded by its owner. Per-event scratch state lives in fields
 * (nodeText, className, visitedNodeCount), so calls must not overlap.
 */
public class SafeBrowsingAccessibilityService {

    public static final String TAG = "MONITORING";

    private final SharedPreferences preference;

    private final String key;

    private final Context context;

    private SummaryDao summaryDao;

    private Disposable disposable;

    private String packageName;

    private String className;

    private String nodeText;

    private final URLDao urlDao;

    private final String baseURL = "";

    private String previousUrl = "";

    private String currentUrl = "";

    private int visitedNodeCount = 0;

    /**
     * Per package, records whether it can open a web URL. Each entry is computed once and never
     * refreshed for the life of this object.
     */
    private final Map<String, Boolean> intentList = new ConcurrentHashMap<>();

    public SafeBrowsingAccessibilityService(Context context) {
        this.context = context;

        preference = PreferenceManager.getDefaultSharedPreferences(context);

        key = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        urlDao = Util.getAppDatabase(context).urlDao();

        // Builds the bloom filter data on the io scheduler, so the constructor returns without
        // waiting for it.
        Completable.create(emitter -> BloomFilterDemo.createJson(context)).
                subscribeOn(Schedulers.io()).
                subscribe();
    }

    public void onAccessibilityEvent(AccessibilityEvent event) {

        try {
            // Clears the previous event's values so they cannot trigger a dialog for this event.
            nodeText = "";
            className = "";
            Util.currentURL = "";

            CharSequence pkgName = event.getPackageName();

            if (pkgName == null)
                return;

            packageName = pkgName.toString();

            // Keyboard events are ignored.
            if (packageName.contains("com.google.android.inputmethod.latin"))
                return;

            if (!intentList.containsKey(packageName))
                intentList.put(packageName, isIntentAvailable());

            Boolean intentAvailable = intentList.get(packageName);

            // Only packages that resolve an https ACTION_VIEW intent are inspected further.
            if (intentAvailable != null && !intentAvailable)
                return;

            // A window change clears the remembered URL, so the same URL can be checked again.
            if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED)
                BloomFilterDemo.url = "";


            // Typing and cursor moves start no lookup.
            if (AccessibilityEvent.eventTypeToString(event.getEventType()).contains("TYPE_VIEW_TEXT_CHANGED") ||
                    AccessibilityEvent.eventTypeToString(event.getEventType()).contains("TYPE_VIEW_TEXT_SELECTION_CHANGED")) {

            } else if (AccessibilityEvent.eventTypeToString(event.getEventType()).contains("CLICKED")) {

                if (event.getClassName() != null) {
                    if (!event.getClassName().toString().contains("EditText")) {
                        // This package and system UI are excluded.
                        if (!packageName.contains("com.alvinix.cisme") && !packageName.contains("com.android.systemui"))
                            getURL(event);
                    }
                }
            } else if (AccessibilityEvent.eventTypeToString(event.getEventType()).contains("TYPE_WINDOW_CONTENT_CHANGED")) {

                AccessibilityNodeInfo root = event.getSource();

                if (root != null) {
                    // An EditText is read only when it is unfocused. A focused one goes through no
                    // lookup.
                    if (root.getClassName().toString().contains("EditText") && !root.isFocused()) {
                        recycleNode(root);
                        if (!packageName.contains("com.alvinix.cisme") && !packageName.contains("com.android.systemui"))
                            getURL(event);
                    } else if (!root.getClassName().toString().contains("EditText")) {

                        if (!packageName.contains("com.alvinix.cisme") && !packageName.contains("com.android.systemui"))
                            dfs(root);
                        else
                            recycleNode(root);
                    } else {
                        recycleNode(root);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries the source node's own text first and walks the tree only when that gives no dialog.
     * root may already have been recycled inside dfs. recycleNode swallows the resulting
     * exception.
     */
    private void getURL(AccessibilityEvent event) {
        AccessibilityNodeInfo root = null;

        try {
            root = event.getSource();

            if (root != null) {
                if (root.getText() != null) {
                    nodeText = root.getText().toString();
                    if (checkBloomSearch())
                        return;
                }
            }

            dfs(root);

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            recycleNode(root);
        }
    }

    /**
     * After the walk, nodeText and className hold the last node visited. A dialog is
     * considered only when that node is an EditText whose text matches WEB_URL.
     */
    private void dfs(AccessibilityNodeInfo root) {

        if (root == null)
            return;

        walkNodeTree(root);

        if (nodeText != null && nodeText.length() > 0) {

            if (className.contains("EditText")) {

                if (isValid(nodeText)) {

                    if (isIntentAvailable()) {
                        if (!Util.currentURL.equals(nodeText))
                            showDialog(nodeText, packageName);
                    }

                }
            }
        }
    }

    private void walkNodeTree(AccessibilityNodeInfo root) {
        // Resets the counter so the node cap applies to each walk separately.
        visitedNodeCount = 0;
        if (root == null) return;
        try {
            depthFirstSearchNodeProcessing(root, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void depthFirstSearchNodeProcessing(AccessibilityNodeInfo nodeInfo, int depth) {
        // Stop once more than 10 nodes have been visited.

        if (nodeInfo == null || visitedNodeCount > 10) {
            recycleNode(nodeInfo);
            return;
        }

        visitedNodeCount = visitedNodeCount + 1;

        // When both text and content description are null, this gives the string "null", which
        // does not match WEB_URL.
        if (nodeInfo.getText() != null)
            nodeText = nodeInfo.getText() + "";
        else
            nodeText = nodeInfo.getContentDescription() + "";

        if (nodeInfo.getClassName() != null) {
            className = nodeInfo.getClassName().toString();
        }

        for (int i = 0; i < nodeInfo.getChildCount(); i++) {
            // A URL found in a child stops the whole walk. Each ancestor sees the same
            // nodeText here and returns, leaving that URL in place. Because visitedNodeCount is
            // checked before it is incremented, at most 11 nodes are processed (count 0 to 10).
            if (isValid(nodeText)) {
                recycleNode(nodeInfo);
                return;
            } else {
                depthFirstSearchNodeProcessing(nodeInfo.getChild(i), depth + 1);
            }
        }

        recycleNode(nodeInfo);

    }

    /**
     * Null nodes arrive here; the NullPointerException is swallowed.
     */
    private void recycleNode(AccessibilityNodeInfo node) {
        try {
            node.recycle();
        } catch (Exception ex) {
        }
    }

    private boolean checkBloomSearch() {

        if (isValid(nodeText)) {
            if (isIntentAvailable()) {
                if (!Util.currentURL.equals(nodeText)) {
                    showDialog(nodeText, packageName);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A null url throws inside matcher and yields false. WEB_URL also matches bare hosts such as
     * "example.com".
     */
    private static boolean isValid(String url) {
        try {
            return Patterns.WEB_URL.matcher(url).matches();
        } catch (Exception e) {

        }
        return false;
    }

    private boolean isIntentAvailable() {
        // Probes with a fixed https URL to learn whether packageName handles web links.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/"));
        intent.setPackage(packageName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_FROM_BACKGROUND);
        intent.putExtra(Browser.EXTRA_APPLICATION_ID, packageName);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * Used when the package cannot open the local file. It opens a hosted page built from the same
     * remote-config texts.
     */
    private void launchHomeScreen(String url, String packageName) {
        url = url.replace("\u200e", "");
        if (!url.startsWith("http"))
            url = "http://".concat(url);

        Gson gson = new Gson();
        HtmlRemoteModel model = gson.fromJson(PreferenceUtil.getRemoteConfig(), new TypeToken<HtmlRemoteModel>() {
        }.getType());
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.vendor.example/error.php?targetUrl=" + Uri.encode(url) + "&information=" + Uri.encode(model.malwareNotify) + "&question=" + Uri.encode(model.continueQ) + "&yesText=" + Uri.encode(model.yes) + "&noText=" + Uri.encode(model.no)));
        intent.setPackage(packageName);
        Log.e("Safe-launchHome", "dsfsdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_FROM_BACKGROUND);
        intent.putExtra(Browser.EXTRA_APPLICATION_ID, packageName);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Log.e("Block", "Exception = " + ex.toString());
        }
    }

    private void launchUrl(String url, String packageName) {

        url = url.replace("\u200e", "");

        if (!url.startsWith("http"))
            url = "http://".concat(url);

        if (previousUrl.equals(url) && currentUrl.equals(url))
            return;

        if (isErrorPage(url)) {
            return;
        }

        previousUrl = url;
        currentUrl = url;
        Log.e("Safe-launch", url);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(packageName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_FROM_BACKGROUND);
        intent.putExtra(Browser.EXTRA_APPLICATION_ID, packageName);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Log.e("Block", "Exception = " + ex.toString());
        }
    }

    private boolean isPreviousURL(String url) {
        // Strips U+200E (left-to-right mark) and adds the scheme, so the same URL compares equal
        // with or without them.
        url = url.replace("\u200e", "");
        if (!url.startsWith("http"))
            url = "http://".concat(url);
        return previousUrl.equals(url);
    }

    private boolean isErrorPage(String url) {
        url = url.replace("\u200e", "");

        if (!url.startsWith("http"))
            url = "http://".concat(url);

        if (url.startsWith("http://203.0.113.10/safebrowsing/error.php") || url.equals("http://203.0.113.10"))
            return true;

        return false;
    }

    private void launchEmpty(String url, String packageName) {
        url = url.replace("\u200e", "");
        if (!url.startsWith("http"))
            url = "http://".concat(url);
        if (previousUrl.equals(url))
            return;

        if (isErrorPage(url)) {
            return;
        }

        Log.e("Safe-launchEmpty", "sdfsd");
        currentUrl = "http://203.0.113.10/safebrowsing/error.php";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://203.0.113.10/safebrowsing/error.php"));
        intent.setPackage(packageName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_FROM_BACKGROUND);
        intent.putExtra(Browser.EXTRA_APPLICATION_ID, packageName);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Log.e("Block", "Exception = " + ex.toString());
        }
    }


    private void showDialog(String currentURL, String packageName) {

        Log.e("Safe-", currentURL + "    " + BloomFilterDemo.url);

//      1   Check If Current Url is Not A Previous Url
        if (isPreviousURL(currentURL)) {
            return;
        }

//      2   Check If Current Url is Not An Error Page Url
        if (isErrorPage(currentURL))
            return;

//      3   Check If Bloom Filter Value Is Same
        if (BloomFilterDemo.url.equals(currentURL)) {
            // A lookup is running when disposable exists and is not disposed. The same URL never
            // starts a second one.
            if (disposable != null) {
                if (!disposable.isDisposed()) {
                    return;
                }
            }
        }

//      4   Check If Bloom Filter Search Result Is True
        if (BloomFilterDemo.search(context, currentURL)) {

            if (disposable != null) {
                if (!disposable.isDisposed()) {
                    if (BloomFilterDemo.url.equals(currentURL))
                        return;
                    else
                        disposable.dispose();
                }
            }

            // Set before the async task starts, so events arriving during the lookup see this URL
            // and skip it.
            Util.currentURL = currentURL;

            BloomFilterDemo.url = currentURL;

            disposable = Completable.create(emitter -> {

                        String url = currentURL.replace("https://", "").replace("http://", "").replace("\u200e", "");

                        boolean isValid = new FlsClient().sendUDPRequest(url, key);
                        // Returning here skips the reset below. The disposable stays undisposed,
                        // so check 3 keeps skipping this URL until a window change clears
                        // BloomFilterDemo.url.
                        if (isValid)
                            return;

                        // When the preference is unset, it counts as true: the warning page is
                        // shown, but only for hosts urlDao does not hold. Otherwise the visit is
                        // recorded and a notification is posted.
                        if (preference.getBoolean("safe_browsing_status", true)) {
                            if (urlDao.getURL(url) == null)
                                createLocal(currentURL, packageName);
                        }
                        //Normal mode
                        else {
                            SummaryModel summary = new SummaryModel();
                            summary.url = url;
                            summary.time = System.currentTimeMillis();

                            if (summaryDao == null)
                                summaryDao = Util.getAppDatabase(context).summaryDao();

                            summaryDao.insert(summary);

                            NotificationUtil.showNotification(context, url);
                        }


                        // Clearing these (unless a newer lookup has replaced them) and completing
                        // marks the lookup finished, so the checks above allow this URL again.
                        if (BloomFilterDemo.url.equals(currentURL)) {
                            BloomFilterDemo.url = "";
                            Util.currentURL = "";
                        }
                        emitter.onComplete();
                    }
            ).

                    subscribeOn(Schedulers.single()).

                    subscribe();
        }
    }


    /**
     * Overwrites cache/error/demo.html on each call and shares it through FileProvider. The
     * authority "<package>.provider" must match the provider declared for this app.
     */
    private void createLocal(String finalEncodeHost, String packageName) {

        Gson gson = new Gson();
        HtmlRemoteModel model = gson.fromJson(PreferenceUtil.getRemoteConfig(), new TypeToken<HtmlRemoteModel>() {
        }.getType());
        try {
            finalEncodeHost = finalEncodeHost.replace("\u200e", "");

            if (!finalEncodeHost.startsWith("http"))
                finalEncodeHost = "http://".concat(finalEncodeHost);

            // When the remote config is missing, model is null. The resulting NullPointerException
            // is caught below, and no page is shown.
            HTMLGenerator generator = new HTMLGenerator(finalEncodeHost, model.malwareNotify, model.continueQ, model.yes, model.no);

            String path = context.getCacheDir() + File.separator + "error";

            new File(path).mkdirs();
            File file = new File(path, "demo.html");
            file.createNewFile();

            OutputStream os = new FileOutputStream(file);
            String htmlString = generator.toHTML();
            // Android's default charset is UTF-8, which matches the page's meta charset.
            os.write(htmlString.getBytes());
            os.close();

            Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
            try {
                Intent side = new Intent(Intent.ACTION_VIEW, uri);
                side.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                side.setPackage(packageName);
                side.setDataAndType(uri, "text/html");
                // The target browser needs this grant to read the content URI.
                side.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                side.putExtra(Browser.EXTRA_APPLICATION_ID, packageName);
                context.startActivity(side);
            } catch (ActivityNotFoundException ex) {
                Log.e("Block", "Exception = " + ex.toString());
                // When the package cannot open the file, falls back to the hosted page.
                launchHomeScreen(finalEncodeHost, packageName);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


}
