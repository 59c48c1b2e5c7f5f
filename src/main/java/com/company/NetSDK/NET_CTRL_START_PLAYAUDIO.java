package com.company.NetSDK;

// 服务端播放音乐
public class NET_CTRL_START_PLAYAUDIO {
	/**
	 * Fixed 260-character buffer. The path is UTF-8 and must fit inside it.
	 */
	public char[]	szAudioPath = new char[260];							///< 播放的音频文件路径(UTF-8 编码)
}
