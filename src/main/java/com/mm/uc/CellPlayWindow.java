/*
 * A RelativeLayout cell that stacks a video surface, a centred progress bar, three centred buttons
 * (open, replay, refresh) and ten overlay images for pan directions and zoom. All of these views
 * are built in the constructor, but they become children only on the first initCellPlayWindow
 * call. Button clicks and surface events are passed up to the owning CellWindow. Pictures and
 * backgrounds come from the IResource. Fling and zoom events briefly show the matching overlay,
 * and a Handler hides it again after mImageShowTime milliseconds.
 */
package com.mm.uc;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.mm.uc.IResource.ResourceType;
import com.mm.uc.IWindowListener.ControlType;
import com.mm.uc.IWindowListener.Direction;
import com.mm.uc.IWindowListener.ZoomType;

public class CellPlayWindow extends RelativeLayout {
	/**
	 * Set by the first initCellPlayWindow call so that the children are added only once. Later
	 * calls only reset layout and visibility, and showDefaultView does nothing until this flag is
	 * true.
	 */
	private boolean mInitFlag	= false;
	/**
	 * Created on the constructing thread's Looper, and used only to post the delayed hiding of
	 * overlay images.
	 */
	final Handler handler = new Handler();    
 	/**
 	 * Milliseconds that a direction or zoom overlay stays visible before its posted runnable makes
 	 * it INVISIBLE again.
 	 */
 	private int mImageShowTime 	= 500;
 	private IResource mResource;
 	private CellWindow mParent;
 	private IMessage mMessage;
	private ImageView mOutImage;
	private ImageView mInImage;
	private ImageView mLeftImage; 
	private ImageView mLeftUpImage;
	private ImageView mLeftDownImage;
	private ImageView mRightImage;
	private ImageView mRightUpImage;
	private ImageView mRightDownImage;
	private ImageView mUpImage;
	private ImageView mDownImage;
 	private ImageView mReflashView;
 	private ImageView mReplayView;
 	private ImageView mOpenView;
 	private CellSurfaceView mCellSurfaceView;
 	private ProgressBar mProgressBar;
    public CellPlayWindow(Context context, IResource res, CellWindow win){
    	super(context);
    	mResource 		= res;
    	mParent 		= win;
    	mMessage 		= win.getEventHandle();
    	mOutImage       = new ImageView(getContext());
    	mInImage		= new ImageView(getContext());
    	mLeftImage		= new ImageView(getContext());
    	mLeftUpImage	= new ImageView(getContext());
    	mLeftDownImage	= new ImageView(getContext());
    	mRightImage		= new ImageView(getContext());
    	mRightUpImage	= new ImageView(getContext());
    	mRightDownImage = new ImageView(getContext());
    	mUpImage		= new ImageView(getContext());
    	mDownImage		= new ImageView(getContext());
    	mReflashView	= new ImageView(getContext());
    	// Each of the three centred buttons sends its own ControlType to the parent CellWindow
    	// through onControlClick.
    	mReflashView.setOnClickListener(new OnClickListener() {
             @Override
             public void onClick(View v) {    		
            	 onControlClick(ControlType.Control_Reflash);
             }
         }); 
    	mReplayView		= new ImageView(getContext());
    	mReplayView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {    		
           	 onControlClick(ControlType.Control_Replay);
            }
        });
    	mOpenView		= new ImageView(getContext());
    	mOpenView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {    		
           	 onControlClick(ControlType.Control_Open);
            }
        });
    	// The surface view is given this window so that its surface callbacks and its background
    	// lookups through getCusResource reach back here.
    	mCellSurfaceView= new CellSurfaceView(getContext(),this);
    	mProgressBar 	= new ProgressBar(getContext());
    }   
  
    public IResource getCusResource(){
		return mResource;
    }
    
	public void playVideo(){
		//正式播出的时候把开始按钮去掉
		hideOpenBtn();
		// Needed because initCellPlayWindow adds the surface view as GONE.
		mCellSurfaceView.setVisibility(View.VISIBLE);
		mCellSurfaceView.playVideo();
	}
	
	public void stopVideo(){
		mCellSurfaceView.stopVideo();
	}
	
	public void onControlClick(ControlType control){
		mParent.onControlClick(control);
	}
	
	/**
	 * After the first initialisation, initCellPlayWindow takes its else branch. That branch resets
	 * layout and visibility but does not reapply control images or the window background, so the
	 * new resource's pictures are not loaded here.
	 */
	public void reInit(IResource res,IMessage handler){
		this.mResource = res;
		this.mMessage  = handler;
		
		initCellPlayWindow();
	}
	
	protected void showFocus(){	
		mCellSurfaceView.setVisibility(View.VISIBLE);
		mCellSurfaceView.showCellWindow();
		mCellSurfaceView.showFocus();
		// On SDK versions below KITKAT, the controls are raised again after the surface is shown.
		// Each bringToFront moves a child to the end of the child order, so the replay button ends
		// up topmost.
		if (Build.VERSION.SDK_INT<Build.VERSION_CODES.KITKAT){
			mReflashView.bringToFront();
			mOpenView.bringToFront();
			mProgressBar.bringToFront();
			mReplayView.bringToFront();
		}
	}
	
	protected void lostFocus(){
		mCellSurfaceView.lostFocus();
	}
	
	protected void showCellWindow(){
		mCellSurfaceView.setVisibility(View.VISIBLE);
		mCellSurfaceView.showCellWindow();
	}
	
	protected void hidPlayWindow(){
		mCellSurfaceView.setVisibility(View.GONE);
		mCellSurfaceView.hidePlayWindow();
	}
	
	public SurfaceView getSurfaceView(){
		return mCellSurfaceView.getSurfaceView();
	}
	
	public void onSurfaceCreated(SurfaceHolder holder){
		mParent.onSurfaceCreated(holder);
	}
	
	public void onSurfaceChanged(SurfaceHolder holder, int width, int height){
		mParent.onSurfaceChanged(holder,width,height);
	}
	
	public int getImageSize(){
		
		// Overlay edge length is one sixth of the shorter side, using integer division. For
		// example, a 600x400 cell gives 400/6 = 66. Before layout both sides are 0, so the result
		// is 0.
		return getHeight()>getWidth() ?  getWidth()/6 :  getHeight()/6;
	}
	
	/**
	 * Must run once before the cell is used, because only the first call attaches the surface,
	 * buttons, progress bar and overlays. Every call ends with the buttons in the idle state: open
	 * visible, everything else hidden, and video stopped.
	 */
	public void initCellPlayWindow(){
		if (!mInitFlag){
			mInitFlag = true;
			LayoutParams lwp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);		
			mCellSurfaceView.setLayoutParams(lwp);
			mCellSurfaceView.setVisibility(View.GONE);
			// One centred WRAP_CONTENT params object is shared by refresh, open, replay and the
			// progress bar, so all four sit stacked at the centre. A rule added to this object
			// moves all of them.
			lwp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);	
			lwp.addRule(RelativeLayout.CENTER_HORIZONTAL);			
			lwp.addRule(RelativeLayout.CENTER_VERTICAL);	
			mReflashView.setLayoutParams(lwp);
			mReflashView.setVisibility(View.GONE);
			mResource.setControlImage(IResource.ResourceType.Reflash_Image, mReflashView);
			
			mOpenView.setLayoutParams(lwp);
			mOpenView.setVisibility(View.VISIBLE);
			mResource.setControlImage(IResource.ResourceType.Open_Image, mOpenView);
			
			mReplayView.setLayoutParams(lwp);
			mReplayView.setVisibility(View.GONE);
			mResource.setControlImage(IResource.ResourceType.Replay_Image, mReplayView);
			
			mProgressBar.setVisibility(View.GONE);
			mProgressBar.setLayoutParams(lwp);
			
			// The addView order sets stacking: the surface is at the bottom, then progress, open,
			// replay and refresh. The overlays added later by initCloudControl sit above all of
			// these.
			addView(mCellSurfaceView);
			addView(mProgressBar);
			addView(mOpenView);
			addView(mReplayView);
			addView(mReflashView);
			
			mResource.setPlayWinBackground(this);
			
			initCloudControl();
			
			// Lifts the open button back above the overlay images that initCloudControl has just
			// added.
			mOpenView.bringToFront();
		} else {
			// A repeated call restores the same idle layout but leaves the surface view's
			// visibility and all control images as they were.
			LayoutParams lwp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);		
			mCellSurfaceView.setLayoutParams(lwp);
			lwp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);	
			lwp.addRule(RelativeLayout.CENTER_HORIZONTAL);			
			lwp.addRule(RelativeLayout.CENTER_VERTICAL);	
			mReflashView.setLayoutParams(lwp);
			mReflashView.setVisibility(View.GONE);
			
			mOpenView.setLayoutParams(lwp);
			mOpenView.setVisibility(View.VISIBLE);
			
			mReplayView.setLayoutParams(lwp);
			mReplayView.setVisibility(View.GONE);
			
			mProgressBar.setVisibility(View.GONE);
			mProgressBar.setLayoutParams(lwp);
			mOpenView.bringToFront();
		}
		// Runs on both branches. The one-pixel padding on every side insets all children, leaving
		// a thin border where this layout's own background shows.
		this.setPadding(1, 1, 1, 1);
		// Marks the surface as not playing and repaints its idle background according to focus.
		mCellSurfaceView.stopVideo();
	}

	/**
	 * Restores the idle layout in the same way as initCellPlayWindow's else branch. Before the
	 * first initialisation the views have no parent, so the method skips all of this.
	 */
	public void showDefaultView(){
		if (mInitFlag){			
			LayoutParams lwp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);		
			mCellSurfaceView.setLayoutParams(lwp);
			lwp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);	
			lwp.addRule(RelativeLayout.CENTER_HORIZONTAL);			
			lwp.addRule(RelativeLayout.CENTER_VERTICAL);	
			mReflashView.setLayoutParams(lwp);
			mReflashView.setVisibility(View.GONE);
			
			mOpenView.setLayoutParams(lwp);
			mOpenView.setVisibility(View.VISIBLE);
			
			mReplayView.setLayoutParams(lwp);
			mReplayView.setVisibility(View.GONE);
			
			mProgressBar.setVisibility(View.GONE);
			mProgressBar.setLayoutParams(lwp);
			mOpenView.bringToFront();
		}
	}
	
	/**
	 * Each addCloud method pins its image to an edge, a corner or the whole cell, starts it
	 * INVISIBLE, loads its picture from the resource and adds it as a child. initCloudControl
	 * calls each one once; adding the same ImageView a second time would throw
	 * IllegalStateException because it already has a parent.
	 */
	public void addCloudLeftImage(){	
		LayoutParams lwp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lwp.addRule(RelativeLayout.CENTER_VERTICAL);
		lwp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);	
		mLeftImage.setLayoutParams(lwp);
		mLeftImage.setVisibility(View.INVISIBLE);	
		mResource.setControlImage(IResource.ResourceType.Cloud_LeftImage, mLeftImage);
		addView(mLeftImage);
	}
	
	public void addCloudRightImage(){
		LayoutParams lwp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lwp.addRule(RelativeLayout.CENTER_VERTICAL);
		lwp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mRightImage.setLayoutParams(lwp);
		mRightImage.setVisibility(View.INVISIBLE);
		mResource.setControlImage(IResource.ResourceType.Cloud_RightImage, mRightImage);
		addView(mRightImage);
	}
	
	public void addCloudUpImage(){
		LayoutParams lwp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lwp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lwp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		mUpImage.setLayoutParams(lwp);
		mUpImage.setVisibility(View.INVISIBLE);
		mResource.setControlImage(IResource.ResourceType.Cloud_UpImage, mUpImage);
		addView(mUpImage);		
	}
	
	public void addCloudDownImage(){
		LayoutParams lwp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lwp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lwp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);		
		mDownImage.setLayoutParams(lwp);
		mDownImage.setVisibility(View.INVISIBLE);
		mResource.setControlImage(IResource.ResourceType.Cloud_DownImage, mDownImage);
		addView(mDownImage);
	}
	public void addCloudLeftUpImage(){
		LayoutParams lwp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lwp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lwp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		mLeftUpImage.setLayoutParams(lwp);
		mLeftUpImage.setVisibility(View.INVISIBLE);
		mResource.setControlImage(IResource.ResourceType.Cloud_LeftUpImage, mLeftUpImage);
		addView(mLeftUpImage);
	}
	
	public void addCloudLeftDownImage(){
		LayoutParams lwp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lwp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lwp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mLeftDownImage.setLayoutParams(lwp);
		mLeftDownImage.setVisibility(View.INVISIBLE);
		mResource.setControlImage(IResource.ResourceType.Cloud_LeftDownImage, mLeftDownImage);
		addView(mLeftDownImage);
	}
	
	public void addCloudRightUpImage(){
		LayoutParams lwp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lwp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lwp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		mRightUpImage.setLayoutParams(lwp);
		mRightUpImage.setVisibility(View.INVISIBLE);
		mResource.setControlImage(IResource.ResourceType.Cloud_RightUpImage, mRightUpImage);
		addView(mRightUpImage);
	}
	
	public void addCloudRightDownImage(){
		LayoutParams lwp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lwp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lwp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mRightDownImage.setLayoutParams(lwp);
		mRightDownImage.setVisibility(View.INVISIBLE);
		mResource.setControlImage(IResource.ResourceType.Cloud_RightDownImage, mRightDownImage);
		addView(mRightDownImage);
	}
	
	/**
	 * The zoom-in and zoom-out images fill the whole cell instead of sitting at an edge.
	 */
	public void addCloudInImage(){
		LayoutParams lwp = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		mInImage.setLayoutParams(lwp);
		mInImage.setVisibility(View.INVISIBLE);
		mResource.setControlImage(IResource.ResourceType.Cloud_InImage, mInImage);
		addView(mInImage);
	}
	
	public void addCloudOutImage(){
		LayoutParams lwp = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		mOutImage.setLayoutParams(lwp);
		mOutImage.setVisibility(View.INVISIBLE);
		mResource.setControlImage(IResource.ResourceType.Cloud_OutImage, mOutImage);
		addView(mOutImage);
	}
	
	/**
	 * Reloads the picture, shows it on top and posts its hiding. If this is called again within
	 * the delay, each call posts its own runnable, so the image disappears mImageShowTime after
	 * the first call rather than the last.
	 */
	public void showCloudOutImage(){		
		mResource.setControlImage(IResource.ResourceType.Cloud_OutImage, mOutImage);
		mOutImage.setVisibility(View.VISIBLE);
		mOutImage.bringToFront();
		handler.postDelayed(new Runnable() {   
	          public void run() {   
	        	  mOutImage.setVisibility(View.INVISIBLE);       
	          }   
	        }, mImageShowTime);
	}
	
	public void showCloudInImage(){	
		mResource.setControlImage(IResource.ResourceType.Cloud_InImage, mInImage);
		mInImage.setVisibility(View.VISIBLE);
		mInImage.bringToFront();
		handler.postDelayed(new Runnable() {   
	          public void run() {   
	        	  mInImage.setVisibility(View.INVISIBLE);       
	          }   
	        }, mImageShowTime);
	}
	
	/**
	 * The cast requires the image to already hold RelativeLayout params, which the addCloud
	 * methods give it. setLayoutParams runs only when the width or height differs from
	 * getImageSize, which avoids a relayout when the size is unchanged.
	 */
	public void setImageViewSize(ImageView image){
		LayoutParams lwp = (LayoutParams)image.getLayoutParams();
		if ((lwp.width != getImageSize()) ||
				(lwp.height != getImageSize())){
			lwp.width  = getImageSize();
			lwp.height = getImageSize();			
			image.setLayoutParams(lwp);
		}
	}
	
	//设置方向控制图片
	public void showImage(ResourceType type,final ImageView image){	
		//hideAllImage
		hideAllCloudImage();

		// The other direction images are hidden first so only one arrow shows at a time. The image
		// parameter is final so that the posted runnable can hide it later.
		mResource.setControlImage(type, image);
		image.setVisibility(View.VISIBLE);
		image.bringToFront();
		handler.postDelayed(new Runnable() {   
	          public void run() {   
	        	  image.setVisibility(View.INVISIBLE);       
	          }   
	        }, mImageShowTime);
	}
	
	/**
	 * Covers only the eight direction images; the zoom in and out images are left alone. Only
	 * images that are currently VISIBLE are changed.
	 */
	public void hideAllCloudImage(){
		if (mLeftImage.getVisibility() == View.VISIBLE){
			mLeftImage.setVisibility(View.INVISIBLE);
		}
		if (mLeftDownImage.getVisibility() == View.VISIBLE){
			mLeftDownImage.setVisibility(View.INVISIBLE);
		}
		if (mLeftUpImage.getVisibility() == View.VISIBLE){
			mLeftUpImage.setVisibility(View.INVISIBLE);
		}
		if (mRightImage.getVisibility() == View.VISIBLE){
			mRightImage.setVisibility(View.INVISIBLE);
		}
		if (mRightDownImage.getVisibility() == View.VISIBLE){
			mRightDownImage.setVisibility(View.INVISIBLE);
		}
		if (mRightUpImage.getVisibility() == View.VISIBLE){
			mRightUpImage.setVisibility(View.INVISIBLE);
		}
		if (mUpImage.getVisibility() == View.VISIBLE){
			mUpImage.setVisibility(View.INVISIBLE);
		}
		if (mDownImage.getVisibility() == View.VISIBLE){
			mDownImage.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * This addView order fixes the initial stacking of the overlays: the out image goes on top and
	 * the left image at the bottom, until a show call brings one to the front.
	 */
	public void initCloudControl(){		
		addCloudLeftImage();
		addCloudDownImage();
		addCloudInImage();
    	addCloudLeftDownImage();
    	addCloudLeftUpImage();
    	addCloudRightImage();
    	addCloudRightUpImage();
    	addCloudRightDownImage();
    	addCloudUpImage();
    	addCloudOutImage();
	}
	
	
	/**
	 * Maps each of the eight directions to its image. Any other Direction value is ignored.
	 */
	public void onFling(final Direction direction){
		switch (direction){
		case Up:
			showImage(ResourceType.Cloud_UpImage,this.mUpImage); break;
		case Down:
			showImage(ResourceType.Cloud_DownImage,this.mDownImage);break;
		case Left:
			showImage(ResourceType.Cloud_LeftImage,this.mLeftImage);break;
		case Right:
			showImage(ResourceType.Cloud_RightImage,this.mRightImage);break;
		case Left_up:
			showImage(ResourceType.Cloud_LeftUpImage,this.mLeftUpImage);break;
		case Left_down:
			showImage(ResourceType.Cloud_LeftDownImage,this.mLeftDownImage);break;	
		case Right_up:
			showImage(ResourceType.Cloud_RightUpImage,this.mRightUpImage);break;	
		case Right_down:
			showImage(ResourceType.Cloud_RightDownImage,this.mRightDownImage);break;	
		default:break;
		}
	}
	

	
	/**
	 * Any ZoomType other than ZOOM_IN and ZOOM_OUT shows nothing.
	 */
	public void onZoom(ZoomType type){
		if (type == ZoomType.ZOOM_IN){
			showCloudInImage();
		} else if (type == ZoomType.ZOOM_OUT){
			showCloudOutImage();
		}
	}
	
	/**
	 * Every control is set to GONE rather than INVISIBLE, so it also takes up no layout space.
	 */
	public void hideAllBtn(){
		hideReplayBtn();	
		hideRefreshBtn();
		hideWaitProgress();
		hideOpenBtn();
	}
	
	public void hideReplayBtn(){
		mReplayView.setVisibility(View.GONE);
	}
	
	/**
	 * Each show method also brings its view to the front, so the control appears above the surface
	 * and any overlay image.
	 */
	public void showReplayBtn(){
		mReplayView.setVisibility(View.VISIBLE);
		mReplayView.bringToFront();
	}
	
	public void hideRefreshBtn(){
		mReflashView.setVisibility(View.GONE);
	}
	
	public void showRefreshBtn(){
		mReflashView.setVisibility(View.VISIBLE);
		mReflashView.bringToFront();
	}
	
	public void hideWaitProgress(){
		mProgressBar.setVisibility(View.GONE);
	}
	
	public void showWaitProgress(){
		mProgressBar.setVisibility(View.VISIBLE);
		mProgressBar.bringToFront();
	}
	
	public void hideOpenBtn(){
		mOpenView.setVisibility(View.GONE);	
	}
	
	public void showOpenBtn(){
		mOpenView.setVisibility(View.VISIBLE);
		mOpenView.bringToFront();
	}
}
