/*
 * Keeps one shared login session per device id for the network SDK, creating it on first request
 * and logging it out once it has gone unreferenced for too long. Callers ask for a session through
 * getLoginHandle, which reuses an online entry, retries a pending or offline one, or inserts a new
 * entry and logs in through the SDK after the device address is transformed. A background thread
 * started by the constructor scans the map every five seconds and logs out online entries whose
 * reference count has stayed at or below zero for checkNoRefTime. SDK disconnect callbacks are
 * wrapped by inner classes and routed back here, where the login id is mapped to a device id and
 * the disconnect listeners are notified. Before each SDK logout, every logout listener is called
 * for that device.
 */
package com.mm.pc.loginManager;

import android.annotation.SuppressLint;
import android.util.Log;

import com.company.NetSDK.CB_fDisConnect;
import com.company.NetSDK.CB_fHaveReConnect;
import com.company.NetSDK.CB_fSubDisConnect;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_DEVICEINFO;
import com.mm.android.dahua.utility.LogHelper;
import com.mm.android.solution.TransformManager;
import com.mm.android.solution.param.IN_DeviceInfo;
import com.mm.android.solution.param.OUT_DeviceInfo;
import com.mm.pc.Define;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 登陆句柄管理器
 */
@SuppressLint("UseValueOf")
public class LoginHandleManager implements NetEventListener, Runnable {
    /**
     * Volatile so that the unlocked first read in instance sees either null or a fully constructed
     * object.
     */
    static private volatile LoginHandleManager loginHandleManager;
    /**
     * Zero-length array used only as the monitor for creating the singleton.
     */
    static private byte[] instanceLock = new byte[0];
    // 两秒内不重复登录
    private static final long MAX_WAIT_TIME = 2000;

    /**
     * Value is in milliseconds and can be changed through setCheckNoRefTime; the scan thread reads
     * it on each pass.
     */
    private int checkNoRefTime = 60 * 1000; // 检测引用计数最大的时间，超过设定时间，无引用，登出设备

    /**
     * Copy-on-write lists let SDK callback threads and logouts iterate while listeners are added
     * or removed; the add methods skip listeners already present by equals.
     */
    private List<ILogoutListener> logoutListeners = new CopyOnWriteArrayList<ILogoutListener>();
    private List<IDisconnectEventListener> disconnetListeners = new CopyOnWriteArrayList<IDisconnectEventListener>();

    // 登录句柄集合
    private ConcurrentHashMap<Integer, LoginHandle> loginHandles = new ConcurrentHashMap<Integer, LoginHandle>();

    // 登录监听事件
    private ILoginResultListener loginResultListener;

    // 检测设备是否存在，设备引用个数是否为0线程
    private Thread scanSleepHandleThread;

    /**
     * The scan thread starts before the SDK is initialised, and then the three callback adapters
     * are registered with this object as their target. Because construction only happens through
     * instance, Init and the callback registration run once for the singleton.
     */
    private LoginHandleManager() {
        // 单例模式
        scanSleepHandleThread = new Thread(this);
        scanSleepHandleThread.start();

        DeviceDisConnect disConn = new DeviceDisConnect(this);
        INetSDK.Init(disConn);

        DeviceReConnect reConn = new DeviceReConnect(this);
        INetSDK.SetAutoReconnect(reConn);

        DeviceSubDisConnect subDisConn = new DeviceSubDisConnect(this);
        INetSDK.SetSubconnCallBack(subDisConn);
    }

    /**
     * The new value applies from the scan thread's next pass.
     */
    public void setCheckNoRefTime(int value) {
        checkNoRefTime = value;
    }

    /**
     * Double-checked locking: the outer null test avoids the lock once the object exists, and the
     * inner test stops two racing threads from both constructing it and initialising the SDK
     * twice.
     */
    public static LoginHandleManager instance() {
        if (loginHandleManager == null) {
            synchronized (instanceLock) {
                if (loginHandleManager == null) {
                    loginHandleManager = new LoginHandleManager();
                }
            }
        }
        return loginHandleManager;
    }

    public void addLogoutListener(ILogoutListener l) {
        if (!logoutListeners.contains(l)) {
            logoutListeners.add(l);
            LogHelper.d(Define.TAG_LOGIN_MANAGER_LOGOUT_LISTENER, "增加一个登出监听,监听数量：" + logoutListeners.size(), new Throwable().getStackTrace()[0]);
        }
    }

    public void removeLogoutListener(ILogoutListener l) {
        logoutListeners.remove(l);
        LogHelper.d(Define.TAG_LOGIN_MANAGER_LOGOUT_LISTENER, "移除一个登出监听,监听数量：" + logoutListeners.size(), new Throwable().getStackTrace()[0]);
    }

    /**
     * 获取对应的登录句柄
     *
     * @param localDevice 设备
     */
    public LoginHandle getLoginHandle(LoginDevice localDevice) {
        if (localDevice == null) {
            return null;
        }

        boolean isExist = false; // 是否存在
        LoginHandle loginHandle = null;
        synchronized (loginHandles) {
            loginHandle = loginHandles.get(localDevice.getId());
        }
        if (loginHandle != null) {
            isExist = true;
        }
        // Reuse case: a finished, online login is returned as is; nothing here changes the
        // reference count, which is handled separately by addRef.
        if (isExist && !loginHandle.isLoging() && loginHandle.isOnLine()) {
            Log.d(Define.TAG_LOGIN_MANAGER, "登陆成功addRef()：" + localDevice.getDeviceName());
            LogHelper.d("RealplayerManager", "登陆成功addRef()：" + localDevice.getDeviceName(), null);
        } else if (isExist) {
            Log.d(Define.TAG_LOGIN_MANAGER, "再次登录：" + localDevice.getDeviceName());
            loginDevice(loginHandle, localDevice, loginHandle.getLoginResult());
        } else {
            LoginOutParam outParam = null;
            // The lookup runs again under the lock because another thread may have added the entry
            // since the first check. In that case that entry's result object is used.
            synchronized (loginHandles) {
                loginHandle = loginHandles.get(localDevice.getId());
                if (loginHandle == null) {
                    // A new entry is marked as logging in before it is published, so the reuse
                    // branch on other threads does not treat it as ready.
                    loginHandle = new LoginHandle();
                    loginHandle.setDeviceID(localDevice.getId());
                    outParam = new LoginOutParam();

                    loginHandle.setLoginResult(outParam);
                    loginHandle.setLoging(true);

                    loginHandles.put(localDevice.getId(), loginHandle);
                }
                outParam = loginHandle.getLoginResult();
            }
            // Zero means the login failed.
            if (loginDevice(loginHandle, localDevice, outParam) != 0) {
                // Both outcomes pass the stored result object; on failure its emErrorCode holds
                // the transform or SDK error.
                if (loginResultListener != null) {
                    loginResultListener.onLoginResult(true, localDevice, loginHandle.getLoginResult());
                }
                Log.d(Define.TAG_LOGIN_MANAGER, "真正登陆成功：" + localDevice.getDeviceName());
            } else {
                if (loginResultListener != null) {
                    loginResultListener.onLoginResult(false, localDevice, loginHandle.getLoginResult());
                }
                Log.d(Define.TAG_LOGIN_MANAGER, "登陆失败：" + outParam.emErrorCode + localDevice.getDeviceName());
            }
        }

        return loginHandle;
    }

    /**
     * Returns the SDK login id, or 0 on failure, on a suppressed retry or when the entry was
     * removed. The handle lock is held for the whole SDK call, so concurrent logins of the same
     * device run one after the other.
     */
    private long loginDevice(LoginHandle loginHandle, LoginDevice localDevice, LoginOutParam outLoginParam) {
        long loginHandleID = 0;
        synchronized (loginHandle) {
            // 不可能出现loginhandle为null
            synchronized (loginHandles) {
                // A logout may have removed the entry after the caller fetched it; returning 0
                // then avoids logging in a handle that is no longer in the map.
                if (loginHandles.get(localDevice.getId()) == null) {
                    return loginHandleID;
                }
                // A nonzero handle means a login already finished, for example on a thread that
                // took the handle lock first, so it is returned without a new SDK call.
                loginHandleID = loginHandles.get(localDevice.getId()).getHandle();
                if (loginHandleID != 0) {
                    Log.d(Define.TAG_LOGIN_MANAGER, "已登录，不需再次登陆");
                    return loginHandleID;
                }
            }

            long nowTime = System.currentTimeMillis();
            // Example: a failure recorded at 10000 ms followed by a retry at 11500 gives 1500 <
            // 2000, so 0 is returned without contacting the device and the stored result is left
            // unchanged. At 12000 the login is attempted.
            if (nowTime - loginHandle.getLoginFailedTime() < MAX_WAIT_TIME) {
                Log.d(Define.TAG_LOGIN_MANAGER, "登录失败，2秒内不重复登录");
                loginHandleID = 0;
            } else {
                IN_DeviceInfo refInParam = new IN_DeviceInfo();
                refInParam.strDevIP = localDevice.getIp();
                refInParam.nDevPort = Integer.valueOf(localDevice.getPort());
                refInParam.deviceType = localDevice.getDeviceType();
                OUT_DeviceInfo refOutParam = new OUT_DeviceInfo();
                // The transform maps the device's address, port and type to the address, port and
                // capability used for the SDK login. A false result is recorded as a failure with
                // a fixed error code.
                boolean bRet = TransformManager.instance().transform(refInParam, refOutParam);
                if (bRet == false) {
                    outLoginParam.emErrorCode = -2147483308;
                    loginHandle.setHandle(0);
                    // Recording the failure time is what arms the two-second retry suppression
                    // above.
                    loginHandle.setLoginFailedTime(System.currentTimeMillis());
                    loginHandle.setOnLine(false);
                    loginHandle.setLoging(false);
                    loginHandle.setLoginResult(outLoginParam);
                    loginHandleID = 0;
                } else {
                    NET_DEVICEINFO deviceInfo = new NET_DEVICEINFO();

                    Integer nerror = new Integer(0);
                    long lhandle = INetSDK.LoginEx(refOutParam.strDevIP, refOutParam.nDevPort, localDevice.getUserName(), localDevice.getPassWord(),
                            refOutParam.nCap, null, deviceInfo, nerror);
                    if (lhandle != 0) {
                        outLoginParam.emErrorCode = INetSDK.GetLastError();
                        outLoginParam.deviceInfo = deviceInfo;
                        outLoginParam.nDeviceType = localDevice.getDeviceType();
                        loginHandle.setLoginResult(outLoginParam);
                        loginHandle.setHandle(lhandle);
                        loginHandle.setOnLine(true);
                        loginHandle.setLoging(false);

                        // The state listener can veto a login: a nonzero return logs the device
                        // straight out again, records the failure time and stores that code as the
                        // error, so the method returns 0.
                        if (handleStateChangeListener != null) {
                            int nError = handleStateChangeListener.onDeviceRealLogin(loginHandle);
                            if (nError != 0) {
                                // 出错则登出设备
                                outLoginParam.emErrorCode = nError;
                                outLoginParam.deviceInfo = null;
                                loginHandle.setHandle(0);
                                loginHandle.setLoginFailedTime(System.currentTimeMillis());
                                loginHandle.setOnLine(false);
                                loginHandle.setLoging(false);
                                INetSDK.Logout(lhandle);
                                lhandle = 0;
                            }
                        }
                        loginHandleID = lhandle;
                    } else {
                        outLoginParam.emErrorCode = INetSDK.GetLastError();
                        loginHandle.setLoginResult(outLoginParam);
                        loginHandle.setHandle(0);
                        loginHandle.setLoginFailedTime(System.currentTimeMillis());
                        loginHandle.setOnLine(false);
                        loginHandle.setLoging(false);
                        loginHandleID = 0;
                    }
                }
            }
        }
        return loginHandleID;
    }

    /**
     * addRef, release and getRefCount act only on existing entries: an unknown device id is
     * ignored, or reads as 0.
     */
    public void addRef(int deviceID) {
        LoginHandle loginHandle = loginHandles.get(deviceID);
        if (loginHandle != null) {
            loginHandle.addRef();
        }
    }

    public void release(int deviceID) {
        LoginHandle loginHandle = loginHandles.get(deviceID);
        if (loginHandle != null) {
            loginHandle.release();
        }
    }

    public int getRefCount(int deviceID) {
        LoginHandle loginHandle = loginHandles.get(deviceID);
        if (loginHandle == null) {
            return 0;
        } else {
            return loginHandle.getRefCount();
        }
    }

    public void addDisconnectEvent(IDisconnectEventListener l) {
        if (!disconnetListeners.contains(l)) {
            disconnetListeners.add(l);
            LogHelper.d(Define.TAG_LOGIN_MANAGER_LOGOUT_LISTENER, "增加一个断线监听,监听数量：" + disconnetListeners.size(), new Throwable().getStackTrace()[0]);
        }
    }

    public void removeDisconnectEvent(IDisconnectEventListener l) {
        disconnetListeners.remove(l);
        LogHelper.d(Define.TAG_LOGIN_MANAGER_LOGOUT_LISTENER, "移除一个断线监听,监听数量：" + disconnetListeners.size(), new Throwable().getStackTrace()[0]);
    }

    /**
     * Only one login result listener is kept, and registering replaces the previous one.
     */
    public void registerLoginEvent(ILoginResultListener l) {
        loginResultListener = l;
    }

    public void unRegisterLoginEvent() {
        loginResultListener = null;
    }

    /**
     * Consulted after each successful SDK login in loginDevice, where a nonzero return undoes the
     * login.
     */
    private ILoginHandleStateChangeListener handleStateChangeListener;

    /**
     * 注册句柄状态发生变化监听事件
     *
     * @param l 句柄状态监听
     */
    public void setLoginHandleStateChangeListener(ILoginHandleStateChangeListener l) {
        handleStateChangeListener = l;
    }

    /**
     * Never returns; runs on the thread started in the constructor.
     */
    @Override
    public void run() {
        Map.Entry<Integer, LoginHandle> entry = null;
        LoginHandle loginHandle = null;
        while (true) {
            // The map lock is not held here: logoutDeviceById takes the handle lock, and
            // loginDevice takes the handle lock before the map lock.
            for (Iterator<Map.Entry<Integer, LoginHandle>> it = loginHandles.entrySet().iterator(); it.hasNext(); ) {
                entry = it.next();
                loginHandle = entry.getValue();
                // Only online handles with no references are candidates; offline or
                // still-referenced entries are left alone.
                if (loginHandle.getRefCount() <= 0 && loginHandle.isOnLine()) {
                    // Example: with the default 60000 ms, a handle whose getNoRefTime lies 30 s in
                    // the past is skipped and checked again five seconds later; once it lies more
                    // than 60 s in the past it is logged out.
                    if (System.currentTimeMillis() - loginHandle.getNoRefTime() < checkNoRefTime) {
                        continue;
                    }
                    LogHelper.d(Define.TAG_LOGIN_MANAGER, "登出引用计数为0的设备：" + loginHandle.getDeviceID(), null);
                    logoutDeviceById(loginHandle.getDeviceID());
                }
            }


            // 线程5秒监听
            try {
                Thread.sleep(5 * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 登出指定设备
     *
     * @param deviceID 设备ID
     */
    public boolean logoutDeviceById(int deviceID) {
        // Returns true when the device has no entry or no SDK handle, and otherwise the result of
        // INetSDK.Logout. Holding the handle lock keeps this from overlapping a login of the same
        // device.
        LoginHandle loginHandle = null;
        synchronized (loginHandles) {
            loginHandle = loginHandles.get(deviceID);
            if (loginHandle == null) {
                return true;
            }
        }
        boolean isSuccess = true;
        synchronized (loginHandle) {
            Log.d(Define.TAG_LOGIN_MANAGER, "登出设备：" + loginHandle.getDeviceID());
            if (loginHandle.getHandle() != 0) {
                // Each listener is called synchronously before the SDK handle is closed, while
                // this thread still holds the handle lock.
                for (ILogoutListener l : logoutListeners) {
                    l.waitAllTaskFinshed(deviceID);
                }
                isSuccess = INetSDK.Logout(loginHandle.getHandle());
                loginHandle.setRefCount(0);
                loginHandle.setOnLine(false);
                loginHandle.setLoging(false);
                synchronized (loginHandles) {
                    // The entry leaves the map before its fields are cleared, so a caller that
                    // fetched it earlier finds it gone in loginDevice and gets 0.
                    loginHandles.remove(loginHandle.getDeviceID());
                }
                loginHandle.setDeviceID(-1);
                loginHandle.setLoginResult(null);
                loginHandle.setHandle(0);
            } else {
                // An entry with no SDK handle, such as one whose login failed, is only dropped
                // from the map.
                synchronized (loginHandles) {
                    loginHandles.remove(loginHandle.getDeviceID());
                }
            }
        }
        return isSuccess;
    }

    /**
     * ConcurrentHashMap iterators tolerate removals made during the loop, so entries can be
     * removed while the loop is still iterating.
     */
    public void logoutAllDevice() {
        LogHelper.d(Define.TAG_LOGIN_MANAGER, "登出所有设备", null);
        Map.Entry<Integer, LoginHandle> entry = null;
        LoginHandle loginHandle = null;
        // The map lock is not held across the logouts, as in run, so a login in progress on
        // another thread can finish.
        for (Iterator<Map.Entry<Integer, LoginHandle>> it = loginHandles.entrySet().iterator(); it.hasNext(); ) {
            entry = it.next();
            loginHandle = entry.getValue();
            // Entries without an SDK handle are removed directly; the others go through
            // logoutDeviceById so that the logout listeners run.
            if (loginHandle.getHandle() == 0) {
                loginHandles.remove(loginHandle.getDeviceID());
                continue;
            }
            logoutDeviceById(loginHandle.getDeviceID());
        }
    }

    /**
     * Reached on the SDK callback thread through DeviceDisConnect. Finds the device id whose
     * stored handle equals lLoginID; if none matches, the listeners receive -1.
     */
    @Override
    public void onDisConnect(long lLoginID, String pchDVRIP, int nDVRPort) {
        // 遍历loginhandles
        int deviceID = -1;
        Map.Entry<Integer, LoginHandle> entry = null;
        LoginHandle loginHandle = null;
        synchronized (loginHandles) {
            for (Iterator<Map.Entry<Integer, LoginHandle>> it = loginHandles.entrySet().iterator(); it.hasNext(); ) {
                entry = it.next();
                loginHandle = entry.getValue();
                if (lLoginID == loginHandle.getHandle()) {
                    deviceID = loginHandle.getDeviceID();
                }
            }
        }

        for (IDisconnectEventListener lil : disconnetListeners) {
            lil.onDisConnect(lLoginID, pchDVRIP, nDVRPort, deviceID);
        }
        Log.d(Define.TAG_LOGIN_MANAGER, "设备已掉线：" + pchDVRIP);
    }

    /**
     * Reconnect and sub-connection events are received but not acted on.
     */
    @Override
    public void onReConnect(long lLoginID, String pchDVRIP, int nDVRPort) {
    }

    @Override
    public void onSubDisConnect(int emInterfaceType, boolean bOnline, long lOperateHandle, long lLoginID) {
    }

    /**
     * The three inner classes adapt the SDK callback interfaces to a NetEventListener, and each
     * does nothing when its listener is null.
     */
    public class DeviceDisConnect implements CB_fDisConnect {

        NetEventListener netEventListener;

        DeviceDisConnect(NetEventListener listener) {
            netEventListener = listener;
        }

        @Override
        public void invoke(long lLoginID, String pchDVRIP, int nDVRPort) {
            if (netEventListener != null) {
                netEventListener.onDisConnect(lLoginID, pchDVRIP, nDVRPort);
            }
        }
    }

    public class DeviceReConnect implements CB_fHaveReConnect {

        NetEventListener netEventListener;

        DeviceReConnect(NetEventListener listener) {
            netEventListener = listener;
        }

        @Override
        public void invoke(long lLoginID, String pchDVRIP, int nDVRPort) {
            if (netEventListener != null) {
                netEventListener.onReConnect(lLoginID, pchDVRIP, nDVRPort);
            }
        }
    }

    public class DeviceSubDisConnect implements CB_fSubDisConnect {

        NetEventListener netEventListener;

        DeviceSubDisConnect(NetEventListener listener) {
            netEventListener = listener;
        }

        @Override
        public void invoke(int emInterfaceType, boolean bOnline, long lOperateHandle, long lLoginID) {
            if (netEventListener != null) {
                netEventListener.onSubDisConnect(emInterfaceType, bOnline, lOperateHandle, lLoginID);
            }
        }
    }
}
