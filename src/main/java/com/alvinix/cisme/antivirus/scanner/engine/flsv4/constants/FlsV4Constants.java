/*
 * Holds the one-byte codes that the serializers write into request messages. Each code is grouped
 * by a letter prefix that names the field it fills. All values are public static final byte
 * constants with no behaviour, so changing one changes every request that writes it.
 */
package com.alvinix.cisme.antivirus.scanner.engine.flsv4.constants;

public class FlsV4Constants {

    /**
     * The first byte of every message built through init. LookupDataSerializer uses 0x04,
     * VirusDetectedDataSerializer 0x06, SubmitFileDataSerializer 0x07 and
     * RequestType11DataSerializer 0x0B.
     */
    public static final byte T_REQUEST_TYPE_LOOKUP = 0X04;
    public static final byte T_REQUEST_TYPE_TRUSTED_VENDOR_LOOKUP = 0x05;
    public static final byte T_REQUEST_TYPE_MALWARE_DETECTION_BY_CIS = 0x06;
    public static final byte T_REQUEST_TYPE_SUBMIT_FILE_INFO_DEPR = 0X07;
    public static final byte T_REQUEST_TYPE_DOMAIN_LOOKUP = 0x0A;
    public static final byte T_REQUEST_TYPE_SUBMIT_FILE_INFO_EXT = 0x0B;

    /**
     * Verdict codes for the file-verdict field. Of these, RequestType11DataSerializer writes only
     * NOT_EXIST.
     */
    public static final byte V_FILE_VERDICT_NOT_EXIST = 0X00;
    public static final byte V_FILE_VERDICT_SAFE = 0X01;
    public static final byte V_FILE_VERDICT_MALICIOUS = 0X02;
    public static final byte V_FILE_VERDICT_UNKNOWN = 0X03;
    public static final byte V_FILE_VERDICT_FAIL = 0X04;

    /**
     * Verdict-source codes for setVerdictSource. RequestType11DataSerializer sends FLS (0x01).
     */
    public static final byte K_VERDICT_SOURCE_TVL = 0X00;
    public static final byte K_VERDICT_SOURCE_FLS = 0X01;
    public static final byte K_VERDICT_SOURCE_VALKYRIE = 0X02;
    public static final byte K_VERDICT_SOURCE_LOCAL_AV = 0X03;
    public static final byte K_VERDICT_SOURCE_TRUSTED_DOMAIN = 0X04;
    public static final byte K_VERDICT_SOURCE_TRUSTED_PARENT = 0X05;
    public static final byte K_VERDICT_SOURCE_MANUAL_TRUST_THREAT = 0X06;
    public static final byte K_VERDICT_SOURCE_MANUAL_TRUST_TRUSTED = 0X07;
    public static final byte K_VERDICT_SOURCE_RUN_AS_TRUSTED = 0X08;
    public static final byte K_VERDICT_SOURCE_AV_ALERT = 0X09;
    public static final byte K_VERDICT_SOURCE_QUARANTINE_BOX = 0X0A;

    /**
     * File-source codes. Both submit serializers write AV_ENGINE.
     */
    public static final byte S_FILE_SOURCE_AV_ENGINE = 0X01;
    public static final byte S_FILE_SOURCE_HIPS = 0X02;
    public static final byte S_FILE_SOURCE_CONTAINMENT = 0X03;
    public static final byte S_FILE_SOURCE_FIREWALL = 0X04;

    public static final byte R_REQUEST_TYPE_REVISION_1 = 0X01;

    public static final byte H_HASH_TYPE_SHA1 = 0X00;

    public static final byte I_IS_HIDDEN_FALSE = 0X00;
    public static final byte I_IS_HIDDEN_TRUE = 0X01;

    public static final byte U_IS_UPLOAD_ENABLED_FALSE = 0X00;
    public static final byte U_IS_UPLOAD_ENABLED_TRUE = 0X01;

    /**
     * Each value is a byte count of the address: 0, 4, or 0x10 = 16. setIpAddress writes nothing
     * when passed 0, so ABSENT yields no address bytes.
     */
    public static final byte N_LENGTH_OF_IP_ABSENT = 0X00;
    public static final byte N_LENGTH_OF_IP_IPV4 = 0X04;
    public static final byte N_LENGTH_OF_IP_IPV6 = 0X10;

    /**
     * Lookup requests use version 3; the submit and detection requests use version 4.
     */
    public static final byte P_PROTOCOL_VERSION_3 = 0X03;
    public static final byte P_PROTOCOL_VERSION_4 = 0X04;
    /**
     * setApplicationId always writes this value. serializeRequestListV7 writes the same 0x07 as a
     * literal.
     */
    public static final byte A_APPLICATION_ID_CMS = 0X07;
    /**
     * Every shown serializer writes FROM_ON_DEMAND (0x02). serializeRequestListV7 writes it as a
     * literal.
     */
    public static final byte C_CALLER_TYPE_FROM_ON_ACCESS = 0X01;
    public static final byte C_CALLER_TYPE_FROM_ON_DEMAND = 0X02;
    public static final byte C_CALLER_TYPE_FROM_SANDBOX = 0X03;
    public static final byte C_CALLER_TYPE_VIRUSCOPE = 0X04;
    public static final byte C_CALLER_TYPE_PRE_IN_SB_PRE_INST = 0X05;
    public static final byte C_CALLER_TYPE_PRE_OUT_SB_PRE_INST = 0X06;
    public static final byte C_CALLER_TYPE_PRE_IN_SB_AFT_INST = 0X07;
    public static final byte C_CALLER_TYPE_PRE_OUT_SB_AFT_INST = 0X08;
}
