/*
 * Plays live video from a DSS camera. getStream requests a real stream from IDpsdkCore with
 * DSSPlayerInvoker as the data callback, then registers this player under the returned sequence so
 * the invoker forwards data to inputdata. closeStream unregisters that sequence and closes the
 * stream by it. Unlike the DSS playback player, both calls use the undoubled network wait time.
 */
package com.mm.pc.player;

import com.dh.DpsdkCore.Get_RealStream_Info_t;
import com.dh.DpsdkCore.IDpsdkCore;
import com.dh.DpsdkCore.Return_Value_Info_t;
import com.mm.pc.Err;
import com.mm.pc.LOG;
import com.mm.pc.camera.DSSRealTimeCamera;

public class DSSRealTimePlayer extends StreamPlayer {
	/**
	 * Sequence returned by DPSDK_GetRealStream; it is set only on success and closeStream leaves
	 * it unchanged.
	 */
	private int sequence = -1;

	@Override
	public int getPlayerType(){
		return 0;
	}
	
	@Override
	public int getStream() {
		DSSRealTimeCamera cam = (DSSRealTimeCamera)super.getCamera();
		
		Return_Value_Info_t retValInfo = new Return_Value_Info_t();
		Get_RealStream_Info_t gri = new Get_RealStream_Info_t();
		gri.szCameraId = cam.getCameraID().getBytes();
		gri.nRight = (cam.isCheckPermission()?0:1);
		
		gri.nStreamType = cam.getStreamType();
		gri.nMediaType = cam.getMediaType();
		gri.nTransType = 1;
		
		int ret = IDpsdkCore.DPSDK_GetRealStream(cam.getDpsdkHandle(), retValInfo, gri, DSSPlayerInvoker.instance(), StreamPlayer.getNET_WAIT_TIME());
		
		if(ret != 0){
			super.changeStatus(PlayerStatus.STOPED);
			LOG.d(this.toString(), "IDpsdkCore.DPSDK_GetRealStream-->" + ret);
			return  Err.getErr(Err.DPSDK, ret);
		}
		DSSPlayerInvoker.instance().addListener(retValInfo.nReturnValue,this);
		sequence = retValInfo.nReturnValue;
		status = PlayerStatus.PLAYING;
		LOG.d(this.toString(), "IDpsdkCore.DPSDK_GetRealStream OK ["+cam.toString()+"]");
		return 1;
	}

	@Override
	public int closeStream() {
		// Unregistering comes first, so data stops being routed here even when the SDK close
		// fails.
		DSSPlayerInvoker.instance().removeListener(sequence);
		DSSRealTimeCamera cam = (DSSRealTimeCamera)super.getCamera();
		int ret = IDpsdkCore.DPSDK_CloseRealStreamBySeq(cam.getDpsdkHandle(), sequence, StreamPlayer.getNET_WAIT_TIME());
		if(ret != 0){
			LOG.d(this.toString(), "IDpsdkCore.DPSDK_CloseRealStreamBySeq-->" + ret);
			return Err.getErr(Err.DPSDK, ret);
		}
		LOG.d(this.toString(), "IDpsdkCore.DPSDK_CloseRealStreamBySeq OK ["+cam.toString()+"]");
		return 1; 
	}

	@Override
	public void onPlaysdkBufferInfo(int playport, int currentByte) {
		
	}

}
