/*
 * Bases stream-fed players on Player. play and stop map to the subclass's getStream and
 * closeStream. pause and resume reach the stream only when the base Player call returns 1.
 * inputdata pushes received bytes into the play SDK port and, when recording is on, copies them to
 * a .dav file.
 */
package com.mm.pc.player;

import android.os.Environment;

import com.company.PlaySDK.IPlaySDK;
import com.mm.pc.FileRecorder;

import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class StreamPlayer extends Player {
	
	private  FileRecorder fileRecorder = null;
	private boolean isOpenRecord = false;
	
	public abstract int getStream();

	public abstract int closeStream();

	@Override
	public int play() {
		return getStream();
	}

	@Override
	public int stop() {
		return closeStream();
	}

	@Override
	public int pause() {
		int ret = super.pause();
		if (ret == 1) {
			ret = pauseStream();
		}
		return ret;
	}

	@Override
	public int resume() {
		int ret = super.resume();
		if (ret == 1) {
			ret = resumeStream();
		}
		return ret;
	}

	protected synchronized int inputdata(byte[] data, int length) {
		if (playerListener != null) {
			playerListener.onReceiveData(this, length);
		}
		// The chunk was already counted through onReceiveData; here it is dropped and 0 returned
		// when not PLAYING or no port is open.
		if (status != PlayerStatus.PLAYING || playPort == -1) {
			return 0;
		}
		if(isOpenRecord){
			recordDataToFile(data, length);
		}
		return IPlaySDK.PLAYInputData(playPort, data, length);
	}

	private void recordDataToFile(byte[] data, int len) {
		// The recorder is created on the first recorded chunk, in a file under external storage
		// named after the current time in milliseconds.
		if(null == fileRecorder){
			String path = Environment.getExternalStorageDirectory().getAbsolutePath();
			String fullFilePath = path+"/"+System.currentTimeMillis()+".dav";
			fileRecorder = new FileRecorder();
			try {
				fileRecorder.startRecord(fullFilePath);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		try {
			fileRecorder.record(data, 0, len);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
