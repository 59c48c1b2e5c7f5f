package com.mm.pc.camera;

/**
 * One record file of a platform camera: its index and time range.
 */
public class RecordFile {

	/**
	 * The file's number among the camera's record files. The example's first file is 0.
	 */
	private int index;
	private Time beginTime;
	private Time endTime;

	public RecordFile(int index, Time beginTime, Time endTime) {
		this.index = index;
		this.beginTime = beginTime;
		this.endTime = endTime;
	}

	public int getIndex() {
		return index;
	}

	public Time getBeginTime() {
		return beginTime;
	}

	public Time getEndTime() {
		return endTime;
	}
}
