/*
 * Sends scan requests through a chain of socket connections held in a static field, so the chain
 * is built once, on the first initialize, and then shared by every instance. Every scan and type 6
 * request goes to the head of that chain, so initialize must run before any of them.
 */
package com.alvinix.cisme.antivirus.scanner.engine;

import android.content.Context;
import android.util.Log;

import com.alvinix.cisme.antivirus.model.ScannableItemInfo;
import com.alvinix.cisme.antivirus.scanner.engine.flsv4.strategy.AbstractSocketConnection;
import com.alvinix.cisme.antivirus.scanner.engine.flsv4.strategy.TcpSocketConnection;
import com.alvinix.cisme.antivirus.scanner.engine.flsv4.strategy.UdpSocketConnection;
import com.alvinix.cisme.antivirus.util.UploadableFileUtil;

import java.util.List;

/**
 * FLSV4 Engine
 */
public class FLSV4Engine implements IEngine {

    public static final String TAG = "FLSV4Engine";
    /**
     * Holds the answer of the latest single-item scan made by any instance.
     */
    public static String engineResult;
    private static AbstractSocketConnection udpConnection1;
    private final Context mContext;

    public FLSV4Engine(Context context) {
        this.mContext = context;
        Log.e(TAG, TAG);
    }

    // region Lifecycle

    @Override
    public void initialize() {

        if (udpConnection1 == null) {
            // chain of connections: three UDP attempts, then TCP
            udpConnection1 = new UdpSocketConnection();
            AbstractSocketConnection udpConnection2 = new UdpSocketConnection();
            AbstractSocketConnection udpConnection3 = new UdpSocketConnection();
            TcpSocketConnection tcpConnection = new TcpSocketConnection();

            udpConnection1.setNextConnection(udpConnection2);
            udpConnection2.setNextConnection(udpConnection3);
            udpConnection3.setNextConnection(tcpConnection);
        }
    }

    @Override
    public void destroy() {

    }

    // endregion

    @Override
    public String scan(String indexingFile) {
        String result = udpConnection1.sendScanRequest(indexingFile);
        engineResult = result;
        return result;
    }

    /**
     * This method is synchronized, so batches from parallel pool threads go out one at a time on
     * this instance. The caller reads each item's type once it returns.
     */
    public synchronized void scan(final List<ScannableItemInfo> list) {
        udpConnection1.sendScanRequest(list);
    }

    public void sendType6Request(String cause) {
        udpConnection1.sendType6Request(cause);
    }
        public void sendType11Request(String sourceDirectory) {
            // Passes this engine's context and the given path to UploadableFileUtil; the
            // connection chain is not used here.
            UploadableFileUtil.storeCamdpamsFile(mContext,sourceDirectory);
        }


    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void reload() {

    }

}
