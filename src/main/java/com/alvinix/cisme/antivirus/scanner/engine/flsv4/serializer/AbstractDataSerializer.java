/*
 * Builds binary request messages into a byte array the caller supplies, using one write cursor,
 * mOffset. A subclass first calls init, which resets mOffset to 0 and writes the request type byte
 * and a request id. It then calls the setters in the field order its request type needs; each
 * setter appends at mOffset and advances it. The final mOffset is the byte count that
 * serializeRequest returns. The device GUID is built once from ANDROID_ID and cached in a static
 * field shared by all subclasses. Hash, CRC and size fields read the file at the item's source
 * path through VirusFileUtil and CRC32.
 */
package com.alvinix.cisme.antivirus.scanner.engine.flsv4.serializer;

import android.provider.Settings;
import android.text.TextUtils;

import com.alvinix.cisme.antivirus.application.ComodoApplication;
import com.alvinix.cisme.antivirus.model.ScannableItemInfo;
import com.alvinix.cisme.antivirus.scanner.engine.flsv4.constants.FlsV4Constants;
import com.alvinix.cisme.antivirus.util.ByteConvertUtil;
import com.alvinix.cisme.antivirus.util.VirusFileUtil;
import com.alvinix.firstjni.CRC32;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

public abstract class AbstractDataSerializer {

    private static final String TAG = AbstractDataSerializer.class.getSimpleName();

    /**
     * Static, so every subclass sends the same bytes. It is filled by initGUId during init, so
     * setGuid must come after init.
     */
    private static byte[] guid;

    /**
     * Cursor for the next byte to write. The buffer must be large enough for all fields, or a
     * write throws ArrayIndexOutOfBoundsException.
     */
    protected int mOffset = 0;

    /**
     * Must be the first call of each serialization, because it resets mOffset. Without it, a
     * reused singleton would append after the previous message.
     */
    protected void init(byte[] buf, byte requestType) {
        mOffset = 0;
        initGUId();
        buf[mOffset++] = requestType;
        byte[] requestId = generatorSendReqId();
        for (byte i : requestId) {
            buf[mOffset++] = i;
        }
    }

    protected void setRequestTypeRevision(byte[] buf, byte revision) {
        buf[mOffset++] = revision;
    }

    protected void setNumberOfHashes(byte[] buf, byte numberOfHashes) {
        buf[mOffset++] = numberOfHashes;
    }

    protected void setHashType(byte[] buf, byte hashType) {
        buf[mOffset++] = hashType;
    }

    protected void setProtocolVersion(byte[] buf, byte protocolVersion) {
        buf[mOffset++] = protocolVersion;
    }

    protected void setApplicationId(byte[] buf) {
        buf[mOffset++] = FlsV4Constants.A_APPLICATION_ID_CMS;
    }

    /**
     * Writes all 16 cached GUID bytes with no length prefix.
     */
    protected void setGuid(byte[] buf) {
        for (byte i : guid) {
            buf[mOffset++] = i;
        }
    }

    protected void setCallerType(byte[] buf, byte callerType) {
        buf[mOffset++] = callerType;
    }

    protected void setIsHidden(byte[] buf, byte isHidden) {
        buf[mOffset++] = isHidden;
    }

    protected void setFileSource(byte[] buf, byte fileSource) {
        buf[mOffset++] = fileSource;
    }

    /**
     * Writes the int2byte encoding of the CRC computed by getCRC1Data over the file at the source
     * path. A missing file throws IOException before any byte is written.
     */
    protected void setCrc1Data(byte[] buf, ScannableItemInfo itemInfo) throws IOException {
        for (byte i : getCRC1Data(itemInfo)) {
            buf[mOffset++] = i;
        }
    }

    /**
     * This CRC is taken over the file's SHA bytes, not over the file content.
     */
    protected void setCrc2Data(byte[] buf, ScannableItemInfo itemInfo) throws IOException {
        String path = itemInfo.getSourceDir();
        for (byte i : getCRC2Data(VirusFileUtil.fileSha(path))) {
            buf[mOffset++] = i;
        }
    }

    /**
     * Writes all bytes returned by fileSha with no length prefix.
     */
    protected void setContentHash(byte[] buf, ScannableItemInfo itemInfo) throws IOException {
        String path = itemInfo.getSourceDir();
        for (byte i : VirusFileUtil.fileSha(path)) {
            buf[mOffset++] = i;
        }
    }

    /**
     * Concatenates one hash per item in list order. An empty list writes nothing.
     */
    protected void setContentHash(byte[] buf, List<ScannableItemInfo> scannableItemInfoList) throws IOException {
        for (ScannableItemInfo itemInfo : scannableItemInfoList) {
            for (byte i : VirusFileUtil.fileSha(itemInfo.getSourceDir())) {
                buf[mOffset++] = i;
            }
        }
    }

    /**
     * The extension comes from the app name, not the source path. It is written as a one-byte
     * length and then the UTF-8 bytes; for example, "apk" gives 3, 'a', 'p', 'k'. The byte cast
     * keeps only the low 8 bits of the length.
     */
    protected void setFileType(byte[] buf, ScannableItemInfo itemInfo) throws IOException {
        String path = itemInfo.getAppName();
        byte[] fileType = VirusFileUtil.getFileExtension(path).getBytes(StandardCharsets.UTF_8);
        buf[mOffset++] = (byte) fileType.length;
        for (byte i : fileType) {
            buf[mOffset++] = i;
        }
    }

    /**
     * The prefix counts UTF-8 bytes, not characters, so a two-byte character adds 2. The length is
     * cast to short, so it keeps only the low 16 bits.
     */
    protected void setFilePath(byte[] buf, ScannableItemInfo itemInfo) throws IOException {
        String path = itemInfo.getSourceDir();
        byte[] bytePath = path.getBytes(StandardCharsets.UTF_8);
        byte[] longs = ByteConvertUtil.shortToByteArray((short) bytePath.length);
        for (byte i : longs) {
            buf[mOffset++] = i;
        }
        for (byte i : bytePath) {
            buf[mOffset++] = i;
        }
    }

    /**
     * Sends the size in megabytes as reported by VirusFileUtil, encoded by int2byte.
     */
    protected void setFileSize(byte[] buf, ScannableItemInfo info) throws IOException {
        int fileSizeInMb = VirusFileUtil.getFileSizeInMb(info.getSourceDir());
        for (byte i : ByteConvertUtil.int2byte(fileSizeInMb)) {
            buf[mOffset++] = i;
        }
    }

    protected void setIsUploadEnabled(byte[] buf, byte isUploadEnabled) {
        buf[mOffset++] = isUploadEnabled;
    }

    /**
     * Null or empty writes a single zero byte and stops. Otherwise it writes an intToByteArray1
     * length prefix, then the hash of the parent file.
     */
    protected void setParentHash(byte[] buf, String parentPath) throws IOException {
        if (TextUtils.isEmpty(parentPath)) {
            buf[mOffset++] = 0;
            return;
        }
        byte[] parentHash = VirusFileUtil.fileSha(parentPath);
        byte[] parentHashLength = ByteConvertUtil.intToByteArray1(parentHash.length);
        for (byte i : parentHashLength) {
            buf[mOffset++] = i;
        }
        for (byte i : parentHash) {
            buf[mOffset++] = i;
        }
    }

    /**
     * Null is sent like an empty string: a length prefix of 0 and no data bytes.
     */
    protected void setParentUrl(byte[] buf, String parentUrl) throws IOException {
        byte[] bytePath;
        if (parentUrl == null) {
            bytePath = "".getBytes(StandardCharsets.UTF_8);
        } else {
            bytePath= parentUrl.getBytes(StandardCharsets.UTF_8);
        }
        byte[] longs = ByteConvertUtil.shortToByteArray((short) bytePath.length);
        for (byte i : longs) {
            buf[mOffset++] = i;
        }
        for (byte i : bytePath) {
            buf[mOffset++] = i;
        }
    }

    protected void setFileVerdict(byte[] buf, byte fileVerdict) {
        buf[mOffset++] = fileVerdict;
    }

    protected void setVerdictSource(byte[] buf, byte verdictSource) {
        buf[mOffset++] = verdictSource;
    }

    protected void setLengthOfIpAddress(byte[] buf, byte lengthOfIpAddress) {
        buf[mOffset++] = lengthOfIpAddress;
    }

    /**
     * A value of 0 writes nothing. Any other value writes exactly one byte.
     */
    protected void setIpAddress(byte[] buf, byte ipAddress) {
        if (ipAddress == 0) return;
        buf[mOffset++] = ipAddress;
    }

    /**
     * The id is always the value 5, encoded by intToByteArray1.
     */
    private byte[] generatorSendReqId() {
        int tagReqsId = 5;
        return ByteConvertUtil.intToByteArray1(tagReqsId);
    }

    /**
     * ANDROID_ID is read on every init, but guid is filled only while it is null. It copies 16
     * bytes indexed by t % 16. An exception is printed and not rethrown, so init carries on.
     */
    private void initGUId() {
        try {
            String deviceId = Settings.Secure.getString(
                    ComodoApplication.getContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            if (guid == null) {
                guid = new byte[16];
                byte[] guidTemp = deviceId.getBytes();
                for (byte t = 0; t < 16; t++) {
                    guid[t] = guidTemp[t % 16];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The finally block closes the stream whether the CRC succeeds or throws. A missing file
     * raises IOException("file not exists").
     */
    private byte[] getCRC1Data(ScannableItemInfo scannableItemInfo) throws IOException {
        InputStream inputStream = null;
        try {
            File file = new File(scannableItemInfo.getSourceDir());
            if (file.exists()) {
                inputStream = new FileInputStream(file);
                // Passes seed 0 and the limit 511 to the native CRC32 routine.
                int crc = CRC32.getCrc32(0, inputStream, 511);
                byte[] crcBytes = ByteConvertUtil.int2byte(crc);
                return crcBytes;
            }
            throw new IOException("file not exists");
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }

    private byte[] getCRC2Data(byte[] content) throws IOException {
        // Passes seed 0 and the length 20 with the hash bytes.
        int crc = CRC32.getCrc32(0, content, 20);
        byte[] crcBytes = ByteConvertUtil.int2byte(crc);
        return crcBytes;
    }

    /*
     * interface
     */
    public abstract int serializeRequest(ScannableItemInfo info, byte[] buf) throws IOException;

    /**
     * Each subclass returns a single verdict byte read from a fixed index of the response.
     */
    public abstract byte deSerializeResponse(byte[] response);

}
