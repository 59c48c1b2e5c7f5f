package com.company.NetSDK;

/******************************************************************************
* 对应XML配置的枚举项
*  <root version="2.0">
*    <mode>
*      <a name="场景模式">
*           <item val="室外" tip="0" />   //场景模式-室外
*       <item val="室内" tip="1" />  	   //场景模式-室内
*       <item val="全景" tip="2" />		  	   //场景模式-全景
*       <item val="实时" tip="3" />			   //场景模式-实时
*     </a>   
*   </mode>   
* </root>
******************************************************************************/

public class NET_SCENE_MODE {
	/**
	 * These values are shifted by one from the XML tip numbers, since 0 means unknown and outdoor
	 * (tip 0) is 1.
	 */
	public static final int NET_SCENE_MODE_UNKNOWN	=   0;        		  //未知    
	public static final int NET_SCENE_MODE_OUTDOOR	=	1;				  //室外   
	public static final int NET_SCENE_MODE_INDOOR	=	2;				  //室内 		
	public static final int NET_SCENE_MODE_WHOLE	= 	3;			      //全景 
	public static final int NET_SCENE_MODE_RIGHTNOW	=   4;			      //实时
}
