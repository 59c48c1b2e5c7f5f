/*
 * Writes raw byte buffers to one file. startRecord opens it, each record call appends, and close
 * flushes, closes and drops the stream.
 */
package com.mm.pc;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileRecorder {

	private File file;
	private FileOutputStream fout;

	public void startRecord(String fullFilePath)
			throws FileNotFoundException {
		file = new File(fullFilePath);
		// Opening this way creates the file, or truncates it if it exists.
		fout = new FileOutputStream(file);
	}
	
	public void record(byte[] buf, int offset, int len) throws IOException {
		// Calling record before startRecord or after close throws NullPointerException, because
		// fout is null then.
		fout.write(buf, offset, len);
	}
	
	public void record(byte[] buf, int len) throws IOException{
		fout.write(buf, 0, len);
	}
	
	public void record(byte[] buf) throws IOException {
		fout.write(buf);
	}
	
	public void close() throws IOException{
		fout.flush();
		fout.close();
		file = null;
		fout = null;
	}
	
}
