package com.company.NetSDK;

public class NET_SYNOPSISFILE_INFO {
    public int        nTaskID;                            // 任务ID
    public char  	 szFileName[] = new char[260];				   // 录像文件
    public byte         bFileType;					   // 录像文件状态
    /**
     * Mode 1 makes the offset, length and time fields below ignored.
     */
    public byte         byMode;				               // 模式: 0-按任务ID,查询当前任务ID对应的录像文件信息
    //    1-所有,后面条件无效。查询所有的录像文件信息
    //    2-不带条件,时间关系略过,查询所有正在生成的录像文件信息
    //    其它(包括0xff): 不执行(nTaskID外的其它条件查询辅助,0-255)
    //                    暂定不排序(查询结果排序模式: 1-升序(Ascending), 2-降序(Descending))
    public byte                      bReserved[] = new byte[2];
    /**
     * Offsets and length are in KB, so 2048 means 2 MB.
     */
    public int 					       nStartFileOffset;                       // 起始文件偏移,byMode为1,忽略 (单位: KB)
    public int 					       nEndFileOffset; 		                   // 结束文件偏移,byMode为1,忽略 (单位: KB)
    public int 					       nFileLength; 		                   // 文件长度,byMode为1,忽略 (单位: KB)
    public NET_TIME				       stuStartTime = new NET_TIME(); 			       // 查询开始时间,byMode为1,忽略
    public NET_TIME				       stuEndTime = new NET_TIME(); 			           // 查询截至时间,byMode为1,忽略
}
