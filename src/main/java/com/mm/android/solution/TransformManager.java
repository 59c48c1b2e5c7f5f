/*
 * Turns a saved device entry into a host and port a login can use, tunnelling serial-numbered
 * devices through local P2P proxy ports. A single process-wide instance holds the server settings
 * set by init and a map of two ProxyClients keyed by region. startup creates both and connects
 * them on a background thread, and connectByDH connects one itself if that has not happened.
 * transform looks the device up through DDNSHelper, and for serial devices asks the matching proxy
 * for a mapped local port reached at 127.0.0.1. init should be called before startup so the
 * background connection reads the new settings.
 */
package com.mm.android.solution;

import android.os.SystemClock;

import com.mm.android.dhproxy.client.DHProxyClient;
import com.mm.android.solution.ddns.DDNSDevice;
import com.mm.android.solution.ddns.DDNSHelper;
import com.mm.android.solution.ddns.ProxyClient;
import com.mm.android.solution.param.IN_DeviceInfo;
import com.mm.android.solution.param.OUT_DeviceInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TransformManager {
	private static TransformManager mManager;

	/**
	 * Static defaults that init overwrites; initDahuaProxy reads them at each connection attempt.
	 */
	private static String P2P_SERVER_CHINA = "p2p-server-cn.example";
  private static String P2P_SERVER_OVERSEAS = "p2p-server-intl.example";
  private static int P2P_SVR_PORT = 8800;
  private static String P2P_SVR_KEY = "YOUR_P2P_SERVER_KEY";

	/**
	 * Set once startup has created the proxies; every later startup call returns false.
	 */
	private boolean mIsInit = false;
	/**
	 * Proxy map keys: 1 is the domestic server and 2 is the overseas server.
	 */
	// P2P代理客户端,key为类型编号,1国内服务器,2海外服务器
	private Map<Integer, ProxyClient> mProxyClientMap = new ConcurrentHashMap<Integer, ProxyClient>();

	/**
	 * 获取TransformManager对象实例
	 * 
	 * @return TransformManager对象实例
	 */
	public static TransformManager instance() {
		// Creates the single instance lazily on first use.
		if (mManager == null) {
			mManager = new TransformManager();
		}
		return mManager;
	}

	/**
	 * 是否初始化
	 */
	public boolean getInit() {

		return mIsInit;
	}
	
	public void init(String p2pChina, String p2pOverseas, int svrPort, String svrKey)
	{
		P2P_SERVER_CHINA = p2pChina;
		P2P_SERVER_OVERSEAS = p2pOverseas;
		P2P_SVR_PORT = svrPort;
		P2P_SVR_KEY = svrKey;
	}

	/**
	 * 启动整个程序
	 */
	public boolean startup() {
		// The proxies are created here and connected on a background thread, so startup returns
		// before they are connected; a transform meanwhile connects its proxy itself.
		if (!mIsInit) {
			// 国内穿透服务器
			final ProxyClient dahuaCloud = new ProxyClient(
					ProxyClient.CLIENT_TYPE_CHINA, new DHProxyClient());
			mProxyClientMap.put(ProxyClient.CLIENT_TYPE_CHINA,
					dahuaCloud);
			// 海外穿透服务器
			final ProxyClient easyIP = new ProxyClient(
					ProxyClient.CLIENT_TYPE_OVERSEAS, new DHProxyClient());
			mProxyClientMap.put(ProxyClient.CLIENT_TYPE_OVERSEAS, easyIP);
			new Thread(new Runnable() {
				@Override
				public void run() {
					// 初始化穿透服务器
					initDahuaProxy(dahuaCloud);
					// Both proxies connect one after the other on this thread; because
					// initDahuaProxy is synchronized, a transform needing a proxy waits while a
					// connection attempt is running.
					initDahuaProxy(easyIP);
				}
			}).start();

			mIsInit = true;
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Resolves the region's hostname, takes the first IPv4 address and initialises the proxy with
	 * it, the port and the key. It returns false if resolution fails, only non-IPv4 addresses come
	 * back, or the proxy refuses.
	 */
	private synchronized boolean initDahuaProxy(ProxyClient proxy) {
		boolean ret = false;
		// P2P服务器默认地址
    String serverUrl = "203.0.113.77";
		String hostname = P2P_SERVER_CHINA;

		// 根据类型选择服务器域名
		switch (proxy.getType()) {
		case ProxyClient.CLIENT_TYPE_CHINA:
			hostname = P2P_SERVER_CHINA;
			break;

		case ProxyClient.CLIENT_TYPE_OVERSEAS:
			hostname = P2P_SERVER_OVERSEAS;
			break;

		// Unknown types keep the domestic hostname set above.
		default:
			break;
		}

		// 解析域名地址
		InetAddress[] addresses;
		try {
			addresses = InetAddress.getAllByName(hostname);
			// 找到IPv4地址
			boolean ipv4 = false;
			for (int i = 0; i < addresses.length; ++i) {
				if (addresses[i] instanceof Inet4Address) {
					serverUrl = addresses[i].getHostAddress();
					ipv4 = true;
					break;
				}
			}

			// With no IPv4 address the proxy is left uninitialised, so connectByDH will try again
			// later.
			if (ipv4 == false) {
				return false;
			}

			// 启动P2P代理客户端
			boolean init = proxy.getProxyClient().init(serverUrl, P2P_SVR_PORT,
					P2P_SVR_KEY);

			// Recorded on the proxy so connectByDH can skip reconnecting.
			proxy.setInit(init);
			ret = init;

		} catch (UnknownHostException e) {
			e.printStackTrace();
		}

		return ret;
	}

	/**
	 * @param refInParam
	 *            :输入设备信息
	 * @param refOutParam
	 *            :输出设备信息用于PALSDK登陆
	 * @return : true 获取成功，false 获取失败
	 * */
	public boolean transform(IN_DeviceInfo refInParam, OUT_DeviceInfo refOutParam) {
		// Returns false only for null input, an unknown device or a failed port mapping; an
		// unhandled device type still returns true with just nDeviceType copied and nCap 0.
		boolean ret = false;

		if (refInParam != null) {
			refOutParam.nDeviceType = refInParam.deviceType;
			refOutParam.nCap = 0;

			switch (refInParam.deviceType) {
			case DDNSHelper.DEVICE_P2P_OVERSEAS: // DDNS服务器(序列号)
			case DDNSHelper.DEVICE_P2P:
				int bindPort = 0;
				int type = DDNSHelper.DEVICE_P2P_OVERSEAS;

				// For P2P types strDevIP carries the device serial rather than an address.
				DDNSDevice serialDevice = DDNSHelper.getInstance().getDeviceBySequence(refInParam.deviceType, refInParam.strDevIP);
				if (serialDevice == null) {
					return false;
				}

				// p2pType 1 uses the overseas proxy and 2 the domestic one, which also switches
				// the output type to DEVICE_P2P; any other value leaves bindPort 0 and fails.
				if (serialDevice.p2pType == 1) {
					ProxyClient proxy = mProxyClientMap.get(ProxyClient.CLIENT_TYPE_OVERSEAS);
					bindPort = connectByDH(proxy, serialDevice.devSequence, serialDevice.port);
				} else if (serialDevice.p2pType == 2) {
					ProxyClient proxy = mProxyClientMap.get(ProxyClient.CLIENT_TYPE_CHINA);
					bindPort = connectByDH(proxy, serialDevice.devSequence, serialDevice.port);
					type = DDNSHelper.DEVICE_P2P;
				}

				if (bindPort > 0) {
					// The login connects to this loopback port, which the proxy tunnels to the
					// device.
					refOutParam.strDevIP = "127.0.0.1";
					refOutParam.nDevPort = bindPort;
					refOutParam.nDeviceType = type;
					refOutParam.nCap = 19;
				} else {
					return false;
				}

				break;

			case DDNSHelper.DEVICE_QUICK: // DDNS域名
			case DDNSHelper.DEVICE_DAHUA:
				// Domain devices keep the domain name as host and take the port from the lookup.
				DDNSDevice domainDevice = DDNSHelper.getInstance().getDeviceByDomainName(refInParam.strDevIP);
				if (domainDevice == null) {
					return false;
				}

				refOutParam.strDevIP = refInParam.strDevIP;
				refOutParam.nDevPort = domainDevice.port;
				refOutParam.nDeviceType = refInParam.deviceType; // 1,2
				break;

			case 3: // IP直连
				refOutParam.strDevIP = refInParam.strDevIP;
				refOutParam.nDevPort = refInParam.nDevPort;
				refOutParam.nDeviceType = refInParam.deviceType;
				break;
			default:
				break;
			}

			ret = true;
		}

		return ret;
	}
	
	/**
	 * Tries up to 10 port mappings, polling each up to 200 times with 100 ms sleeps while it
	 * initialises, so a single mapping waits about 20 s at most; returns the local port on
	 * success, otherwise -1.
	 */
	private int connectByDH(ProxyClient proxy, String deviceId, int port)
	{
		// Locale.US keeps the upper-casing independent of the device language.
		String serial = deviceId.toUpperCase(Locale.US);
		int localPort = -1; // 返回值

		// 初始化代理
		if (!proxy.isInit()) {
			boolean init = initDahuaProxy(proxy);
			if (!init) {
				return localPort;
			}
		}

		DHProxyClient dhProxy = proxy.getProxyClient();
		boolean isProxyOnline = false;
		boolean isDeviceOnline = false;

		for (int nTry = 0; nTry < 10; ++nTry) {

			int tmpPort = dhProxy.addPort(serial, port, 0);
			for (int nTimes = 0; nTimes < 200; ++nTimes) {
				int state = dhProxy.portStatus(tmpPort);

				// A negative status ends polling; the mapping is deleted and a new one tried.
				if (state < 0) {
					break;
				}

				switch (state) {
				case 1: // 正常
					localPort = tmpPort;
					return localPort;

				case 2: // 错误

					// On the first error the proxy and then the device are checked once per call;
					// if either is offline the call gives up at once instead of retrying.
					if (!isProxyOnline) {
						int status = dhProxy.status();
						if (status == DDNSHelper.DH_PROXYCLIENT_ONLINE) {
							isProxyOnline = true;
						} else {
							return -1;
						}
					}

					if (!isDeviceOnline) {
						// 检查设备是否在线
						int queryRet = dhProxy.query(serial);
						if (queryRet == DDNSHelper.DH_DEVICEONLINE) {
							isDeviceOnline = true;
						} else {
							return -1;
						}
					}
					break;

				default: // 初始化中
					SystemClock.sleep(100);
					break;
				}

				// 出错时重新映射端口
				if (state == 2) {
					break;
				}
			}

			dhProxy.delPort(tmpPort);
		}

		return -1;
	}
	
}
