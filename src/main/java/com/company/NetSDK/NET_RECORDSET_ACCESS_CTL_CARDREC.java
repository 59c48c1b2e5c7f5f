/*
 * One access-control card record: record number, door, card number, password, time, method and a
 * status flag. stuTime starts null and must be assigned before use.
 */
package com.company.NetSDK;

public class NET_RECORDSET_ACCESS_CTL_CARDREC {
    public int            nRecNo;
    public int            nDoor;
    public char[]           szCardNo = new char[32];
    public char[]           szPwd = new char[64];
    public NET_TIME            stuTime;
    public int            nMethod;
    public boolean             bStatus;
}
