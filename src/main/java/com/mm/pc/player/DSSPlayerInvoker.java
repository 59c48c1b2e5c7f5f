/*
 * Routes IDpsdkCore media-data callbacks to players by stream sequence. Players register the
 * sequence from a stream request with addListener and drop it with removeListener before closing.
 * invoke looks the sequence up under a lock and calls inputdata outside it. Data for an
 * unregistered sequence is dropped.
 */
package com.mm.pc.player;

import com.dh.DpsdkCore.fMediaDataCallback;

import java.util.HashMap;
import java.util.Map;

public class DSSPlayerInvoker implements fMediaDataCallback{
	private static DSSPlayerInvoker instance;
	
	/**
	 * One static map is shared by all players; adding an existing sequence replaces the earlier
	 * player.
	 */
	protected static Map<Integer, StreamPlayer> allDSSPlayer = new HashMap<Integer, StreamPlayer>();
	private static byte[] allDSSPlayerLock = new byte[0];
	
	public static DSSPlayerInvoker instance(){
		if(instance == null){
			instance = new DSSPlayerInvoker();
		}
		return instance;
	}
	
	@Override
	public void invoke(int pDLLHandle, int Seq, int nMediaType, byte[] CallerID,
			int nParam, byte[] pBuf, int nLength) {
		StreamPlayer dssPlayer = null;
		synchronized(allDSSPlayerLock){
			if(allDSSPlayer.containsKey(Seq)){
				dssPlayer = allDSSPlayer.get(Seq);
			}
		}
		
		if(dssPlayer != null){
			dssPlayer.inputdata(pBuf, nLength);
		}
	}
	
	public void addListener(int seq, StreamPlayer dssPlayer){
		synchronized(allDSSPlayerLock){
			allDSSPlayer.put(seq, dssPlayer);
		}
	}
	
	public void removeListener(int seq){
		synchronized(allDSSPlayerLock){
			if(allDSSPlayer.containsKey(seq)){
				allDSSPlayer.remove(seq);
			}
		}
	}

}
