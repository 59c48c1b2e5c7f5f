package com.mm.pc.camera;

/**
 * A local file of recorded frames, played by FilePlayer.
 */
public class FileCamera extends Camera {

	private String filePath;

	public FileCamera(String filePath) {
		this.filePath = filePath;
	}

	public String getFilePath() {
		return filePath;
	}

	@Override
	public String getIdentifyValue() {
		return filePath;
	}

	@Override
	public String toString() {
		return "FileCamera [filePath=" + filePath + "]";
	}
}
