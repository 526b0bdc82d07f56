/*
 * Reads key and value pairs from the shipped remote_config_defaults XML and checks them. The first
 * test parses cms_main with Gson into each class of SCREEN_MODELS and requires every instance
 * String field to come out non-null, then checks week_days and the license links. The second test
 * checks that the campaign, update, scan-days and version-feature defaults hold their expected
 * values.
 */
package com.alvinix.cisme.antivirus.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.res.XmlResourceParser;

import com.alvinix.cisme.antivirus.R;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/** The shipped Remote Config defaults give every screen model all of its texts. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigDefaultsTest {

    /**
     * Adding a model class here makes the first test require each of its instance String fields in
     * cms_main.
     */
    private static final Class<?>[] SCREEN_MODELS = {
            cms.com.wifisecurity.model.WifiRemoteModelNew.class,
            com.alvinix.applock.password.create.PasswordRemoteModel.class,
            com.alvinix.applock.password.success.SuccessRemoteModel.class,
            com.alvinix.applock.settings.SettingsRemoteModel.class,
            com.alvinix.cisme.antivirus.model.HomeRemoteModel.class,
            com.alvinix.cisme.comodolib.comodonavigationdrawer.model.RemoteConfigModel.class,
            com.alvinix.firewall.popup.PopupRemoteModel.class,
            com.alvinix.firewall.service.FireWallServiceModel.class,
            com.alvinix.firewall.settings.SettingsFWRemoteModel.class,
            com.alvinix.idprotection.add.ProtectionAddRemoteModel.class,
            com.alvinix.idprotection.breach.BreachRemoteModel.class,
            com.alvinix.idprotection.home.ProtectionHomeRemoteModel.class,
            com.alvinix.idprotection.info.InfoRemoteModel.class,
            com.alvinix.idprotection.manage.ManageRemoteModel.class,
            com.alvinix.internetsafe.block.manager.BlockRemoteModel.class,
            com.alvinix.internetsafe.service.HtmlRemoteModel.class,
            com.alvinix.internetsafe.utils.NotificationRemoteModel.class,
            com.alvinix.vault.model.RemoteModel.class,
            com.alvinix.vault.settings.SettingRemoteModel.class,
            com.alvinix.vpn.home.VpnRemoteModel.class,
            com.caldador.dialog.userconfirm.UserConfirmRemoteModel.class,
    };

    @Test
    public void cmsMainFillsEveryTextOfEveryScreenModel() throws Exception {
        String cmsMain = readDefaults().get("cms_main");
        for (Class<?> model : SCREEN_MODELS) {
            // Gson leaves a field null when cms_main has no matching key, so a null String field
            // means a missing text.
            Object parsed = new Gson().fromJson(cmsMain, model);
            for (Field field : model.getDeclaredFields()) {
                if (field.getType() == String.class && !Modifier.isStatic(field.getModifiers())) {
                    // The message is Model.field, so a failure names the missing text.
                    assertNotNull(model.getSimpleName() + "." + field.getName(), field.get(parsed));
                }
            }
        }
        JSONObject texts = new JSONObject(cmsMain);
        // week_days is one comma-separated string that must split into exactly seven names.
        assertEquals(7, texts.getString("week_days").split(",").length);
        // LicenseActivity opens its pages for the links whose address equals tos_url or pp_url
        assertTrue(texts.getString("license_info").contains("href=\"" + texts.getString("tos_url") + "\""));
        assertTrue(texts.getString("license_info").contains("href=\"" + texts.getString("pp_url") + "\""));
    }

    @Test
    public void otherKeysRunNoCampaignAndForceNoUpdate() throws Exception {
        Map<String, String> defaults = readDefaults();
        // The defaults run no campaign, force no update and give ntf_man_scan_days as a positive
        // integer.
        assertFalse(new JSONObject(defaults.get("campaign")).getBoolean("status"));
        assertFalse(new JSONObject(defaults.get("androidVersionCheck")).getBoolean("force_update_required"));
        JSONObject generic = new JSONObject(defaults.get("generic_parameters"));
        assertTrue(Integer.parseInt(generic.getString("ntf_man_scan_days")) > 0);
        // version_features keeps its ANDROID entry as a JSON string inside JSON, so it is parsed
        // twice; zero keys means no features are listed.
        assertEquals(0, new JSONObject(new JSONObject(defaults.get("version_features")).getString("ANDROID")).length());
    }

    /**
     * Walks the parser events while remembering the last opened tag. Text inside key sets the
     * current key, text inside value is stored under it, and every end tag clears the tag so text
     * between elements is ignored. A value thus pairs with the key read just before it, and a
     * repeated key keeps its last value.
     */
    private static Map<String, String> readDefaults() throws Exception {
        Map<String, String> values = new HashMap<>();
        XmlResourceParser parser = RuntimeEnvironment.getApplication().getResources().getXml(R.xml.remote_config_defaults);
        String tag = null, key = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                tag = parser.getName();
            } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                key = parser.getText();
            } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                values.put(key, parser.getText());
            } else if (event == XmlPullParser.END_TAG) {
                tag = null;
            }
        }
        return values;
    }
}
