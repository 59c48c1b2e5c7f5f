// Stand-in for the device SDK's (NetSDK) date and time structure.
package com.company.NetSDK;

public class NET_TIME {
    public int dwYear;      // year
    public int dwMonth;     // month, 1 to 12
    public int dwDay;       // day of the month
    public int dwHour;      // hour, 0 to 23
    public int dwMinute;    // minute
    public int dwSecond;    // second
}
