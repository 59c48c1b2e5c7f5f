package com.company.NetSDK;

/**
 * Card text is a fixed 256-byte buffer; byOverlayPos runs from 0 for none up to 4 for the
 * bottom-left corner.
 */
public class ALARM_CARD_RECORD_INFO_UPLOAD {
	/** 通道号*/
	public int  nChannel;
	/** TRUE:表示启用 FALSE:表示禁用*/
	public boolean bEnable;
	/** 报警时间*/
	public NET_TIME  stuTime;
	/** 卡信息*/
	public byte[] szCardInfo=new byte[256];
	/** 预览中叠加:TRUE:开 FALSE:关*/
	public boolean bPreviewOverlayEn;
	/** 叠加位置:0-不叠加 1-左上角 2-右上角 3-右下角 4-左下角*/
	public byte   byOverlayPos;
	
	/**
	 * Creates stuTime so a fresh instance always carries a non-null time holder.
	 */
	public ALARM_CARD_RECORD_INFO_UPLOAD(){
		stuTime = new NET_TIME();
	}
}
