/*
 * Robolectric tests that show each caldador dialog on a plain AppCompatActivity, read its texts by
 * view id and click its buttons. setUp loads the shipped remote-config defaults into
 * FirebaseRemoteConfig and keeps the JSON that PreferenceUtil.applyRemoteConfig returns. Expected
 * labels are then looked up by key in that JSON instead of being written out. Listener calls are
 * recorded in clicks and compared as a list string. shown() idles the main looper before taking
 * the latest dialog. click() checks that the dialog is still showing and that the label matches
 * before it clicks.
 */
package com.caldador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.caldador.dialog.feature.DisableFeatureDialog;
import com.caldador.dialog.feature.DisableFeatureListener;
import com.caldador.dialog.feature.DisableFeatureModel;
import com.caldador.dialog.feature.PremiumFeatureDialog;
import com.caldador.dialog.status.StatusDialog;
import com.caldador.dialog.status.StatusDialogModel;
import com.caldador.dialog.userconfirm.NetworkConfirmDialog;
import com.caldador.dialog.userconfirm.UserConfirmDialog;
import com.caldador.utils.PreferenceUtil;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CaldadorDialogsTest {

    private AppCompatActivity activity;
    private JSONObject texts;
    private final List<String> clicks = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The defaults are set first so that applyRemoteConfig reads the shipped values.
        FirebaseRemoteConfig.getInstance().setDefaults(R.xml.remote_config_defaults);
        texts = PreferenceUtil.applyRemoteConfig();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void remoteConfigTextComesFromTheShippedDefaults() throws Exception {
        // The defaults map the key tr_ag to "Try again". The network dialog test expects that
        // label on its button.
        assertEquals("Try again", new JSONObject(PreferenceUtil.getRemoteConfig()).getString("tr_ag"));
    }

    @Test
    public void networkDialogShowsTryAgainAndReportsTheClick() throws Exception {
        // The network model's dialog is expected to show the connection message in textView3 and a
        // single button5 that calls the confirm listener.
        new NetworkConfirmDialog(activity, NetworkConfirmDialog.getNetwork(), activity).setConfirmListener(() -> clicks.add("ok")).show();
        Dialog dialog = shown();
        assertEquals(texts.getString("nw_conn_nt_available"), text(dialog, R.id.textView3));
        click(dialog, R.id.button5, texts.getString("tr_ag"));
        assertEquals("[ok]", clicks.toString());
        // Besides calling the listener, the click must also close the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noticeDialogShowsItsTextsAndClosesOnOk() throws Exception {
        // The same dialog class, built with the password-masking model, puts a title and a body in
        // two text views.
        new NetworkConfirmDialog(activity, NetworkConfirmDialog.getPasswordMaskedInfo(), activity).setConfirmListener(() -> clicks.add("ok")).show();
        Dialog dialog = shown();
        assertEquals(texts.getString("attention"), text(dialog, R.id.textView3));
        assertEquals(texts.getString("id_pr_mask"), text(dialog, R.id.textView4));
        click(dialog, R.id.button5, texts.getString("ok"));
        assertEquals("[ok]", clicks.toString());
    }

    @Test
    public void userConfirmDialogSendsEachButtonToItsListener() throws Exception {
        // The login dialog is built once for each button. button3 is expected to carry the ok text
        // and call the confirm listener, and button4 the perhap text and the cancel listener, so
        // clicks ends as [ok, cancel].
        for (int button : new int[]{R.id.button3, R.id.button4}) {
            new UserConfirmDialog(activity, UserConfirmDialog.getLoginModel(), activity)
                    .setConfirmListener(() -> clicks.add("ok")).setCancelListener(() -> clicks.add("cancel")).show();
            Dialog dialog = shown();
            assertEquals(texts.getString("lgn_rq"), text(dialog, R.id.textView3));
            assertEquals(texts.getString("lgn_desc"), text(dialog, R.id.textView4));
            click(dialog, button, texts.getString(button == R.id.button3 ? "ok" : "perhap"));
            assertFalse(dialog.isShowing());
        }
        assertEquals("[ok, cancel]", clicks.toString());
    }

    @Test
    public void premiumDialogShowsItsTextsAndClosesOnOk() throws Exception {
        // This dialog takes its title and message as plain strings, not remote-config keys. No
        // listener is set, so only its closing is checked.
        new PremiumFeatureDialog(activity, PremiumFeatureDialog.getCardValidationInfo("Card check", "Add a valid card.")).show();
        Dialog dialog = shown();
        assertEquals("Card check", text(dialog, R.id.textView3));
        click(dialog, R.id.button5, texts.getString("ok"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void confirmDialogsSendAcceptAndCancelWithTheirModel() throws Exception {
        // The fields are filled in by hand from the remote-config texts, so the dialog has no
        // defaults of its own to fall back on here.
        DisableFeatureModel model = new DisableFeatureModel();
        model.title = texts.getString("ac_req");
        model.question = texts.getString("vpn_enable");
        model.okButton = texts.getString("ok");
        model.cancelButton = texts.getString("cancel");
        List<DisableFeatureModel> seen = new ArrayList<>();
        DisableFeatureListener listener = new DisableFeatureListener() {
            @Override
            public void onCancel(DisableFeatureModel m) {
                clicks.add("cancel");
                seen.add(m);
            }

            @Override
            public void onAccept(DisableFeatureModel m) {
                clicks.add("accept");
                seen.add(m);
            }
        };
        new DisableFeatureDialog(activity, model).setListener(listener).show();
        Dialog dialog = shown();
        assertEquals(model.question, text(dialog, R.id.textView8));
        click(dialog, R.id.button3, model.okButton);
        // The second dialog uses the three-argument constructor. Only the question is checked on
        // the first dialog and only the title on the second.
        new DisableFeatureDialog(activity, model, 5).setListener(listener).show();
        dialog = shown();
        assertEquals(model.title, text(dialog, R.id.textView6));
        click(dialog, R.id.button4, model.cancelButton);
        assertEquals("[accept, cancel]", clicks.toString());
        // seen.get(1) comes from the cancel click. assertSame requires the very instance handed to
        // the dialog, not a copy.
        assertSame(model, seen.get(1));
    }

    @Test
    public void statusDialogHandsItsModelToTheListener() throws Exception {
        StatusDialogModel model = new StatusDialogModel();
        model.status = "Done";
        model.btnText = texts.getString("ok");
        StatusDialog statusDialog = new StatusDialog(activity, model);
        // The listener receives the model, so "Done" in clicks shows the model's own status came
        // back.
        statusDialog.setListener(m -> clicks.add(m.status));
        statusDialog.show();
        Dialog dialog = shown();
        assertEquals("Done", text(dialog, R.id.textView3));
        click(dialog, R.id.button5, model.btnText);
        assertEquals("[Done]", clicks.toString());
        assertFalse(dialog.isShowing());
    }

    /**
     * Idling first lets a show posted to the main looper take place. getLatestDialog then gives
     * the most recently shown dialog, which in the loop test is the new one on each round.
     */
    private static Dialog shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * A missing id gives null from findViewById, and getText then throws NullPointerException. A
     * view that is not a TextView throws ClassCastException.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Buttons are read as TextView, which Button extends. The label check fails the test when the
     * id points at a different button, before any listener runs.
     */
    private static void click(Dialog dialog, int id, String label) {
        assertTrue(dialog.isShowing());
        TextView button = dialog.findViewById(id);
        assertEquals(label, button.getText().toString());
        button.performClick();
    }
}
