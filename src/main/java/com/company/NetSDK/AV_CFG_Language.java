/*
 * Plain holder for the device display language. emLanguage starts null until assigned.
 */
package com.company.NetSDK;

/**
 * 设备软件语言
 */
public class AV_CFG_Language {
    public int nStructSize;
    /**
     * 设备显示语言
     */
    public AV_CFG_LanguageType emLanguage;
}
