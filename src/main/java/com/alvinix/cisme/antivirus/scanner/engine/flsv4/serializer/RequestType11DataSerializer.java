/*
 * Builds the type 0x0B submit request as a singleton, with revision 1 and protocol version 4.
 * After the header it writes the file source, the SHA-1, the extension, the path, the size and the
 * flags. It ends with an empty parent hash and URL, verdict NOT_EXIST from source FLS, and no IP
 * address. The response verdict is read at index 4.
 */
package com.alvinix.cisme.antivirus.scanner.engine.flsv4.serializer;

import com.alvinix.cisme.antivirus.model.ScannableItemInfo;
import com.alvinix.cisme.antivirus.scanner.engine.flsv4.constants.FlsV4Constants;
import com.alvinix.cisme.antivirus.util.ByteConvertUtil;

import java.io.IOException;

public class RequestType11DataSerializer extends AbstractDataSerializer {

    private static final String TAG = "RequestType11DataSerial";

    private static RequestType11DataSerializer mInstance;

    private RequestType11DataSerializer() {
    }

    public static RequestType11DataSerializer getInstance() {
        if (mInstance == null) {
            mInstance = new RequestType11DataSerializer();
        }
        return mInstance;
    }

    @Override
    public int serializeRequest(ScannableItemInfo appInfo, byte[] buf) throws IOException {
        mInstance.init(buf, FlsV4Constants.T_REQUEST_TYPE_SUBMIT_FILE_INFO_EXT);
        // The revision byte sits between the request id and the hash count. It is the only
        // serializer shown that writes it.
        setRequestTypeRevision(buf, FlsV4Constants.R_REQUEST_TYPE_REVISION_1);

        setNumberOfHashes(buf, (byte) 1);
        setHashType(buf, FlsV4Constants.H_HASH_TYPE_SHA1);
        setProtocolVersion(buf, FlsV4Constants.P_PROTOCOL_VERSION_4);
        setApplicationId(buf);
        setGuid(buf);
        setCallerType(buf, FlsV4Constants.C_CALLER_TYPE_FROM_ON_DEMAND);
        setFileSource(buf, FlsV4Constants.S_FILE_SOURCE_AV_ENGINE);
        setContentHash(buf, appInfo);
        setFileType(buf, appInfo);
        setFilePath(buf, appInfo);
        setFileSize(buf, appInfo);
        setIsHidden(buf, FlsV4Constants.I_IS_HIDDEN_FALSE);
        setIsUploadEnabled(buf, FlsV4Constants.U_IS_UPLOAD_ENABLED_TRUE);
        // Null writes a single zero byte.
        setParentHash(buf, null);
        // Null writes a zero length prefix only.
        setParentUrl(buf, null);
        setFileVerdict(buf, FlsV4Constants.V_FILE_VERDICT_NOT_EXIST);
        setVerdictSource(buf, FlsV4Constants.K_VERDICT_SOURCE_FLS);
        setLengthOfIpAddress(buf, FlsV4Constants.N_LENGTH_OF_IP_ABSENT);
        // Passing 0 makes setIpAddress write nothing, matching the zero length written just
        // before.
        setIpAddress(buf, FlsV4Constants.N_LENGTH_OF_IP_ABSENT);

        return mOffset;
    }

    /**
     * The first four bytes are decoded by byteArrayToInt, and the verdict follows at index 4.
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
