/*
 * Maps each concrete Camera subtype to its matching IPlayer implementation. It then sets the
 * window index, camera and listener on the new player before handing it back.
 */
package com.mm.pc.player;

import com.mm.pc.camera.Camera;
import com.mm.pc.camera.DSSPlaybackCamera;
import com.mm.pc.camera.DSSRealTimeCamera;
import com.mm.pc.camera.DirectPlaybackCamera;
import com.mm.pc.camera.DirectRealTimeCamera;
import com.mm.pc.camera.FileCamera;
import com.mm.pc.camera.RTSPCamera;

/**
* player与camera关联
*/
public class PlayerFactory {
	
	public static IPlayer createPlayer(Camera camera,
			IPlayerListener playerListener) {
		return createPlayer(camera, playerListener, -1);
	}
	
	public static IPlayer createPlayer(Camera camera,
			IPlayerListener playerListener, int index) {
		
		// Stays null for a camera of any other type, or for a null camera, since instanceof is
		// false for null; callers then get null back.
		IPlayer player = null;
		
		// The first matching branch wins, so a camera that is an instance of more than one of
		// these types gets the earliest player.
		if (camera instanceof DSSRealTimeCamera) {
			player = new DSSRealTimePlayer();
		} else if (camera instanceof DSSPlaybackCamera) {
			player = new DSSPlaybackPlayer();
		} else if (camera instanceof DirectRealTimeCamera) {
			player = new DirectRealTimePlayer();
		} else if (camera instanceof DirectPlaybackCamera) {
			player = new DirectPlayBackPlayer();
		} else if (camera instanceof FileCamera) {
			player = new FilePlayer();
		} else if(camera instanceof RTSPCamera){
			RTSPCamera rtspCamer = (RTSPCamera)camera;
			boolean isPlayBack = rtspCamer.isPlayBack();
			// All RTSP cameras use one player class, and the camera's playback flag picks the
			// stream type; isPlayBack() true gives STREAM_TYPE_PLAYBACK (1).
			int streamType = isPlayBack?RtspPlayer.STREAM_TYPE_PLAYBACK:RtspPlayer.STREAM_TYPE_REAL;
			player = new RtspPlayer(streamType);
		}
		if (player != null) {
			// Index, camera and listener are set only on a created player, and before it is
			// returned, so the caller receives it fully wired.
			player.setIndex(index);
			player.setCamera(camera);
			player.setPlayerListener(playerListener);
		}
		return player;
	}

}
