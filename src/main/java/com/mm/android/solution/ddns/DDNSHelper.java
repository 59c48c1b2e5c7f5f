/*
 * Talks to SOAP web services through ksoap2 for account requests (register, change password,
 * forgotten password) and device lookups (list by account, find by domain name or by device
 * sequence). Each public request method builds a SoapObject under NAMESPACE, picks a host from an
 * integer service type via getUserURL or getDeviceURL, and calls it with a TIME_OUT-millisecond
 * timeout. It then turns the reply's "return" property into an int code or, through
 * jsonToDDNSDevice, into a DDNSDevice. Host names and domain suffixes are static fields shared by
 * every caller, and init overwrites some of them, so it has to run before the requests that should
 * use the new hosts. Network and parsing failures inside the calls are caught and reported as -1
 * or null instead of being thrown.
 */
package com.mm.android.solution.ddns;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Holds no instance state: every request reads the static hosts, suffixes and timeout, so all
 * instances behave the same.
 */
public class DDNSHelper {

	/**
	 * Values for the `type` arguments below; getDeviceURL and getUserURL map 0, 4, 2 and 1 to a
	 * host, and any other value matches no case, so the URL keeps its literal %s placeholder.
	 */
	public final static int DEVICE_P2P_OVERSEAS =0;  //海外P2P
	public final static int DEVICE_QUICK = 1; // 快跳
	public final static int DEVICE_DAHUA = 2;
	private final static int DEVICE_P2P_IP = 3; // 海外IP
	public final static int DEVICE_P2P = 4; // P2P
	
	public final static int DH_DEVICEOFFLINE = 0; // 设备离线
	public final static int DH_DEVICEONLINE = 1; // 设备在线
	
	public final static int DH_CONNECTSTATE_CREATE = 0; // 客户端开启成功
	public final static int DH_CONNECTSTATE_SUCCESS = 1; // 客户端连接服务器成功
	public final static int DH_CONNECTSTATE_FAILED = 2; // 客户端连接服务器失败
	
	//DHProxyClientCallBackOnOperaterInfo返回信息
	public final static int DH_PROXYCLIENT_FAILED = 0; // 客户端开启失败
	public final static int DH_PROXYCLIENT_OPERATEFAILED = 1; // 客户端操作类型失败
	public final static int DH_PROXYCLIENT_OFFLINE = 2; // 客户端离线
	public final static int DH_PROXYCLIENT_ONLINE = 3; // 客户端在线
	
	/**
	 * Created lazily by getInstance and never reset.
	 */
	private static DDNSHelper mInstance = null;

	/**
	 * getCountrys hands out this same array, so a caller that changes an element changes it for
	 * every later caller.
	 */
	private static final String COUNTRYS[] =   { "China","US","Spain","UK","Russia","Canada","Afghanistan",
		"Bangladesh","Bhutan","Burma","Cambodia","India","Indonesia","Japan",
		"Laos","Malaysia","Maldives","Mongolia","Nepal","NorthKorea",
		"Pakistan","Philippines","Singapore","SouthKorea","SriLanka",
		"Thailand","Turkey","Vietnam","Brunei",
		"Palestine","Sikkim","Albania","Austria",
		"Belgium","Bulgaria","Croatia","Cyprus",
		"Denmark","Finland","France","Germany",
		"Greece","Hungary","Iceland","Ireland",
		"Italy","Liechtenstein","Luxembourg","Macedonia","Malta",
		"Monaco","Netherlands","Norway","Poland",
		"Portugal","Romania","SanMarino","Slovenia",
		"Sweden","Switzerland","Yugoslavia","Australien",
		"Fidschi","Kiribati","Nauru","Neuseeland",
		"PapuaNeuguinea","Salomonen",
		"Tonga","Vanuatu","Westsamoa","Anguilla","Argentina",
		"TheBahamas","Barbados","Belize","Bermuda",
		"Bolivia","Brazil","BritishVirginIslands",
		"Canada","Chile","Colombia","CostaRica","Cuba",
		"DominicanRepublic","Ecuador","ElSalvador","GreenlandNuuk",
		"Grenada","Guadeloupe","Guatemala","Guyana",
		"Haiti","Honduras","Jamaica",
		"Martinique","Mexico","Montserrat","Nicaragua",
		"Panama","Paraguay","Peru","PuertoRico","StLucia",
		"StVincentandtheGrenadines","Suriname","TrinidadandTobago","Uruguay",
		"Venezuela","VirginIslands","Algeria","Angola",
		"Benin","Botswana","Burundi","Cameroon",
		"CentralAfricanRepublic","Chad","CongoRep",
		"Djibouti","Egypt","EquatorialGuinea",
		"Eritrea","Ethiopia","Gabon",
		"TheGambia","Ghana","Guinea",
		"GuineaBissau","Kenya","Lesotho","Liberia",
		"Libya","Madagasca","Malawi","Mali",
		"Mauritius","Mauritania","Morocco","Mozambique",
		"Namibia","Niger","Nigeria",
		"Reunion","RepublicoftheCongo","Rwanda",
		"SaoTomeandPrincipe","Senegal","Seychelles",
		"SierraLeone","Somalia","SouthAfrica","Sudan",
		"Swaziland","Tanzania","Togo",
		"Tunisia","Uganda","WesternSahara",
		"Zambia","Zimbabwe"};
	/**
	 * Domain suffixes for types 2 and 1: appended to device domain names that lack them, and
	 * stripped from input in getDeviceByDomainName.
	 */
	public static String DAHUASTR = ".dyn-a.example";
	public static String QUICKSTR = ".dyn-b.example";
	
	/**
	 * Host names formatted into the URL templates of getDeviceURL and getUserURL; init replaces
	 * all of these except QUICKURL.
	 */
	private static String P2PURL = "www.p2p-a.example";
	private static String P2PURL_OVERSEAS = "www.p2p-b.example";
	private static String DAHUAURL = "www.dyn-a.example";
	private static String QUICKURL = "www.dyn-b.example";
	private static String NAMESPACE = "http://webservice.dyn.example/";
	
	/**
	 * Sent as superName with every userRegister request.
	 */
	private static String SUPERUSER = "admin@dyn.example";
	/**
	 * Passed to HttpTransportSE as the connection timeout in milliseconds, so each call waits at
	 * most about five seconds.
	 */
	private static int TIME_OUT = 5000;

	/**
	 * The first call creates the shared instance; every later call returns that same object.
	 */
	public static DDNSHelper getInstance() {
		if (mInstance == null) {
			mInstance = new DDNSHelper();
		}
		return mInstance;
	}

	/**
	 * Protected rather than private, so same-package code and subclasses can still construct
	 * instances, while other callers go through getInstance.
	 */
	protected DDNSHelper() {

	}
	
	/**
	 * Overwrites static fields, so the change applies to every instance and to all later requests;
	 * QUICKSTR and QUICKURL are left untouched.
	 */
	public void init(String DHStr, String DHWebServer, String OverseasWebServer, String DHUrl){
	    DAHUASTR = DHStr;
	    P2PURL = DHWebServer;
        P2PURL_OVERSEAS = OverseasWebServer;
        DAHUAURL = DHUrl;
	}

	/**
	 * Returns the shared array itself, not a copy.
	 */
	public String[] getCountrys() {
		return COUNTRYS;
	}

	public int userRegister(DDNSUser ddnsUser, String language, int flag, int type) {
		int ret = 0;
		String methodName = "userRegister";
		String param1 = "gsonStr";
		String param2 = "superName";
		String param3 = "language";
		String param4 = "flag";

		SoapObject request = new SoapObject(NAMESPACE, methodName);
		request.addProperty(param1, ddnsUser.toString());
		request.addProperty(param2, SUPERUSER);
		request.addProperty(param3, language);
		request.addProperty(param4, flag);

		// 110 is ksoap2's SOAP 1.1 envelope version, used by every request in this class.
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.bodyOut = request;
		String url = getUserURL(type);
		HttpTransportSE se = new HttpTransportSE(url, TIME_OUT);
		try {
			// A null SOAP action is passed, so the host is chosen only by the URL built from type.
			se.call(null, envelope);
			SoapObject response = (SoapObject) envelope.bodyIn;
			if (response != null) {
				String str = response.getPropertyAsString("return");
				ret = Integer.parseInt(str);
			}
		} catch (Exception e) {
			e.printStackTrace();
			ret = -1;
		}
		return ret;
	}

	/**
	 * Same call-and-parse pattern as userRegister against the RegisterInterface URL: 0 for a null
	 * body, -1 on any failure, otherwise the service's code.
	 */
	public int updatePassword(String oldPassword, String name, String newPassword, int type) {
		int ret = 0;
		String methodName = "updatePassword";
		String param1 = "oldPassword";
		String param2 = "userName";
		String param3 = "newPassword";

		SoapObject request = new SoapObject(NAMESPACE, methodName);
		request.addProperty(param1, oldPassword);
		request.addProperty(param2, name);
		request.addProperty(param3, newPassword);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.bodyOut = request;
		String url = getUserURL(type);
		HttpTransportSE se = new HttpTransportSE(url, TIME_OUT);
		try {
			se.call(null, envelope);
			SoapObject response = (SoapObject) envelope.bodyIn;
			if (response != null) {
				String str = response.getPropertyAsString("return");
				ret = Integer.parseInt(str);
			}
		} catch (Exception e) {
			e.printStackTrace();
			ret = -1;
		}
		return ret;
	}
	
	/**
	 * Same pattern as updatePassword, sending only the user name and language.
	 */
	public int forgetPassword(String name,String language, int type){
		int ret = 0;
		String methodName = "forgetPassword";
		String param1 = "userName";
		String param2 = "language";
		

		SoapObject request = new SoapObject(NAMESPACE, methodName);
		request.addProperty(param1, name);
		request.addProperty(param2, language);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.bodyOut = request;
		String url = getUserURL(type);
		HttpTransportSE se = new HttpTransportSE(url, TIME_OUT);
		try {
			se.call(null, envelope);
			SoapObject response = (SoapObject) envelope.bodyIn;
			if (response != null) {
				String str = response.getPropertyAsString("return");
				ret = Integer.parseInt(str);
			}
		} catch (Exception e) {
			e.printStackTrace();
			ret = -1;
		}
		return ret;
	}

	/**
	 * Appends devices to outDeviceList without clearing it first. It returns 0, 1 or 2 from the
	 * service's errorCode, or -1 for a null list, a null body or any exception. Another errorCode
	 * value, or a missing first property, also returns 0 but adds nothing.
	 */
	public int getDDNSDeviceList(String name, String password,
			List<DDNSDevice> outDeviceList, int type) {
		int errorCode = 0;
		if (outDeviceList == null) {
			return -1;
		}

		String methodName = "getDeviceList";
		String param1 = "email";
		String param2 = "password";

		SoapObject request = new SoapObject(NAMESPACE, methodName);
		request.addProperty(param1, name);
		request.addProperty(param2, password);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.bodyOut = request;
		String url = getDeviceURL(type);
		HttpTransportSE transport = new HttpTransportSE(url, TIME_OUT);
		try {
			transport.call(null, envelope);
			SoapObject response = (SoapObject) envelope.bodyIn;

			if (response != null) {
				// Property 0 of this record is read as errorCode and properties 1 onward as device
				// records, which is why the loop below starts at 1.
				SoapObject obj = (SoapObject) response.getProperty(0);
				if (obj != null) {
					switch (Integer.parseInt(obj
							.getPropertyAsString("errorCode"))) {
					case 0:
					{
						errorCode = 0;
						int len = obj.getPropertyCount();

						for (int i = 1; i < len; i++) {
							SoapObject ddnsItem = (SoapObject) obj.getProperty(i);
							String deviceName = ddnsItem.getPropertyAsString("devname");
							String domainName = ddnsItem.getPropertyAsString("domainName");
							// A non-numeric port throws, and the catch then returns -1; devices
							// already added in earlier iterations stay in outDeviceList.
							int port = Integer.parseInt(ddnsItem.getPropertyAsString("port"));
							String loginUserName = null;
							String loginUserPassword = null;
							String devSequence = ddnsItem.getPropertySafelyAsString("devSequence");

							DDNSDevice device = new DDNSDevice();
							device.url = domainName;
							
							// P2P types (0 and 4) carry optional login credentials, and types 1
							// and 2 get their domain suffix. For example, with type 1 a domainName
							// of "cam01" becomes "cam01" + QUICKSTR, while one already ending in
							// QUICKSTR is kept as is.
							switch(type){
								case DDNSHelper.DEVICE_P2P_OVERSEAS:
								case DDNSHelper.DEVICE_P2P:
									if(ddnsItem.hasProperty("loginUserName")){
										loginUserName = ddnsItem.getPropertyAsString("loginUserName");
									}
									if(ddnsItem.hasProperty("loginUserPassword")){
										loginUserPassword = ddnsItem.getPropertyAsString("loginUserPassword");
									}
									break;
									
								case DDNSHelper.DEVICE_QUICK:
									if (!domainName.endsWith(DDNSHelper.QUICKSTR)) {
										device.url += DDNSHelper.QUICKSTR;
									}
									break;
									
								case DDNSHelper.DEVICE_DAHUA:
									if (!domainName.endsWith(DDNSHelper.DAHUASTR)) {
										device.url += DDNSHelper.DAHUASTR;
									}
									break;

								default:
									break;
							}
							// ksoap2 renders an empty element as "anyType{}", so a device with no
							// name is shown under its URL instead.
							if(deviceName.equals("anyType{}")){
							    deviceName = device.url;
							}
							device.devSequence = devSequence;
							device.devname = deviceName;
							device.port = port;
							device.loginUserName = loginUserName;
							device.loginUserPassword = loginUserPassword;
							outDeviceList.add(device);
						}
						break;
					}
					case 1:
						errorCode = 1;
						break;

					case 2:
						errorCode = 2;
						break;

					default:
						break;
					}
				}
			} else {
				errorCode = -1;
			}

		} catch (Exception e) {
			e.printStackTrace();
			errorCode = -1;
		}
		return errorCode;
	}

	/**
	 * domainName must be non-null: it is lowercased before the try block. A name containing
	 * DAHUASTR is looked up on the type-2 host, one containing QUICKSTR on the type-1 host, and a
	 * name with neither falls back to type 1. For example, "Cam01" + DAHUASTR becomes "cam01" with
	 * type 2. replace removes every occurrence of the suffix, not just a trailing one.
	 */
	public DDNSDevice getDeviceByDomainName(String domainName) {
		DDNSDevice device = null;
		String methodName = "getDeviceByDomainName";
		String param1 = "domainName";
		String param2 = "userName";
		int type = DDNSHelper.DEVICE_QUICK;

		domainName = domainName.toLowerCase(Locale.US);
		if (domainName.contains(DDNSHelper.DAHUASTR)) {
			domainName = domainName.replace(DDNSHelper.DAHUASTR, "");
			type = DDNSHelper.DEVICE_DAHUA;
		} else if (domainName.contains(DDNSHelper.QUICKSTR)) {
			domainName = domainName.replace(DDNSHelper.QUICKSTR, "");
			type = DDNSHelper.DEVICE_QUICK;
		}

		SoapObject request = new SoapObject(NAMESPACE, methodName);
		request.addProperty(param1, domainName);
		// The user name is sent as an empty (null) property.
		request.addProperty(param2, null);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.bodyOut = request;
		String url = getDeviceURL(type);
		HttpTransportSE se = new HttpTransportSE(url, TIME_OUT);
		try {
			se.call(null, envelope);
			SoapObject response = (SoapObject) envelope.bodyIn;
			if (response != null) {
				String str = response.getPropertyAsString("return");
				// An empty "return" means no such device; otherwise the JSON is converted, and the
				// suffix for the chosen type is appended again.
				if(str.equals("anyType{}")){
				    device = null;
				}else{
				    JSONObject json = new JSONObject(str);
				    device = jsonToDDNSDevice(json, type);
				}
			}
		} catch (Exception e) {
			// Errors also yield null, so callers cannot tell a missing device from a failed call.
			e.printStackTrace();
		}
		return device;
	}

	/**
	 * Tries the host matching deviceType first, then the other P2P host, and stops at the first
	 * non-null device. The same envelope is reused for both calls. For any deviceType other than 0
	 * or 4, both URL slots stay null, those attempts yield null, and so does the result.
	 */
	public DDNSDevice getDeviceBySequence(int deviceType, String devSequence) {
		DDNSDevice device = null;
		String methodName = "getDeviceByDevSequence";
		String param1 = "devSequence";
		String param2 = "userName";

		SoapObject request = new SoapObject(NAMESPACE, methodName);
		request.addProperty(param1, devSequence);
		request.addProperty(param2, null);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.bodyOut = request;
		String[] urls = new String[2];
		int[] types = new int[2];
		switch (deviceType) {
		case DDNSHelper.DEVICE_P2P_OVERSEAS:
			urls[0] = getDeviceURL(DDNSHelper.DEVICE_P2P_OVERSEAS);
			types[0] = DDNSHelper.DEVICE_P2P_OVERSEAS;
			urls[1] = getDeviceURL(DDNSHelper.DEVICE_P2P);
			types[1] = DDNSHelper.DEVICE_P2P;
			break;

		case DDNSHelper.DEVICE_P2P:
			urls[0] = getDeviceURL(DDNSHelper.DEVICE_P2P);
			types[0] = DDNSHelper.DEVICE_P2P;
			urls[1] = getDeviceURL(DDNSHelper.DEVICE_P2P_OVERSEAS);
			types[1] = DDNSHelper.DEVICE_P2P_OVERSEAS;
			break;

		default:
			break;
		}

		for (int i = 0; i < urls.length; i++) {
			device = getDeviceBySequence(types[i], envelope, urls[i]);
			if (device != null) {
				break;
			}
		}

		return device;
	}

	/**
	 * Returns null for a null body, an empty "return", or any exception in the call or in JSON
	 * parsing.
	 */
	private DDNSDevice getDeviceBySequence(int type,
			SoapSerializationEnvelope envelope, String url) {
		DDNSDevice device = null;
		try {
			HttpTransportSE se = new HttpTransportSE(url, TIME_OUT);
			se.call(null, envelope);
			SoapObject response = (SoapObject) envelope.bodyIn;
			if (response != null) {
				String str = response.getPropertyAsString("return");
				if(str.equals("anyType{}")){
				    device = null;
				}else{
					JSONObject json = new JSONObject(str);
					device = jsonToDDNSDevice(json,type);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return device;
	}

	// 将JSONObject转换为DDNSDevice
	private DDNSDevice jsonToDDNSDevice(JSONObject json, int type)
			throws JSONException {
		// getString and getLong throw JSONException when devname, ipAddress, domainName or
		// validdays is missing, which makes the caller return null; the optInt ports default to 0.
		DDNSDevice device = new DDNSDevice();
		device.devname = json.getString("devname");
		device.httpport = json.optInt("httpport");
		device.ip = json.getString("ipAddress");
		device.port = json.optInt("port");
		device.rtspport = json.optInt("rtspport");
		device.url = json.getString("domainName");
		device.validdays = json.getLong("validdays");
		device.devSequence = json.optString("devSequence");
		
		// "VVP2P" gives p2pType 0, and "DHP2P" gives 1 from the overseas host (type 0) or 2 from
		// the P2P host (type 4), case-insensitively. Any other p2ptype keeps the default
		// DH_DEVICEONLINE (1). These values do not follow the DEVICE_ type numbering.
		String p2pType = json.optString("p2ptype");
		if("VVP2P".compareToIgnoreCase(p2pType) == 0){
			device.p2pType = 0;
		}else if("DHP2P".compareToIgnoreCase(p2pType) == 0){
			if(type == DEVICE_P2P_OVERSEAS){
				device.p2pType = 1;
			}else if(type == DEVICE_P2P){
				device.p2pType = 2;
			}
		}
		
		// Same suffix rule as in getDDNSDeviceList, so results for types 1 and 2 always end in
		// their suffix.
		switch (type) {
		case DDNSHelper.DEVICE_QUICK:
			if (!device.url.endsWith(DDNSHelper.QUICKSTR)) {
				device.url += DDNSHelper.QUICKSTR;
			}
			break;

		case DDNSHelper.DEVICE_DAHUA:
			if (!device.url.endsWith(DDNSHelper.DAHUASTR)) {
				device.url += DDNSHelper.DAHUASTR;
			}
			break;

		default:
			break;
		}

		return device;
	}
	
	private String getDeviceURL(int type){
		String url = "https://%s/webservice/GetDeviceInterface?wsdl";
		switch(type){
		case DDNSHelper.DEVICE_P2P_OVERSEAS:
			url = String.format(url, P2PURL_OVERSEAS);
			break;

		case DDNSHelper.DEVICE_P2P:
			url = String.format(url, P2PURL);
			break;

		case DDNSHelper.DEVICE_DAHUA:
			url = String.format(url, DAHUAURL);
			break;

		case DDNSHelper.DEVICE_QUICK:
			url = String.format(url, QUICKURL);
			break;
		default:
			break;
		}
		
		return url;
	}
	
	/**
	 * Same host mapping as getDeviceURL, but for the RegisterInterface endpoint used by the
	 * account methods.
	 */
	private String getUserURL(int type){
		String url = "https://%s/webservice/RegisterInterface?wsdl";
		switch(type){
		case DDNSHelper.DEVICE_P2P_OVERSEAS:
			url = String.format(url, P2PURL_OVERSEAS);
			break;

		case DDNSHelper.DEVICE_P2P:
			url = String.format(url, P2PURL);
			break;

		case DDNSHelper.DEVICE_DAHUA:
			url = String.format(url, DAHUAURL);
			break;

		case DDNSHelper.DEVICE_QUICK:
			url = String.format(url, QUICKURL);
			break;
			
		default:
			break;
		}
		return url;
	}
	
	
}
