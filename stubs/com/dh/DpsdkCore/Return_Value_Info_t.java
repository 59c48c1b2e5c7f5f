// Platform SDK stand-in (see IDpsdkCore): the value a call hands back, here a stream's sequence.
package com.dh.DpsdkCore;

public class Return_Value_Info_t {
	public int nReturnValue;
}
