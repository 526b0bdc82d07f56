/*
 * Builds lookup requests that ask for verdicts by SHA-1 content hash, and parses the replies.
 * serializeRequest and serializeRequestList use the shared init and setter chain with type 0x04
 * and protocol version 3. serializeRequestListV7 assembles its own header byte by byte and
 * bypasses init. Responses are read either as one verdict byte or as one type byte per item.
 */
package com.alvinix.cisme.antivirus.scanner.engine.flsv4.serializer;

import android.provider.Settings;

import com.alvinix.cisme.antivirus.application.ComodoApplication;
import com.alvinix.cisme.antivirus.model.ScannableItemInfo;
import com.alvinix.cisme.antivirus.scanner.engine.flsv4.constants.FlsV4Constants;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

public class LookupDataSerializer extends AbstractDataSerializer {

    /**
     * Lazily created by getInstance. Every caller shares this instance's mOffset, so one
     * serialization must finish and its return value be read before the next one starts.
     */
    private static LookupDataSerializer mInstance;

    private LookupDataSerializer() {
    }

    public static LookupDataSerializer getInstance() {
        if (mInstance == null) {
            mInstance = new LookupDataSerializer();
        }
        return mInstance;
    }

    /**
     * Writes one hash, so the hash count is fixed at 1.
     */
    @Override
    public int serializeRequest(ScannableItemInfo scannableItemInfos, byte[] buf) throws IOException {
        mInstance.init(buf, FlsV4Constants.T_REQUEST_TYPE_LOOKUP);
        setNumberOfHashes(buf, (byte) 1);
        setHashType(buf, FlsV4Constants.H_HASH_TYPE_SHA1);
        setProtocolVersion(buf, FlsV4Constants.P_PROTOCOL_VERSION_3);
        setApplicationId(buf);
        setGuid(buf);
        setCallerType(buf, FlsV4Constants.C_CALLER_TYPE_FROM_ON_DEMAND);
        setContentHash(buf, scannableItemInfos);

        return mOffset;
    }

    /**
     * The item count is cast to byte, so it is stored modulo 256. The buffer must hold the header
     * plus one hash per item.
     */
    public int serializeRequestList(List<ScannableItemInfo> scannableItemInfoList, byte[] buffer) throws IOException {
        mInstance.init(buffer, FlsV4Constants.T_REQUEST_TYPE_LOOKUP);
        setNumberOfHashes(buffer, (byte) scannableItemInfoList.size());
        setHashType(buffer, FlsV4Constants.H_HASH_TYPE_SHA1);
        setProtocolVersion(buffer, FlsV4Constants.P_PROTOCOL_VERSION_3);
        setApplicationId(buffer);
        setGuid(buffer);
        setCallerType(buffer, FlsV4Constants.C_CALLER_TYPE_FROM_ON_DEMAND);
        setContentHash(buffer, scannableItemInfoList);
        return mOffset;
    }

    /**
     * Appends at mOffset and advances it, unlike copyArray, which ignores the cursor.
     */
    private void writeArray(byte[] arrByte, byte[] outputByte) {
        for (byte b : arrByte) {
            outputByte[mOffset++] = b;
        }
    }

    /**
     * Copies min(limitNumber, source length) bytes starting at index 0. Destination bytes past
     * that are left untouched.
     */
    private void copyArray(byte[] sourceByteArr, byte[] destinationByteArr, int limitNumber) {
        int sourceLength  = sourceByteArr.length;
        for(int i = 0; i < limitNumber && i < sourceLength; i++) {
            destinationByteArr[i] = sourceByteArr[i];
        }
    }

    /**
     * Returns the last reverseOffset bytes in their original order. With ByteBuffer's big-endian
     * output, these are the low-order bytes, most significant first; for example, 65 gives 00 00
     * 00 41, and a count of 2 yields 00 41.
     */
    private byte[] getReverseArray(byte[] arrByte, int reverseOffset) {
        int privateKeyLength = arrByte.length;
        byte[] privateKeyArrByte = new byte[reverseOffset];
        System.arraycopy(arrByte, privateKeyLength - reverseOffset, privateKeyArrByte, 0, reverseOffset);
        return privateKeyArrByte;
    }

    /**
     * Resets mOffset itself instead of calling init, so neither the request id 5 nor the cached
     * static guid is used. The header before the hashes is 31 bytes: 4 fixed, 2 length, 4 id, 1
     * app, 2 version, 1 caller, 16 GUID and 1 hidden flag.
     */
    public int serializeRequestListV7(List<ScannableItemInfo> scannableItemInfoList, byte[] buffer) throws IOException {
        mOffset = 0;
        buffer[mOffset++] = (byte) 0xef;
        buffer[mOffset++] = (byte) 0x07;
        buffer[mOffset++] = (byte) 0x04;
        buffer[mOffset++] = (byte) 0x02;
        //Byte Array Length
        int byteArrayLength = 25 + scannableItemInfoList.size() * 20;

        // The value is 25 plus 20 per item. For 2 items it is 65, written as 0x00 0x41.
        byte[] lengthArrByte = ByteBuffer.allocate(4).putInt(byteArrayLength).array();

        writeArray(getReverseArray(lengthArrByte, 2), buffer);

        //Request ID
        int requestID = 1010;
        // 1010 is 0x000003F2, so all four bytes 00 00 03 F2 are written.
        byte[] requestIDArrByte = ByteBuffer.allocate(4).putInt(requestID).array();
        writeArray(getReverseArray(requestIDArrByte, 4), buffer);

        //App ID
        buffer[mOffset++] = (byte) 0x07;

        //ProductVersion
        int productVersion = 5200060;
        // Only the low 16 bits go out. 5200060 is 0x004F58BC, so 0x58 then 0xBC is written.
        byte[] productVersionArrByte = ByteBuffer.allocate(4).putInt(productVersion).array();
        writeArray(getReverseArray(productVersionArrByte, 2), buffer);

        //CallerType
        buffer[mOffset++] = (byte) 0x02;

        //GUID
        String guidStr = Settings.Secure.getString(
                ComodoApplication.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // Takes at most the first 16 bytes of the ANDROID_ID string. A shorter id leaves the rest
        // zero, because a new array starts zeroed.
        byte[] guid = new byte[16];
        byte[] sourceByteArr = guidStr.getBytes();
        copyArray(sourceByteArr, guid, 16);
        writeArray(guid, buffer);

        //is not hidden
        buffer[mOffset++] = (byte) 0x00;

        // Hashes follow the header in list order.
        setContentHash(buffer, scannableItemInfoList);

        return mOffset;
    }

    /**
     * Copies the first four bytes, skips index 4 and returns the byte at index 5.
     */
    @Override
    public byte deSerializeResponse(byte[] response) {
        byte[] dataTemp = new byte[4];
        int idx = 0;
        for (int i = 0; i < 4; i++) {
            dataTemp[i] = response[idx];
            idx++;
        }
        idx++;
        byte verdictType = response[idx];
        return verdictType;
    }

    /**
     * Index 4 holds the file count. Only when it equals the list size are item types assigned,
     * from index 5 with a stride of 14: 5, 19, 33 and so on. On a mismatch, no item is changed.
     */
    public void deSerializeResponseData(byte[] response, List<ScannableItemInfo> scannableItemInfoList) throws Exception {
        byte[] dataTemp = new byte[4];
        int idx = 0;
        for (int i = 0; i < 4; i++) {
            dataTemp[i] = response[idx];
            idx++;
        }
        byte numberOfFiles = response[idx];
        int typeIdx = 5;
        if (scannableItemInfoList.size() == numberOfFiles) {
            for (ScannableItemInfo scannableItemInfo : scannableItemInfoList) {
                scannableItemInfo.type = response[typeIdx];
                typeIdx += 14;
            }
        }
    }

}
