/*
 * Builds the type 0x07 submit request as a singleton with protocol version 4. The fields match
 * RequestType11DataSerializer up to the hidden flag, but there is no revision byte and nothing
 * after the hidden flag. The response verdict is read at index 4, after a four-byte field decoded
 * by byteArrayToInt.
 */
package com.alvinix.cisme.antivirus.scanner.engine.flsv4.serializer;

import com.alvinix.cisme.antivirus.model.ScannableItemInfo;
import com.alvinix.cisme.antivirus.scanner.engine.flsv4.constants.FlsV4Constants;
import com.alvinix.cisme.antivirus.util.ByteConvertUtil;

import java.io.IOException;

public class SubmitFileDataSerializer extends AbstractDataSerializer {

    private static SubmitFileDataSerializer mInstance;

    private SubmitFileDataSerializer() {
    }

    public static SubmitFileDataSerializer getInstance() {
        if (mInstance == null) {
            mInstance = new SubmitFileDataSerializer();
        }
        return mInstance;
    }

    @Override
    public int serializeRequest(ScannableItemInfo appInfo, byte[] buf) throws IOException {
        // init must run first, because it resets mOffset on this shared instance.
        mInstance.init(buf, FlsV4Constants.T_REQUEST_TYPE_SUBMIT_FILE_INFO_DEPR);
        setNumberOfHashes(buf, (byte) 1);
        setHashType(buf, FlsV4Constants.H_HASH_TYPE_SHA1);
        setProtocolVersion(buf, FlsV4Constants.P_PROTOCOL_VERSION_4);
        setApplicationId(buf);
        setGuid(buf);
        setCallerType(buf, FlsV4Constants.C_CALLER_TYPE_FROM_ON_DEMAND);
        setFileSource(buf, FlsV4Constants.S_FILE_SOURCE_AV_ENGINE);
        // Followed by the extension, path and size, all taken from the same item.
        setContentHash(buf, appInfo);
        setFileType(buf, appInfo);
        setFilePath(buf, appInfo);
        setFileSize(buf, appInfo);
        setIsHidden(buf, FlsV4Constants.I_IS_HIDDEN_FALSE);
        return mOffset;
    }

    /**
     * The verdict byte sits at index 4, after the four-byte field at indexes 0 to 3.
     */
    @Override
    public byte deSerializeResponse(byte[] response) {
        byte[] dataTemp = new byte[4];
        int idx = 0;
        for (int i = 0; i < 4; i++) {
            dataTemp[i] = response[idx];
            idx++;
        }
        int messageLength = ByteConvertUtil.byteArrayToInt(dataTemp, 0);
        byte verdictType = response[idx];
        return verdictType;
    }

}
