// Stand-in for the play SDK's (a renderer's) callback interfaces and frame-info classes, with the
// members that the players use. IPlaySDK calls them.
package com.company.PlaySDK;

public class IPlaySDKCallBack {

	/** Called once per decoded frame; nReserved2 is the count of bytes still buffered. */
	public interface fCBDecode {
		void invoke(int nPort, FRAME_DECODE_INFO pstFrameDecInfo, FRAME_INFO_EX frameInfo, long nReserved2);
	}

	/** Recording to a file failed; the recording has ended. */
	public interface fRecordErrorCallBack {
		void invoke(int nPort, long pUserData);
	}

	/** The first and last frame times of an opened file (epoch seconds), 0 and 0 without frames. */
	public interface fFileTimeDoneCBFun {
		void invoke(int nPort, int nStarTime, int nEndTime, long pUserData);
	}

	/** Play reached the end of an opened file. */
	public interface fpFileEndCBFun {
		void invoke(int nPort, long pUserData);
	}

	/** The decoded picture; the players read none of its members. */
	public static class FRAME_DECODE_INFO {
	}

	/** What a frame carries: its type (0 video, 1 audio), date fields, width and height. */
	public static class FRAME_INFO_EX {
		public int nFrameType;
		public int nYear;
		public int nMonth;
		public int nDay;
		public int nHour;
		public int nMinute;
		public int nSecond;
		public int nWidth;
		public int nHeight;
	}
}
