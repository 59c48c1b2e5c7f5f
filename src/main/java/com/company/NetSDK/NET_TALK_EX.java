package com.company.NetSDK;

public class NET_TALK_EX {
    public int nChannel;      // 语音对讲通道
    /**
     * Zero selects the default port 5800; zero nWaitTime below falls back to 1000 ms.
     */
    public int nAudioPort;    // 端口为0则默认从5800分配端口
    public int nWaitTime;     // 等待设备响应连接超时时间,单位毫秒(ms), 为0默认使用1000ms;
}
