/*
 * Plays back recorded video for a DSS playback camera by requesting a record stream from
 * IDpsdkCore and feeding the delivered bytes into the inherited decode path. The camera's record
 * resource picks the request: 3 requests by record file index and 2 by time range. The returned
 * sequence is stored and registered with DSSPlayerInvoker, so data callbacks reach inputdata here.
 * Seeking closes the current stream, optionally flushes the play buffers, then requests again from
 * the seek time. With resource 3, an empty data block moves on to the next record file, and the
 * last file ends playback.
 */
package com.mm.pc.player;

import android.util.Log;

import com.company.PlaySDK.IPlaySDK;
import com.dh.DpsdkCore.Get_RecordStream_File_Info_t;
import com.dh.DpsdkCore.Get_RecordStream_Time_Info_t;
import com.dh.DpsdkCore.IDpsdkCore;
import com.dh.DpsdkCore.Return_Value_Info_t;
import com.mm.pc.Err;
import com.mm.pc.LOG;
import com.mm.pc.camera.DSSPlaybackCamera;
import com.mm.pc.camera.RecordFile;
import com.mm.pc.camera.Time;

import java.util.List;

public class DSSPlaybackPlayer extends StreamPlaybackPlayer{
	/**
	 * Sequence of the open record stream as returned by the SDK, or -1 when none is open;
	 * closeStreamInside skips the SDK close while it is -1.
	 */
	private int sequence = -1;
	/**
	 * Index of the record file last requested by file, which inputdata matches against
	 * RecordFile.getIndex() to find the file that follows.
	 */
	private int curFileIndex = 0;
	
	@Override
	public int getPlayerType(){
		// Returns 1, the same type value as DirectPlayBackPlayer, while both real-time players
		// return 0.
		return 1;
	}
	
	@Override
	public int getStream() {
		DSSPlaybackCamera cam = (DSSPlaybackCamera)super.getCamera();
		
		// The stream is requested from the camera's begin time; a non-1 result leaves the player
		// stopped and is returned as is.
		// The end state of a finished stream is cleared first, so a replay reports its end again.
		super.notifyStreamDataReStart();
		int ret = getStreamByTime(cam.getBeginTime(), cam.getEndTime(), true);
		if(ret != 1){
			super.changeStatus(PlayerStatus.STOPED);
		}else{
			status = PlayerStatus.PLAYING;
			ret = 1;
		}
		
		return ret;
	}

	@Override
	public int closeStream() {
		// Status is set to STOPED before the SDK close, so it stays stopped even when the close
		// fails and an error code is returned.
		status = PlayerStatus.STOPED;
		
		return closeStreamInside();
	}

	@Override
	public int seek(Time seekTime) {
	    DSSPlaybackCamera cam = (DSSPlaybackCamera)super.getCamera();
		return seekInside(seekTime, cam.getEndTime(), false);
	}
	
    /**
     * Requests a new stream only if closing the current one returned 1; otherwise the close result
     * is returned. A user seek passes false, so the play buffers are flushed. Moving on to the
     * next file passes true, so data already buffered is left in place.
     */
    public int seekInside(Time seekTime, Time endTime, boolean isSkipRestBuffer){
		int ret = closeStreamInside();
		if(ret == 1){
			if(!isSkipRestBuffer){
				// The decode callback is cleared while the four buffers are reset, then set back
				// to this player.
				IPlaySDK.PLAYSetVisibleDecodeCallBack(playPort, null,0);
				IPlaySDK.PLAYResetBuffer(playPort, 1);
				IPlaySDK.PLAYResetBuffer(playPort, 3);
				IPlaySDK.PLAYResetBuffer(playPort, 4);
				IPlaySDK.PLAYResetBuffer(playPort, 2);
				IPlaySDK.PLAYSetVisibleDecodeCallBack(playPort, this,0);
			}
			super.resetStreamArrived();
			ret = getStreamByTime(seekTime, endTime, false);
			
			Log.d("Seek", "Seek: " + seekTime.toString() + (ret == 1?"OK":"NG"));
		}
		return ret;
	}
	
	@Override
	public int pauseStream() {
		LOG("pauseStream start");
		DSSPlaybackCamera cam = (DSSPlaybackCamera)super.getCamera();
		
		// The network wait time is doubled here, as in every IDpsdkCore call of this class.
		int ret = IDpsdkCore.DPSDK_PauseRecordStreamBySeq(cam.getDpsdkHandle(), sequence, 2*StreamPlaybackPlayer.getNET_WAIT_TIME());
		// Pause failures are ignored
		LOG("pauseStream end:" + ret);
		return 1;
	}

	@Override
	public int resumeStream() {
		LOG("resumeStream start");
		
		DSSPlaybackCamera cam = (DSSPlaybackCamera)super.getCamera();
		
		// As in pauseStream, the SDK result is only logged and 1 is returned.
		int ret = IDpsdkCore.DPSDK_ResumeRecordStreamBySeq(cam.getDpsdkHandle(), sequence, 2*StreamPlaybackPlayer.getNET_WAIT_TIME());
		LOG("resumeStream end: " + ret);
		return 1;
	}

	/**
	 * Receives each block routed by DSSPlayerInvoker, and a zero-length block is treated as the
	 * end of the current stream. With resource 2 that ends playback. With resource 3 the list is
	 * searched for curFileIndex. For files indexed 5, 6 and 7 with curFileIndex 6, seekInside
	 * starts at file 7's begin time. With curFileIndex 7, the end is notified.
	 */
	@Override
	public int inputdata(byte[] pBuffer, int nBufSize) {
		 int ret = 0;
		 if(nBufSize != 0){
			 ret = super.inputdata(pBuffer, nBufSize);
		 }else {
			 Log.d("Seek", "Data len = 0");
			 DSSPlaybackCamera cam = (DSSPlaybackCamera)super.getCamera();
			 if(cam.getRecordResource() == 2){
				 super.notifyStreamDataEnd();	
			 }else if(cam.getRecordResource() == 3){
				 List<RecordFile> rfs = cam.getRecordFiles();
				 int tlen = rfs.size();
				 for(int i=0;i<tlen;i++){
					 RecordFile rf = rfs.get(i);
					 if(rf.getIndex() == curFileIndex){
						 if(i == tlen - 1){
							 // At the last file, the end is notified only when a listener is set.
							 if(playerListener != null){
								 super.notifyStreamDataEnd();
								 LOG("Playback: no more playback data");
							 }
						 }else {
							LOG("Playback: play next file");
						 	RecordFile tRF = rfs.get(i+1);
						 	Time newBeginTime = tRF.getBeginTime();
						 	// The end time may be null here because the by-file request is always
						 	// given null.
						 	seekInside(newBeginTime, null, true);
						 }
						 // The search stops at the first matching index; if no index matches,
						 // nothing is requested and 0 is returned.
						 break;
					 }
				 }
			 }
		 }
		return ret;
	}

	@Override
	public String toString() {
		DSSPlaybackCamera cam = (DSSPlaybackCamera)super.getCamera();
		return "DSSPBPlayer [camid="+"]"+cam.getCameraID();
	}
	
	/**
	 * Any record resource other than 2 or 3 makes no request and returns 0.
	 */
	private int getStreamByTime(Time timeIn, Time endTime, boolean isFirstTimeRequest){
		DSSPlaybackCamera cam = (DSSPlaybackCamera)super.getCamera();
		int ret = 0;
		
		if(cam.getRecordResource() == 3){
			ret = getStreamByTimeInFileMode(timeIn, null, isFirstTimeRequest);
		}
		else if(cam.getRecordResource() == 2){
			ret = getStreamByTimeInTimeMode(timeIn, endTime, isFirstTimeRequest);
		}
		return ret;
	}
	
	private int getStreamByTimeInTimeMode(Time timeIn, Time endTime, boolean isFirstTimeRequest){
		DSSPlaybackCamera cam = (DSSPlaybackCamera)super.getCamera();
		
		int nPDLLHandle = cam.getDpsdkHandle();
		Return_Value_Info_t retValInfo = new Return_Value_Info_t();
		Time beginTime = new Time(0L);
		int ret = 0;
		
		// The record file list is used even in time mode: the begin moves to the seek time, or to
		// the next file's begin if the seek time falls between files. -1 (past every file) skips
		// the request and returns 0.
		if(getRightStartAndEndTime(timeIn, beginTime, null) != -1){
			Get_RecordStream_Time_Info_t rsi = new Get_RecordStream_Time_Info_t();
			rsi.nMode = cam.getRequestMode();
			rsi.nRight = (cam.isCheckPermission()?0:1);
			rsi.szCameraId = cam.getCameraID().getBytes();
	
			rsi.uBeginTime = beginTime.toSeconds();
			rsi.uEndTime = endTime.toSeconds();
			rsi.nSource = cam.getRecordResource();
			Log.d("Seek", "DPSDK_GetRecordStreamByStreamType begin");
			int iret = IDpsdkCore.DPSDK_GetRecordStreamByStreamType(nPDLLHandle, retValInfo, rsi, cam.getStreamType(),
					DSSPlayerInvoker.instance(), 2*StreamPlaybackPlayer.getNET_WAIT_TIME());
			Log.d("Seek", "end DPSDK_GetRecordStreamByStreamType end: " + iret);
			
			// The listener and sequence are updated only when the request succeeds.
			if(iret == 0){
				DSSPlayerInvoker.instance().addListener(retValInfo.nReturnValue, this);
				sequence = retValInfo.nReturnValue;
			}
			ret = Err.getErr(Err.DPSDK, iret);
		}
		
		return ret;
	}

	private int getStreamByTimeInFileMode(Time timeIn, Time endTime, boolean isFirstTimeRequest){
		int ret = 0;
		DSSPlaybackCamera cam = (DSSPlaybackCamera)super.getCamera();
		Time newBeginTime = new Time(0L);
		Time newEndTime = new Time(0L);
		
		// Begin is the seek time if a file contains it, or else the begin of the first file that
		// starts later; end is that file's end.
		int fileIndex = getRightStartAndEndTime(timeIn, newBeginTime, newEndTime);
		
		if(fileIndex == -1){
			LOG("!!!!Error:No file found!!!!");
			// With no file containing or following the seek time, 0 is returned without an SDK
			// call.
			ret = 0;
		}else {
	
			Get_RecordStream_File_Info_t rsdi = new Get_RecordStream_File_Info_t();
			
	
			rsdi.nMode = cam.getRequestMode();
			rsdi.nRight = (cam.isCheckPermission()?0:1);
			rsdi.szCameraId = cam.getCameraID().getBytes();
	
			rsdi.uBeginTime = newBeginTime.toSeconds();
			rsdi.uEndTime = newEndTime.toSeconds();
			rsdi.nFileIndex = fileIndex;
			Return_Value_Info_t retValInfo = new Return_Value_Info_t();
			Log.d("Seek", "start DPSDK_GetRecordStreamByFile " + fileIndex);
			int iRet = IDpsdkCore.DPSDK_GetRecordStreamByFile(
					cam.getDpsdkHandle(),
					retValInfo,
					rsdi,
					DSSPlayerInvoker.instance(),
					2*StreamPlaybackPlayer.getNET_WAIT_TIME()
			);
			Log.d("Seek", "end DPSDK_GetRecordStreamByFile: " + iRet);
			
			if(iRet != 0){
				ret = Err.getErr(Err.DPSDK, iRet);
			}else{
				Log.d("Seek", "set file index");
				// curFileIndex changes only on success, so after a failed request inputdata keeps
				// chaining from the earlier file.
				curFileIndex = fileIndex;
				DSSPlayerInvoker.instance().addListener(retValInfo.nReturnValue, this);
				sequence = retValInfo.nReturnValue;
				ret = 1;
			}
		}
		
		
		return ret;
	}
	
	private int closeStreamInside(){
		int ret = 0;
		// The listener is removed before the SDK close, so no more data reaches this player even
		// if the close fails.
		DSSPlayerInvoker.instance().removeListener(sequence);
		
		DSSPlaybackCamera cam = (DSSPlaybackCamera)super.getCamera();
		
		if(sequence != -1){
			ret = IDpsdkCore.DPSDK_CloseRecordStreamBySeq(cam.getDpsdkHandle(), sequence, 2*StreamPlaybackPlayer.getNET_WAIT_TIME());
			// sequence is reset before the result is checked, so a failed close is not attempted
			// again on the next call.
			sequence = -1;
			
			if(ret != 0){
				return Err.getErr(Err.DPSDK, ret);
			}
		}
		
		return 1;
	}
	
	/**
	 * Scans the record files in list order and returns the index of the first one that starts
	 * after seekTime or contains it (begin inclusive, end exclusive), writing the begin and end to
	 * use into sTime and eTime. For files [100,200) and [300,400): seek 150 gives 150 to 200, seek
	 * 250 gives 300 to 400, and seek 450 returns -1.
	 */
	private int getRightStartAndEndTime(Time seekTime, Time sTime, Time eTime) {
		DSSPlaybackCamera cam = (DSSPlaybackCamera) super.getCamera();
		int fileIndex = -1;
		List<RecordFile> rfs = cam.getRecordFiles();
		long timeToSeek = seekTime.toSeconds();

		for (RecordFile rf : rfs) {
			long beginTime = rf.getBeginTime().toSeconds();
			long endTime = rf.getEndTime().toSeconds();
			fileIndex = rf.getIndex();
			if (timeToSeek < beginTime) {
				if (sTime != null)
					sTime.update(beginTime);
				if (eTime != null)
					eTime.update(endTime);
				Log.d("Seek", "real: " + sTime.toString());
				return fileIndex;
			} else if (timeToSeek >= beginTime && timeToSeek < endTime) {
				if (sTime != null)
					sTime.update(timeToSeek);
				if (eTime != null)
					eTime.update(endTime);
				Log.d("Seek", "real: " + sTime.toString());
				return fileIndex;
			}
		}
		return -1;
	}
	
	private void LOG(String msg){
		LOG.d(this.toString().substring(0, 10), msg);
	}
	
}
