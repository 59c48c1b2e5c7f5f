/*
 * Folds error codes from three SDKs into one int range by adding a per-SDK offset: 10000000 for
 * play, 20000000 for net, 30000000 for DP. DP codes 0 and 1 are the exception and map straight to
 * OK and NG. An unknown sdkFlag gives NG.
 */
package com.mm.pc;

public class Err {
	
	public static final int OK = 1;
	public static final int NG = 0;
	
	public static final int PLAYSDK = 1;
	public static final int NETSDK = 2;
	public static final int DPSDK = 3;
	
	/**
	 * Examples: getErr(NETSDK, 5) gives 20000005, getErr(DPSDK, 7) gives 30000007, and
	 * getErr(DPSDK, 0) gives OK, which is 1.
	 */
	public static int getErr(int sdkFlag, int err){
		int finalErr = NG;
		switch(sdkFlag){
			case PLAYSDK:{
				finalErr = getPlaySDKTranslatedError(err);
			}break;
			case NETSDK:{
				finalErr = getNetSDKTranslatedError(err);
			}break;
			case DPSDK:{
				finalErr = getDPSDKTranslatedError(err);
			}break;
		}
		return finalErr;
	}
	
	private static int getPlaySDKTranslatedError(int err){
		return 1000_0000+err;
	}
	
	private static int getNetSDKTranslatedError(int err){
		return 2000_0000+err;
	}
	
	private static int getDPSDKTranslatedError(int err){
		int finalErr = NG;
		switch(err){
			// 0 maps to OK, 1 maps to NG, anything else is offset
			case 1:
			case 0:{
				// Within the shared case, 0 becomes OK and 1 becomes NG (0), so a DP result of 1
				// gets no offset code.
				if(err==0){
					finalErr = OK;
				}else{
					finalErr = NG;
				}
			}break;
			default:{
				finalErr = 3000_0000+err;
			}break;
		}
		return finalErr;
	}
	
}
