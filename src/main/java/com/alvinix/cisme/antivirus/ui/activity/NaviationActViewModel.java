/*
 * Holds scan state in a ViewModel: a LiveData for scan clicks, a start flag, the scan service
 * binder and the callback registered on it. setmScanBinder hands the stored callback, null if none
 * is set yet, to a non-null binder, and setScanCallback passes a new callback straight to the
 * current binder.
 */
package com.alvinix.cisme.antivirus.ui.activity;

import android.os.RemoteException;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alvinix.cisme.antivirus.model.IVirusScanService;
import com.alvinix.cisme.antivirus.ui.fragment.HomeFragment;

public class NaviationActViewModel extends ViewModel {

    public MutableLiveData<String> scanClick;
    public IVirusScanService mScanBinder;
    public boolean startScan = false;
    private HomeFragment.MainIVirusScanServiceCallback scanCallback;

    public NaviationActViewModel() {
        scanClick = new MutableLiveData<>();
    }

    public void setScanCallback(HomeFragment.MainIVirusScanServiceCallback scanCallback) {
        this.scanCallback = scanCallback;
        try {
            mScanBinder.setCallBack(scanCallback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Package-private; a RemoteException from the service is only printed.
     */
    void setmScanBinder(IVirusScanService mScanBinder) {
        this.mScanBinder = mScanBinder;
        try {
            if (this.mScanBinder != null) {
                this.mScanBinder.setCallBack(scanCallback);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

}
