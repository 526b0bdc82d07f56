/*
 * Builds the type 0x06 detection request as a singleton with protocol version 4. After the header
 * it writes a CRC over the file, a CRC over its SHA bytes, the SHA itself, the path and the hidden
 * flag. A missing file throws IOException from setCrc1Data before any hash is written. The
 * response verdict is read at index 4.
 */
package com.alvinix.cisme.antivirus.scanner.engine.flsv4.serializer;

import com.alvinix.cisme.antivirus.model.ScannableItemInfo;
import com.alvinix.cisme.antivirus.scanner.engine.flsv4.constants.FlsV4Constants;
import com.alvinix.cisme.antivirus.util.ByteConvertUtil;

import java.io.IOException;

public class VirusDetectedDataSerializer extends AbstractDataSerializer {

    private static VirusDetectedDataSerializer mInstance;

    private VirusDetectedDataSerializer() {
    }

    public static VirusDetectedDataSerializer getInstance() {
        if (mInstance == null) {
            mInstance = new VirusDetectedDataSerializer();
        }
        return mInstance;
    }

    @Override
    public int serializeRequest(ScannableItemInfo appInfo, byte[] buf) throws IOException {
        mInstance.init(buf, FlsV4Constants.T_REQUEST_TYPE_MALWARE_DETECTION_BY_CIS);
        setNumberOfHashes(buf, (byte) 1);
        setHashType(buf, FlsV4Constants.H_HASH_TYPE_SHA1);
        setProtocolVersion(buf, FlsV4Constants.P_PROTOCOL_VERSION_4);
        setApplicationId(buf);
        setGuid(buf);
        setCallerType(buf, FlsV4Constants.C_CALLER_TYPE_FROM_ON_DEMAND);
        // This order is needed: CRC of the file, then CRC of the hash, then the hash itself.
        setCrc1Data(buf, appInfo);
        setCrc2Data(buf, appInfo);
        setContentHash(buf, appInfo);
        setFilePath(buf, appInfo);
        setIsHidden(buf, FlsV4Constants.I_IS_HIDDEN_FALSE);
        return mOffset;
    }

    /**
     * Indexes 0 to 3 are decoded by byteArrayToInt. The verdict is the byte at index 4.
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
