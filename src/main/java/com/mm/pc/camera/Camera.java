/*
 * Abstract base for camera descriptions. It holds a vendor code that defaults to MANUFACTORY_DAHUA
 * and leaves the identifying string to subclasses.
 */
package com.mm.pc.camera;

public abstract class Camera {

	public static final int MANUFACTORY_DAHUA = 1;
	public static final int MANUFACTORY_HIKVISION = 2;

    /**
     * Stream type codes; the subclasses here store stream type as a plain int with no check
     * against these.
     */
    public static final int STREAM_TYPE_MAIN = 1;
    public static final int STREAM_TYPE_SUB1 = 2;
	
	private int manufactory = MANUFACTORY_DAHUA;
	
	// for quick identify a camera in different situation
	public abstract String getIdentifyValue();
	
	public int getManufactory() {
		return manufactory;
	}

	public void setManufactory(int manufactory) {
		this.manufactory = manufactory;
	}

}
