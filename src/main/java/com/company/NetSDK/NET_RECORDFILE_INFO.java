package com.company.NetSDK;

public class NET_RECORDFILE_INFO {
    public int        ch;

    /**
     * Fixed 128-char buffer; the name ends at the first zero char, not at the array end.
     */
    public char        filename[] = new char[128];//char

    public int  /*DWORD*/    size;

    public NET_TIME        starttime = new NET_TIME();

    public NET_TIME        endtime = new NET_TIME();

    public int        driveno;

    public int        startcluster;

    public byte       nRecordFileType;             //文件类型
    /*是否带有效小时段标记*/
    public byte        bHint;                       //小时段为占 24 bit, 7 时~9 时有效标记为 00000000000000000000001110000000b

    public byte       bRecType;                    //录像模式, 包含定时、动检、报警、强制动检(是否只与动检录像有关?), 录像模式代号请参见 REC_MODE_TYPE 定义

    public byte       bImportantRecID;             //重要录像索引编号, 若值非零表示本时间段内有重要录像, 可以调 用重要录像查询接口根据索引编号查找相关信息
}
