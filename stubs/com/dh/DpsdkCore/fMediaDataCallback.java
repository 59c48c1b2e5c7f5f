// Platform SDK stand-in (see IDpsdkCore): the callback that receives a stream's data, one chunk a
// call, under the sequence that the stream's request returned; an empty chunk ends a record stream.
package com.dh.DpsdkCore;

public interface fMediaDataCallback {
	void invoke(int pDLLHandle, int nSeq, int nMediaType, byte[] szNodeId, int nParamVal, byte[] szData, int nDataLen);
}
