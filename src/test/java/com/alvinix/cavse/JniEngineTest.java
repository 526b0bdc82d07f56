package com.alvinix.cavse;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The scan engine (native "core") through its wrappers, with the shipped bases.cvd. */
@RunWith(RobolectricTestRunner.class)
public class JniEngineTest {
    private Context context;
    private File bases;

    @Before
    public void installShippedBases() throws Exception {
        context = RuntimeEnvironment.getApplication();
        bases = new File(context.getFilesDir(), "bases.cvd");
        try (InputStream in = context.getAssets().open("bases.cvd")) {
            write(bases, readAll(in));
        }
        JniEngine.reLoad(context);
    }

    @Test
    public void scansFilesAgainstTheShippedBases() throws Exception {
        assertEquals(JniEngine.ENGINE_INIT_SUCCEED, JniEngine.getInstance(context).getEngineState());
        assertEquals(2, JniEngine.getCurrentBasesVersion());

        JSONObject clean = scan(file("notes.txt", "just a note".getBytes(StandardCharsets.UTF_8)));
        assertEquals("ok", clean.getString("status"));
        assertEquals("White", clean.getString("verdict"));

        JSONObject risk = scan(file("sample.apk", "SECURITY-ENGINE-TEST-SAMPLE".getBytes(StandardCharsets.UTF_8)));
        assertEquals("Malware", risk.getString("verdict"));
        assertEquals("Malware.Test.EngineSample", risk.getJSONArray("results").getJSONObject(0).getString("verdict"));
        assertEquals(8, risk.getJSONArray("results").getJSONObject(0).getInt("threat_level"));

        assertEquals("fail", scan(new File(context.getCacheDir(), "missing.apk")).getString("status"));
    }

    @Test
    public void urlItemsGetTheirCategoryId() {
        CAVScanner scanner = JniEngine.getInstance(context).createScanner();
        assertEquals("3", scanner.ScanFile("https://www.malicious-site.test/login?x=1"));
        assertEquals("0", scanner.ScanFile("https://example.test/"));
    }

    @Test
    public void patchAddsEntriesAndRaisesTheVersion() throws Exception {
        byte[] content = new byte[100000];
        Arrays.fill(content, (byte) 'a');
        File apk = file("big.apk", content);
        assertEquals("White", scan(apk).getString("verdict"));

        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(content)));
        File patch = new File(context.getFilesDir(), "tmp_bases_v3");
        write(patch, ("SCVD\3\0\nmd5 " + md5 + " 4 Suspicious.Test.Patched\n").getBytes(StandardCharsets.ISO_8859_1));
        assertEquals(1, JniEngine.updateDatabase(bases.getAbsolutePath(), patch.getAbsolutePath()));
        JniEngine.reLoad(context);

        assertEquals(3, JniEngine.getCurrentBasesVersion());
        JSONObject result = scan(apk);
        assertEquals("Suspicious", result.getString("verdict"));
        assertEquals(4, result.getJSONArray("results").getJSONObject(0).getInt("threat_level"));
        // a patch no newer than the base is refused
        assertEquals(0, JniEngine.updateDatabase(bases.getAbsolutePath(), patch.getAbsolutePath()));
    }

    private JSONObject scan(File f) throws Exception {
        return new JSONObject(JniEngine.getInstance(context).createScanner().ScanFile(f.getAbsolutePath()));
    }

    private File file(String name, byte[] content) throws Exception {
        File f = new File(context.getCacheDir(), name);
        write(f, content);
        return f;
    }

    private static void write(File f, byte[] content) throws Exception {
        try (OutputStream out = new FileOutputStream(f)) {
            out.write(content);
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
