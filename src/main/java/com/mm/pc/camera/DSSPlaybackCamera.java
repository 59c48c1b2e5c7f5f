/*
 * Holds a platform camera's playback request as plain fields; each setter stores its argument as
 * given, with no check that beginTime comes before endTime or that the record files match the
 * record resource.
 */
package com.mm.pc.camera;

import java.util.List;

/**
 * A platform camera played back from beginTime to endTime, by time (record resource 2) or by its
 * record files (record resource 3).
 */
public class DSSPlaybackCamera extends DSSCamera {

	private Time beginTime;
	private Time endTime;
	private int recordResource;
	private int requestMode;
	/**
	 * The setter keeps the caller's list reference, so later changes to that list show through
	 * here.
	 */
	private List<RecordFile> recordFiles;

	public Time getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(Time beginTime) {
		this.beginTime = beginTime;
	}

	public Time getEndTime() {
		return endTime;
	}

	public void setEndTime(Time endTime) {
		this.endTime = endTime;
	}

	public int getRecordResource() {
		return recordResource;
	}

	public void setRecordResource(int recordResource) {
		this.recordResource = recordResource;
	}

	public int getRequestMode() {
		return requestMode;
	}

	public void setRequestMode(int requestMode) {
		this.requestMode = requestMode;
	}

	public List<RecordFile> getRecordFiles() {
		return recordFiles;
	}

	public void setRecordFiles(List<RecordFile> recordFiles) {
		this.recordFiles = recordFiles;
	}

	/**
	 * Identifies the camera by its toString, which this class inherits and does not build from the
	 * playback fields.
	 */
	@Override
	public String getIdentifyValue() {
		return this.toString();
	}
}
