/*
 * Snapshot metadata: timestamp, user-defined bytes, frame sequence and client type. It also holds
 * up to 16 card records, and dwRetCardNumber gives how many of them were returned.
 */
package com.company.NetSDK;

// 抓拍信息
public class NET_CLIENT_SNAP_INFO {
	public double 				PTS = 0.0; 											// 时间戳(单位是毫秒)
	public byte[] 				szUserDefinedInfo = new byte[1024];					// 自定义数据
	public int 				nFrameSequence = 0; 									// 编码序号
	public int 				emSNAP_CLIENT_TYPE = 0; 								// NVD对接抓图机上传(EM_SNAP_CLIENT_TYPE)
	public EVENT_CARD_INFO[]	stuCardInfo = new EVENT_CARD_INFO[16]; 			// 此结构体表示当emSNAP_CLIENT_TYPE为NVD上传，需压下读卡信息包含信息，对应NVD读卡事件，支持预刷卡
	public int 				dwRetCardNumber = 0; 									//  第四个参数IssueCardInfo返回卡信息数量
	/**
	 * The constructor fills every slot so that all 16 card entries are non-null. The loop bound
	 * must stay equal to the array size of 16.
	 */
	public NET_CLIENT_SNAP_INFO(){
		for (int i = 0; i < 16; i++) {
			stuCardInfo[i] = new EVENT_CARD_INFO();
		}
	}
}
