/*
 * Holder for a storage breakdown event carrying only an action code.
 */
package com.company.NetSDK;

public class ALARM_STORAGE_BREAK_DOWN_INFO {
    public int nAction;
    /**
     * The constructor does nothing beyond default initialisation, so nAction starts at 0.
     */
    public ALARM_STORAGE_BREAK_DOWN_INFO() {
    }
}
