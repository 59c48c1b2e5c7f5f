/*
 * Plays live video straight from a device through INetSDK. getStream looks up the camera's shared
 * login handle, adds a reference, starts RealPlayEx and sets this object as the data callback. If
 * the start fails, the reference is released and the SDK's last error is returned. closeStream
 * stops the real play and releases the login. The callback forwards only data type 0 to inputdata.
 */
package com.mm.pc.player;

import com.company.NetSDK.CB_fRealDataCallBackEx;
import com.company.NetSDK.INetSDK;
import com.mm.pc.LOG;
import com.mm.pc.camera.DirectRealTimeCamera;
import com.mm.pc.loginManager.LoginHandle;
import com.mm.pc.loginManager.LoginHandleManager;

public class DirectRealTimePlayer extends StreamPlayer implements CB_fRealDataCallBackEx{

    /**
     * Handle from RealPlayEx, 0 while not playing; closeStream does nothing while it is 0.
     */
    private long lRealHandle = 0;

	@Override
	public int getPlayerType() {
		return 0;
	}

	@Override
	public int getStream() {
		int result = 1;
		DirectRealTimeCamera cam = (DirectRealTimeCamera)super.getCamera();
		LoginHandle lh = LoginHandleManager.instance().getLoginHandle(cam.getLoginDevice());
		if(lh.getHandle() == 0){
			super.changeStatus(PlayerStatus.STOPED);
			// Without a login handle, the login's own error code is returned instead of 1.
			result = lh.getLoginResult().emErrorCode;
		}else { 
			lh.addRef();
			lRealHandle = INetSDK.RealPlayEx(lh.getHandle(), cam.getChannelNum(), cam.getStreamType());
			if (lRealHandle == 0) {
				super.changeStatus(PlayerStatus.STOPED);
				result =INetSDK.GetLastError();
				LOG("RealPlayEx NG: " + result);
				lh.release();
			} else {
				LOG("RealPlayEx OK");
				INetSDK.SetRealDataCallBackEx(lRealHandle, this, 1);
				status = PlayerStatus.PLAYING;
			}
		}			
		
		return result;
	}

	@Override
	public int closeStream() {
		if (lRealHandle != 0) {
			INetSDK.StopRealPlayEx(lRealHandle);
			lRealHandle = 0;
			DirectRealTimeCamera cam = (DirectRealTimeCamera)super.getCamera();
			LoginHandleManager.instance().release(cam.getLoginDevice().getId());
			LOG("StopRealPlayEx OK");
		}
		return 1;
	}

	@Override
	public void onPlaysdkBufferInfo(int playport, int currentByte) {}

	@Override
	public void invoke(long lRealHandle, int dwDataType, byte[] pBuffer,
			int dwBufSize, int param) {
		switch(dwDataType)
		{
		case 0x00:
		{
			super.inputdata(pBuffer, dwBufSize);
		}
			break;
		default:
			break;
		}
	}

	private void LOG(String msg){
		String thisDes = this.toString();
		int len = thisDes.length() > 30?30:thisDes.length();
		String newTag = thisDes.substring(0, len);
		LOG.d(newTag, msg);
	}

}
