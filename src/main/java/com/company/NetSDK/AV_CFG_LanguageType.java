package com.company.NetSDK;

/**
 * 语言
 */
public enum AV_CFG_LanguageType {
    /**
     * The declared order fixes each constant's ordinal, so reordering changes any value derived
     * from ordinal().
     */
    AV_CFG_Language_English, // 英语
    AV_CFG_Language_SimpChinese, // 简体中文
    /**
     * The lowercase g in this name is part of the identifier, so code must use it exactly as
     * spelled.
     */
    AV_CFg_Language_TradChinese, // 繁体中文
    AV_CFG_Language_Italian, // 意大利文
    AV_CFG_Language_Spanish, // 西班牙文
    AV_CFG_Language_Janpanese, // 日文
    AV_CFG_Language_Russian, // 俄文
    AV_CFG_Language_French, // 法文
    AV_CFG_Language_German // 德文
}
