/*
 * Gives the input for renaming a monitor wall's saved layout from an old name to a new one.
 */
package com.company.NetSDK;

//修改上墙方案名称,查询参数
public class SDK_IN_WM_RENAME_COLLECTION {
     public int nMonitorWallID;
     public String pszOldName;
     public String pszNewName;
}
