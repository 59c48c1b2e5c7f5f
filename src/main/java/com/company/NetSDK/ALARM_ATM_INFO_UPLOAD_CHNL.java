package com.company.NetSDK;

/**
 * Fixed 32-byte buffers hold the ATM number, trade time and card number; there is no constructor
 * because no nested object is needed.
 */
public class ALARM_ATM_INFO_UPLOAD_CHNL {
	/**通道号*/
	public int nChannel;
	/**ATM机编号*/
	public byte[] szATMID=new byte[32];
	/**交易总额	*/
	public int nAmount;
	/**交易开始时间*/
	public byte[] szTradetime=new byte[32];
	/**交易类型*/
	public int emTradeType;
	/**卡号*/
	public byte[] szCardNo=new byte[32];
}
