/*
 * Formats a byte count as text.
 */
package com.mm.pc;

public class MMUtility {

	private static final int K_SIZE = 1024;
	private static final int M_SIZE = 1024*K_SIZE;
	
	/**
	 * Below 1024 it returns the bare number. Otherwise it divides as float: 1536 gives "1.5Kb" and
	 * 2097152 gives "2.0Mb".
	 */
	public static String getSizeDes(int size){
		if(size < K_SIZE){
			return String.valueOf(size);
		}
		if(size >= K_SIZE && size < M_SIZE){
			return (size/1024.0f) + "Kb";
		}
		if(size >= M_SIZE){
			return (size/1024.0f/1024.0f) + "Mb";
		}
		return null;
	}
}
