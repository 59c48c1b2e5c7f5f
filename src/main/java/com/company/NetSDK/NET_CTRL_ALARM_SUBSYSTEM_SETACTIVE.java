package com.company.NetSDK;

// 设置子系统激活状态
public class NET_CTRL_ALARM_SUBSYSTEM_SETACTIVE {
    
    /**
     * Subsystem channel whose active flag is set by bActive.
     */
    public int nChannelId;               // 子系统通道号    
    public boolean bActive;                    // 激活状态（TRUE :激活， FALSE:未激活）
}
