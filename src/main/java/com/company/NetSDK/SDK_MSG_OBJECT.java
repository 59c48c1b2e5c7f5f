package com.company.NetSDK;

//OBJECT信息
public class SDK_MSG_OBJECT {
    public int           nObjectID;          //the id of the object
    /**
     * The fixed byte buffers are allocated further down this class.
     */
    public byte[]        szObjectType;//[128]; //the type of the object, humanface pedestrian etc.
    /**
     * The value spans 0 to 255, with higher meaning a more precise detection.
     */
    public int           nConfidence;        //the degree of confidence which means the precise degree of detection,[0,255]
    public byte          byTimeType;         //本地时间还是UTC时间:0 本地时间 1 UTC时间
    public int        dwCurrentSequence;  //current sequence,the key of object.
    public int        dwBeginSequence;    //begin sequence
    public int        dwEndSequence;      //end sequence
    /**
     * The offsets are longs so they can hold large file positions.
     */
    public long         nBeginFileOffset;   //begin file offset
    public long         nEndFileOffset;     //end file offset
    public int           nAction;            //0:Appear, 1:Move, 2:Stay, 3:Remove, 4:Disappear,
                                                   //5:Split, 6:Merge, 7:Rent, 8:Hide, 9:Peccancy, 10:Change
    public SDK_RECT         BoundingBox;        //the bounding box of object in the picture,relative coordinate system
    public SDK_POINT        Center;             //the center point of the object in the picture,relative coordinate system
    /**
     * Only the first nPolygonNum of the 16 contour points hold data, so it should never exceed 16.
     */
    public int           nPolygonNum;        //the number of polygon which means the how many points the polygon has,  
    public SDK_POINT        Contour[];//[16]; //the outline of the object in the picture,relative coordinate system 
    public byte[]           szText;//[128];     //golbal text attached to moving target
    public boolean           bPicEnble;          //the picture information is enable or not 
    public SDK_PIC_INFO      stPicInfo;          //the picture information of the object in the picture
    public NET_TIME_EX       stuCurrentTime;     //current time
    public NET_TIME_EX       stuStartTime;       //start time
    public NET_TIME_EX       stuEndTime;         //end time
    public byte[]        szObjectSubType;//[64];  //object subType
    public boolean           bShotFrame;         //is it snapped
    public int           rgbaMainColor;      //main color in RGBA
    /**
     * The original and sign boxes read as zero when absent or not enabled.
     */
    public SDK_RECT         stuOriginalBoundingBox;  //original bounding box. if none, Value is 0
    public SDK_RECT         stuSignBoundingBox;  //bounding box in original image, if not enble, Value is 0
    public boolean           bColor;       // whether to have color ,true = 有颜色,  false = 无颜色
    /**
     * Each similarity array holds eight bytes, one per colour slot.
     */
    public byte[]          byColorSimilar;//[8]; //color similarity, data from object detect 
    public byte[]          byUpperBodyColorSimilar;//[8]; //upper body color similarity
    public byte[]          byLowerBodyColorSimilar;//[8]; //lower body color similarity
	
    public SDK_MSG_OBJECT(){
		// All sixteen contour points are created in the loop below, so none is null.
		Contour = new SDK_POINT[16];
	
		BoundingBox = new SDK_RECT();
		Center = new SDK_POINT();
		szText = new byte[128];
		stPicInfo = new SDK_PIC_INFO();
		stuCurrentTime = new NET_TIME_EX();
		stuStartTime = new NET_TIME_EX();
		stuEndTime = new NET_TIME_EX();
		stuOriginalBoundingBox = new SDK_RECT();
		stuSignBoundingBox = new SDK_RECT();
		byColorSimilar = new byte[8];
		byUpperBodyColorSimilar = new byte[8];
		byLowerBodyColorSimilar = new byte[8];
	
		for(int i = 0; i < 16; i++){
			Contour[i] = new SDK_POINT();
		}
	
		// The type buffers are allocated last, yet they still exist before the constructor
		// returns.
		szObjectType = new byte[128];
		szObjectSubType = new byte[64];
    }
}
