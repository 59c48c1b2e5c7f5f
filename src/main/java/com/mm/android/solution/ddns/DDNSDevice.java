/*
 * Mutable record for one device DDNSHelper returns; p2pType defaults to DH_DEVICEONLINE (1) unless
 * a lookup sets it.
 */
package com.mm.android.solution.ddns;

public class DDNSDevice {
	public String devSequence;
	public String devname;
	public int httpport;
	public String ip;
	public int port ;
	public int rtspport;
	public String url;
	public long validdays;
	public int p2pType = DDNSHelper.DH_DEVICEONLINE; 
	public boolean isAdd;
	public String loginUserName;
	public String loginUserPassword;
}
