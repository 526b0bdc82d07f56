package com.alvinix.cisme.antivirus.scanner.engine.flsv4.strategy;

import android.util.Log;

import com.alvinix.cisme.BuildConfig;
import com.alvinix.cisme.antivirus.model.ScannableItemInfo;
import com.alvinix.cisme.antivirus.scanner.engine.flsv4.serializer.LookupDataSerializer;
import com.alvinix.cisme.antivirus.scanner.engine.flsv4.serializer.VirusDetectedDataSerializer;
import com.caldador.utils.ServerOverride;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * One way of reaching the FLS v4 lookup server, chained: when a request fails on this connection
 * (no answer in time, no network) the next connection in the chain tries it. Requests are built
 * and answers read by the serializers. A lookup that no connection answers gives verdict 4 (fail).
 */
public abstract class AbstractSocketConnection {

    private static final String TAG = "AbstractSocketConnection";
    public static final String VERDICT_FAIL = "4";
    /** Room for the fixed header plus the hashes of one batch. */
    private static final int HEADER_SIZE = 64;
    private static final int HASH_SIZE = 20;

    private AbstractSocketConnection mNextConnection;

    public void setNextConnection(AbstractSocketConnection nextConnection) {
        mNextConnection = nextConnection;
    }

    protected static String host() {
        return ServerOverride.host(BuildConfig.FLS_V4_URL);
    }

    /** Sends one request and returns the server's whole answer. */
    protected abstract byte[] send(byte[] request, int length) throws IOException;

    /** Looks up one file; returns its verdict as a decimal string. */
    public String sendScanRequest(String path) {
        ScannableItemInfo item = new ScannableItemInfo();
        item.setSourceDir(path);
        try {
            LookupDataSerializer serializer = LookupDataSerializer.getInstance();
            byte[] answer;
            synchronized (LookupDataSerializer.class) {
                byte[] buf = new byte[HEADER_SIZE + HASH_SIZE];
                answer = send(buf, serializer.serializeRequest(item, buf));
            }
            return String.valueOf(serializer.deSerializeResponse(answer));
        } catch (IOException e) {
            Log.w(TAG, "lookup failed: " + e);
            return mNextConnection != null ? mNextConnection.sendScanRequest(path) : VERDICT_FAIL;
        } catch (Exception e) {
            Log.e(TAG, "lookup", e);
            return VERDICT_FAIL;
        }
    }

    /** Looks up every file of the list; each item's type receives its verdict. */
    public void sendScanRequest(List<ScannableItemInfo> list) {
        try {
            LookupDataSerializer serializer = LookupDataSerializer.getInstance();
            byte[] answer;
            synchronized (LookupDataSerializer.class) {
                byte[] buf = new byte[HEADER_SIZE + HASH_SIZE * list.size()];
                answer = send(buf, serializer.serializeRequestList(list, buf));
            }
            serializer.deSerializeResponseData(answer, list);
        } catch (IOException e) {
            Log.w(TAG, "lookup failed: " + e);
            if (mNextConnection != null) {
                mNextConnection.sendScanRequest(list);
            }
        } catch (Exception e) {
            Log.e(TAG, "lookup", e);
        }
    }

    /** Reports a file found to be malware. */
    public void sendType6Request(String path) {
        ScannableItemInfo item = new ScannableItemInfo();
        item.setSourceDir(path);
        try {
            VirusDetectedDataSerializer serializer = VirusDetectedDataSerializer.getInstance();
            synchronized (LookupDataSerializer.class) {
                byte[] buf = new byte[HEADER_SIZE + HASH_SIZE + 2 + path.getBytes("UTF-8").length];
                send(buf, serializer.serializeRequest(item, buf));
            }
        } catch (IOException e) {
            Log.w(TAG, "report failed: " + e);
            if (mNextConnection != null) {
                mNextConnection.sendType6Request(path);
            }
        } catch (Exception e) {
            Log.e(TAG, "report", e);
        }
    }
}
