/*
 * Shows the details of one Wi-Fi network passed in through intent extras, plus live DHCP and link
 * data when that network is the connected one. onCreate first loads label texts from a JSON remote
 * configuration, then reads the extras. It fills either the full connected layout or a reduced one
 * with signal and security only, and then picks a status image. The back arrow and the system back
 * key both open WifiHomeActivity and finish this screen.
 */
package cms.com.wifisecurity.activity;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cms.com.wifisecurity.R;
import cms.com.wifisecurity.model.WifiRemoteModelNew;
import cms.com.wifisecurity.utils.WifiSecuirtyPreferenceClass;

import com.caldador.utils.BottomNavigationUtil;
import com.caldador.utils.PreferenceUtil;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class WifiDetailActivityNew extends AppCompatActivity implements View.OnClickListener{

    private BottomNavigationView bottomNavigationView;
    private WifiManager wifiManager;
    private RelativeLayout macAddressLayout;
    private RelativeLayout signlPowerLayout;
    private RelativeLayout securityLayout;
    private RelativeLayout ipaddressLayout;
    private RelativeLayout speedLayout;
    private RelativeLayout subnetlayout;
    private RelativeLayout dnsflaout;
    private RelativeLayout dnsSecLayout;
    private RelativeLayout gatewayLayout;
    /**
     * Comes from the "wifi_type" boolean extra. When it is true, the status image is ic_open
     * whether or not the network is connected.
     */
    private boolean ssidStatus;
    /**
     * Assigned by applyRemoteConfig during onCreate and shown in the toolbar on every onResume.
     */
    private String title;
    private TextView toolbarTitle;
    private ImageView ssidImage;

    private TextView signalPower;
    private String macAddress;
    private String securiy;
    private String signalStrenth;
    private String wifiSsidName;
    private String wifiConnectStatus;
    private TextView ssidName;
    private TextView security;
    private TextView ssidAvailable;
    /**
     * Remote-config text shown in ssidAvailable when the network is not the connected one.
     */
    private String available;
    /**
     * Remote-config text that replaces the security label when the security extra equals "(Open)",
     * ignoring case.
     */
    private String not_secure;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_detail);
        // This must run after setContentView so its findViewById calls find the label views. It
        // must also run before setUI, because setValues reads available and not_secure, which this
        // call assigns.
        applyRemoteConfig();
        // setValues reads DHCP and connection info through this manager, so it must be set before
        // setUI.
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        setUI();
    }

    private void setUI() {
        ssidName = findViewById(R.id.ssidname);
        ssidAvailable = findViewById(R.id.ssidAvailable);
        ssidImage = findViewById(R.id.wifidetailimage);
        macAddressLayout = findViewById(R.id.macLayout);
        signlPowerLayout = findViewById(R.id.signalLayout);
        securityLayout = findViewById(R.id.securityLayout);
        speedLayout = findViewById(R.id.speedLayout);
        ipaddressLayout = findViewById(R.id.ipLayout);
        subnetlayout = findViewById(R.id.subnetLayout);
        gatewayLayout = findViewById(R.id.gatewayLayout);
        dnsflaout = findViewById(R.id.dnsfstLayout);
        dnsSecLayout = findViewById(R.id.dnssecLayout);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        security = findViewById(R.id.security);
        signalPower = findViewById(R.id.signalPower);

        bottomNavigationView = findViewById(R.id.bottomNavigationView);
        Bundle bundle = getIntent().getExtras();
        ImageView backArrow = findViewById(R.id.center_back_arrow);
        // Without extras the string fields stay null, and setValues calls equals on
        // wifiConnectStatus at once, so the launching intent is expected to carry
        // "connect_status".
        if (bundle!=null){
            wifiConnectStatus = bundle.getString("connect_status");
            macAddress = bundle.getString("mac");
            securiy = bundle.getString("security");
            signalStrenth = bundle.getString("signal");
            wifiSsidName = bundle.getString("ssid");
            ssidStatus = bundle.getBoolean("wifi_type");
        }
        backArrow.setOnClickListener(this);
        setValues();
        // The first menu item is marked checked before handleBottomNavigation takes over the same
        // view.
        bottomNavigationView.getMenu().getItem(0).setChecked(true);
        bottomNavigationView.setItemIconTintList(null);
        new BottomNavigationUtil().handleBottomNavigation(this, (BottomNavigationView) findViewById(R.id.bottomNavigationView));
    }

    private void setValues() {
        // Only the exact string "success" counts as connected. Any other value, including a
        // different case, takes the reduced branch.
        if(wifiConnectStatus.equals("success")){
            // DhcpInfo holds IPv4 addresses as ints, which intToIp turns into dotted text. Each
            // line here calls getDhcpInfo again.
            String dns1= intToIp(wifiManager.getDhcpInfo().dns1);
            String dns2 = intToIp(wifiManager.getDhcpInfo().dns2);
            String gateway = intToIp(wifiManager.getDhcpInfo().gateway);
            String Ipaddress = intToIp(wifiManager.getDhcpInfo().ipAddress);
            // The link speed is shown as a bare number, with no unit appended.
            String speedS = String.valueOf(wifiManager.getConnectionInfo().getLinkSpeed());
            String samepleMask = intToIp(wifiManager.getDhcpInfo().netmask);
            intToIp(wifiManager.getDhcpInfo().serverAddress);

            // All nine detail rows become visible only on this path.
            signlPowerLayout.setVisibility(View.VISIBLE);
            securityLayout.setVisibility(View.VISIBLE);
            macAddressLayout.setVisibility(View.VISIBLE);
            speedLayout.setVisibility(View.VISIBLE);
            ipaddressLayout.setVisibility(View.VISIBLE);
            subnetlayout.setVisibility(View.VISIBLE);
            gatewayLayout.setVisibility(View.VISIBLE);
            dnsflaout.setVisibility(View.VISIBLE);
            dnsSecLayout.setVisibility(View.VISIBLE);

            TextView macaddress = findViewById(R.id.macaddress);
            TextView speed  = findViewById(R.id.speed);
            TextView ipaddres = findViewById(R.id.ipaddress);
            TextView subnet = findViewById(R.id.subnet);
            TextView gatewayTxt = findViewById(R.id.gateway);
            TextView dns = findViewById(R.id.dnsone);
            TextView dns2txt = findViewById(R.id.dnstwo);

            ssidName.setText(wifiSsidName);
            macaddress.setText(macAddress);
            security.setText(securiy);
            signalPower.setText(signalStrenth);
            speed.setText(speedS);
            ipaddres.setText(Ipaddress);
            subnet.setText(samepleMask);
            gatewayTxt.setText(gateway);
            dns.setText(dns1);
            dns2txt.setText(dns2);

        } else{
            // For a network that is not connected, only the signal and security rows are made
            // visible, and only the availability text, security, signal and name are filled.
            signlPowerLayout.setVisibility(View.VISIBLE);
            securityLayout.setVisibility(View.VISIBLE);
            ssidAvailable.setText(available);
            security.setText(securiy);
            // securiy is dereferenced here, so this path needs the "security" extra. The value
            // "(Open)" in any case is shown as the not_secure text instead.
            if(securiy.equalsIgnoreCase("(Open)")){
                security.setText(not_secure);
            }
            signalPower.setText(signalStrenth);
            ssidName.setText(wifiSsidName);
        }


        // This runs on both branches, after the text fields are set.
        setWifiStatusImage();
    }

    private void setWifiStatusImage() {
        WifiSecuirtyPreferenceClass preferenceClass = WifiSecuirtyPreferenceClass.getPreferenceManager(WifiDetailActivityNew.this);
        // When connected and ssidStatus is false, the image follows the stored wifi state: "safe"
        // gives ic_safe, "not_safe" gives ic_nt_safe, and anything else gives ic_wifi_off. When
        // not connected, the image is ic_open if ssidStatus is true and ic_wifi_off otherwise.
        if(wifiConnectStatus.equals("success")){

            if(ssidStatus){
                ssidImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_open));
            }else{
                if(preferenceClass.getWifiState().equals("safe")){
                    ssidImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_safe));
                }else if(preferenceClass.getWifiState().equals("not_safe")){
                    ssidImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_nt_safe));
                }else{
                    ssidImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_wifi_off));
                }
            }
        }else{
            if(ssidStatus){
                ssidImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_open));
            }else{
                ssidImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_wifi_off));
            }
        }
    }

    // convert int values to formatted ip address
    public String intToIp(int addr) {
        return  ((addr & 0xFF) + "." +
                ((addr >>>= 8) & 0xFF) + "." +
                ((addr >>>= 8) & 0xFF) + "." +
                ( (addr >>> 8) & 0xFF)) ;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // title was assigned in applyRemoteConfig during onCreate, which always runs before the
        // first onResume.
        toolbarTitle.setText(title);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.center_back_arrow) {
            moveToHome();
        }
    }

    private void moveToHome() {
        // A plain intent opens WifiHomeActivity and finish() removes this screen from the back
        // stack.
        Intent intent = new Intent(this,WifiHomeActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first and then WifiHomeActivity is started, giving the
        // same destination as the back arrow.
        super.onBackPressed();
        moveToHome();
    }

    private void applyRemoteConfig() {
        // Gson parses the stored remote-config JSON into WifiRemoteModelNew. Its fields are read
        // directly below, so this screen needs a stored config that parses to an object.
        WifiRemoteModelNew remoteModelNew = new Gson().fromJson(PreferenceUtil.getRemoteConfig(), new TypeToken<WifiRemoteModelNew>() {
        }.getType());

        TextView ws_sec = findViewById(R.id.securitytxt);
        TextView ws_sp = findViewById(R.id.signaltxt);
        TextView ws_mac = findViewById(R.id.macaddresstxt);
        TextView ws_speed = findViewById(R.id.speedTxt);
        TextView ws_ip = findViewById(R.id.iptext);
        TextView ws_sm = findViewById(R.id.subnetmask);
        TextView ws_gateway = findViewById(R.id.gatewaytext);
        TextView ws_dns_1 = findViewById(R.id.dnsonetext);
        TextView ws_dns_2 = findViewById(R.id.dnstwotxt);
        // Every row label comes from the remote config and replaces the layout's text each time
        // onCreate runs.
        ws_sec.setText(remoteModelNew.ws_sec);
        ws_sp.setText(remoteModelNew.ws_sp);
        ws_mac.setText(remoteModelNew.ws_mac);
        ws_speed.setText(remoteModelNew.ws_speed);
        ws_ip.setText(remoteModelNew.ws_ip);
        ws_sm.setText(remoteModelNew.ws_sm);
        ws_gateway.setText(remoteModelNew.ws_gateway);
        ws_dns_1.setText(remoteModelNew.ws_dns_1);
        ws_dns_2.setText(remoteModelNew.ws_dns_2);

        // These three strings are only stored here. setValues and onResume use them later, which
        // is why this method runs before setUI.
        available = remoteModelNew.ws_available;
        title = remoteModelNew.ws_t;
        not_secure = remoteModelNew.ws_not_secure;
    }
}
