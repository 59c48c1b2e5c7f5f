package com.company.NetSDK;

/**
 * Network keyboard parameters: the key input state, an address code, and two extra bytes.
 */
public class NKB_PARAM {
    public byte        bKeyStatus;        // 数字键的输入状态, 1输入中,0爆破不可更改
    /**
     * The range 1 to 127 fits in a signed Java byte, so no value in range reads as negative.
     */
    public byte        bAddressCode;      // 有效范围1-127 （最多支持127个)
    public byte        bExtern1;           
    public byte        bExtern2;
}
