package com.alvinix.cisme.antivirus.service;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.model.ScannableItemType;
import com.alvinix.cisme.antivirus.scanner.SingleScannerHelper;

public class PkgInstallerIntentService extends IntentService {
    private static final String TAG = PkgInstallerIntentService.class.getSimpleName();
    public PkgInstallerIntentService() {
        super("PkgInstallerIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        Log.e(TAG,"onHandleIntent");
        if(intent!=null)
        {
            Uri data;
            if((data = intent.getData())!=null&&"file".equalsIgnoreCase(data.getScheme()))
            {
                String filePath =data.getPath();
                // The helper object is created and not kept. The path comes straight from the URI.
                new SingleScannerHelper(this, filePath, ScannableItemType.SDCARD_FILE, true);
            }

        }else
        {
            // The toast is shown only when no intent was delivered at all.
            Toast.makeText(this,getString(R.string.could_not_perform_action),Toast.LENGTH_SHORT).show();
        }
    }
}
