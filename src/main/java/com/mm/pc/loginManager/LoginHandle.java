package com.mm.pc.loginManager;

import android.util.Log;

import com.mm.android.dahua.utility.LogHelper;
import com.mm.pc.Define;

/**
 * Holds one device login handle with a reference count, online and login state, and the times used
 * to judge failures and idle handles.
 */
public class LoginHandle {

    private long handle; // 登陆句柄
    private int deviceID;
    private int refCount; // 引用计数器
    private LoginOutParam loginResult;

    private boolean isOnLine; // 为true代表设备在线

    private boolean isLoging;
    private boolean isSuccuess;

    /**
     * A zero-length array serves only as the monitor guarding refCount in addRef and release.
     */
    private byte[] refLock = new byte[0];

    // 记录登陆失败的时间
    private long loginFailedTime = 0;

    // 记录引用计数变为0的时间
    private long noRefTime;


    /**
     * Starts the idle clock at construction, so a handle that is never referenced still has a
     * valid no-reference time.
     */
    public LoginHandle() {
        noRefTime = System.currentTimeMillis();
    }

    /**
     * @return the handle
     */
    public long getHandle() {
        return handle;
    }

    /**
     * @param handle the handle to set
     */
    public void setHandle(long handle) {
        this.handle = handle;
    }

    /**
     * @return the loginResult
     */
    public LoginOutParam getLoginResult() {
        return loginResult;
    }

    /**
     * @param loginResult the loginResult to set
     */
    public void setLoginResult(LoginOutParam loginResult) {
        this.loginResult = loginResult;
    }

    /**
     * @return the deviceID
     */
    public int getDeviceID() {
        return deviceID;
    }

    /**
     * @param deviceID the deviceID to set
     */
    public void setDeviceID(int deviceID) {
        this.deviceID = deviceID;
    }

    /**
     * @return the refCount
     */
    public int getRefCount() {
        return refCount;
    }

    /**
     * @param refCount the refCount to set
     */
    public void setRefCount(int refCount) {
        this.refCount = refCount;
    }

    public void addRef() {
        synchronized (refLock) {
            refCount = refCount + 1;
            Log.d("LoginHandle", "ref="+refCount);
            // Building a Throwable on each call records the caller's stack frame in the log at
            // some cost.
            LogHelper.d(Define.TAG_LOGIN_MANAGER_REF, "引用计数加1，ref="+refCount, new Throwable().getStackTrace()[0]);
        }
    }

    /**
     * Decrements under refLock with no lower bound, so unmatched calls drive the count below zero.
     */
    public void release() {
        synchronized (refLock) {
            refCount = refCount - 1;
            // The idle time is stamped only on the exact step to zero; a count that skips past
            // zero leaves the old time.
            if (refCount == 0) {
            	noRefTime = System.currentTimeMillis();
            }
            LogHelper.d(Define.TAG_LOGIN_MANAGER_REF, "引用计数减1，ref="+refCount, new Throwable().getStackTrace()[0]);
        }
    }

    /**
     * @return the isOnLine
     */
    public boolean isOnLine() {
        return isOnLine;
    }

    /**
     * @param isOnLine the isOnLine to set
     */
    public void setOnLine(boolean isOnLine) {
        this.isOnLine = isOnLine;
    }

    /**
     * @return the isLoging
     */
    public boolean isLoging() {
        return isLoging;
    }

    /**
     * @param isLoging the isLoging to set
     */
    public void setLoging(boolean isLoging) {
        this.isLoging = isLoging;
    }

    /**
     * @return the isSuccuess
     */
    public boolean isSuccuess() {
        return isSuccuess;
    }

    /**
     * @param isSuccuess the isSuccuess to set
     */
    public void setSuccuess(boolean isSuccuess) {
        this.isSuccuess = isSuccuess;
    }

	public long getLoginFailedTime() {
		return loginFailedTime;
	}

	public void setLoginFailedTime(long loginFailedTime) {
		this.loginFailedTime = loginFailedTime;
	}

	/**
	 * Stays the construction time until the count first falls back to zero after an addRef.
	 */
	public long getNoRefTime() {
		return noRefTime;
	}

}
