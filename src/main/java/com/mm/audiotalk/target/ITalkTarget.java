package com.mm.audiotalk.target;

/**
 * The other side of an audio talk. The caller hands one to AudioTalker, which passes its
 * JSON description to the talk component.
 */
public interface ITalkTarget {

	/**
	 * In the example, the target's JSON gives ip, port, user and password.
	 */
	String toJsonString();
}
