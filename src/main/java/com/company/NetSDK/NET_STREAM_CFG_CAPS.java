/*
 * Encoder capabilities for a stream: the supported encode modes, frame-rate and bit-rate limits,
 * audio compression types, resolutions with a maximum frame rate for each, and H264 profile
 * levels. Counters such as nAudioCompressionTypeNum and nResolutionTypeNum report how many entries
 * of the fixed 64-slot arrays carry data. The constructor builds every resolution object so that
 * the arrays can be filled directly.
 */
package com.company.NetSDK;

//编码器属性
public class NET_STREAM_CFG_CAPS {
    public int              dwEncodeModeMask;    	            // 编码模式掩码，值为0表示不支持视频编码，否则支持视频编码。
    public int     				nCifPFrameMaxSize;    	                // CIF分辨率下P帧最大帧率
    public int     				nCifPFrameMinSize;    		        	// CIF分辨率下P帧最小帧率
    public int					nFPSMax;							// 支持的最大帧率
    public int              nMaxBitRateOptions;                     // 最多码流控制选项,例:64*1024就是只支持checking
    public int              nMinBitRateOptions;                     // 最少码流控制选项,例:512*1024就是最少支持到512Kbps
    public int  		    nAudioCompressionTypeNum;     	        // 支持的音频压缩的种类
    public int[]        	nAudioCompressionTypes = new int[64]; 	// 支持的音频编码的种类，见枚举DEV_AUDIO_COMPRESSION_TYPE
    public int  	        nResolutionTypeNum;    	                // 支持的分辨率的种类  (下面的分辨率可以通过cmd nVideoStandard区分PAL/NTSC制式，不受nSteamType的影响)
    public SDK_RESOLUTION_INFO[] stuResolutionTypes = new SDK_RESOLUTION_INFO[64];   // 支持的分辨率种类(通用)
    /**
     * Parallel to the 64 resolution slots above: entry i holds the maximum frame rate for
     * resolution entry i.
     */
    public int[] 			nResolutionFPSMax = new int[64];        //支持的编码类型下 nResolutionTypes[i] 对应的最大帧率

    public int              nH264ProfileRankNum;                    // 支持H264Profile的种类
    public byte[] 			bH264ProfileRank = new byte[4];         // H264Profile等级，1: Baseline, 2: Main Profile, 3: High Profile，见枚举
                                                                    // H264_S_PROFILE_RANK

    public SDK_RESOLUTION_INFO[][]    stuIndivResolutionTypes; // 支持的分辨率种类(单个码流)

    /**
     * Creates each SDK_RESOLUTION_INFO so that the shared 64-entry list and all 16 per-stream
     * lists of 64 are non-null before use.
     */
    public NET_STREAM_CFG_CAPS(){
        for (int i = 0; i < 64; i++){
            stuResolutionTypes[i] =  new SDK_RESOLUTION_INFO();
        }
        // The field has no initializer, so it is allocated here as 16 rows of 64, one row per
        // single stream.
        stuIndivResolutionTypes = new SDK_RESOLUTION_INFO[16][64];
        for (int i = 0; i < 16; i ++){
            for (int j = 0; j < 64; j++) {
                stuIndivResolutionTypes[i][j] = new SDK_RESOLUTION_INFO();
            }
        }
    }

}
