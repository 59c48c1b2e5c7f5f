package com.mm.android.stream.client;

/**
 * The play request that RtspClient.play sends; a default one resumes the stream where it was.
 */
public class RtspPlayParam {
}
