// Stand-in for the DDNS web service that DDNSHelper calls over SOAP (its RegisterInterface and
// GetDeviceInterface): an HTTPS server on loopback answering userRegister, updatePassword,
// forgetPassword, getDeviceList, getDeviceByDomainName and getDeviceByDevSequence from a store
// seeded from devices.properties (ddnsUser.* and the devices' domain, serial, ddnsKind, port).
// A device's domain there is the name it has at the service, without the service's suffix.
// Its key and certificate (for 127.0.0.1 and the quick host) are made by the JDK's keytool at start,
// and this JVM's HTTPS connections trust them. start() also runs a loopback HTTPS proxy that tunnels
// every CONNECT to the service, as the JVM's HTTPS proxy, so the host that DDNSHelper.init can't
// set reaches it.
package standin;

import android.util.Xml;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class DdnsService {

	/** The service's answer codes. */
	public static final int OK = 0, NO_USER = 1, BAD_PASSWORD = 2, USER_EXISTS = 3;

	private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

	private static HttpsServer server;
	private static final Map<String, String> passwords = new HashMap<String, String>();

	/** Starts the service once (seeding its users) and returns its loopback port. */
	public static synchronized int start() throws IOException {
		if (server == null) {
			for (String user : Settings.list("ddnsUsers")) {
				passwords.put(user, Settings.get("ddnsUser." + user + ".password"));
			}
			SSLContext tls = tls();
			server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
			server.setHttpsConfigurator(new HttpsConfigurator(tls));
			server.createContext("/webservice/", new HttpHandler() {
				@Override
				public void handle(HttpExchange exchange) throws IOException {
					answer(exchange);
				}
			});
			server.start();
			HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
			System.setProperty("https.proxyHost", "127.0.0.1");
			System.setProperty("https.proxyPort", String.valueOf(tunnel(server.getAddress().getPort())));
		}
		return server.getAddress().getPort();
	}

	// The service's key and certificate, made by keytool; they are also what this JVM trusts.
	private static SSLContext tls() throws IOException {
		File store = new File(System.getProperty("java.io.tmpdir"), "ddns-standin-" + System.nanoTime() + ".p12");
		store.deleteOnExit();
		char[] password = "standin".toCharArray();
		try {
			Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
					"-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass", "standin", "-alias", "ddns",
					"-keyalg", "RSA", "-validity", "2", "-dname", "CN=ddns stand-in",
					"-ext", "SAN=ip:127.0.0.1,dns:localhost,dns:www.dyn-b.example").inheritIO().start();
			if (keytool.waitFor() != 0) {
				throw new IOException("keytool failed");
			}
			KeyStore keys = KeyStore.getInstance("PKCS12");
			try (InputStream in = new FileInputStream(store)) {
				keys.load(in, password);
			}
			KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			keyManagers.init(keys, password);
			TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			trust.init(keys);
			SSLContext tls = SSLContext.getInstance("TLS");
			tls.init(keyManagers.getKeyManagers(), trust.getTrustManagers(), null);
			return tls;
		} catch (InterruptedException | GeneralSecurityException e) {
			throw new IOException(e);
		}
	}

	// A loopback HTTPS proxy: it answers each CONNECT with a tunnel to the service's port.
	private static int tunnel(final int port) throws IOException {
		final ServerSocket proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		daemon(new Runnable() {
			@Override
			public void run() {
				while (true) {
					try {
						Socket client = proxy.accept();
						InputStream in = client.getInputStream();
						// skips the CONNECT request up to its empty line
						for (int matched = 0, c; matched < 4; ) {
							if ((c = in.read()) < 0) {
								throw new IOException("no CONNECT");
							}
							matched = c == "\r\n\r\n".charAt(matched) ? matched + 1 : c == '\r' ? 1 : 0;
						}
						Socket service = new Socket(InetAddress.getLoopbackAddress(), port);
						client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes("US-ASCII"));
						pipe(client, service);
						pipe(service, client);
					} catch (IOException e) {
						// a client that went away; the next one is served
					}
				}
			}
		});
		return proxy.getLocalPort();
	}

	private static void pipe(final Socket from, final Socket to) {
		daemon(new Runnable() {
			@Override
			public void run() {
				byte[] buffer = new byte[8192];
				try {
					InputStream in = from.getInputStream();
					for (int n; (n = in.read(buffer)) > 0; ) {
						to.getOutputStream().write(buffer, 0, n);
					}
				} catch (IOException e) {
					// either end closed
				}
				try {
					from.close();
					to.close();
				} catch (IOException e) {
					// already closed
				}
			}
		});
	}

	private static void daemon(Runnable run) {
		Thread thread = new Thread(run, "ddns stand-in");
		thread.setDaemon(true);
		thread.start();
	}

	private static void answer(HttpExchange exchange) throws IOException {
		byte[] body;
		try {
			XmlPullParser in = Xml.newPullParser();
			in.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
			in.setInput(exchange.getRequestBody(), null);
			int event;
			do {
				event = in.next();
			} while (event != XmlPullParser.END_DOCUMENT && !(event == XmlPullParser.START_TAG && "Body".equals(in.getName())));
			in.nextTag();
			String namespace = in.getNamespace();
			String method = in.getName();
			Map<String, String> params = new HashMap<String, String>();
			while (in.nextTag() == XmlPullParser.START_TAG) {
				String name = in.getName();
				boolean nil = "true".equals(in.getAttributeValue(XSI, "nil"));
				String text = in.nextText();
				params.put(name, nil ? null : text);
			}

			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			XmlSerializer out = Xml.newSerializer();
			out.setOutput(bytes, "UTF-8");
			out.startDocument("UTF-8", null);
			out.setPrefix("soap", ENV);
			out.startTag(ENV, "Envelope");
			out.startTag(ENV, "Body");
			out.setPrefix("ns2", namespace);
			out.startTag(namespace, method + "Response");
			out.startTag("", "return");
			if (!call(method, params, out)) {
				throw new IllegalArgumentException("no method " + method);
			}
			out.endTag("", "return");
			out.endTag(namespace, method + "Response");
			out.endTag(ENV, "Body");
			out.endTag(ENV, "Envelope");
			out.endDocument();
			body = bytes.toByteArray();
			exchange.getResponseHeaders().set("Content-Type", "text/xml;charset=utf-8");
			exchange.sendResponseHeaders(200, body.length);
		} catch (Exception e) {
			body = String.valueOf(e).getBytes("UTF-8");
			exchange.sendResponseHeaders(500, body.length);
		}
		OutputStream os = exchange.getResponseBody();
		os.write(body);
		os.close();
	}

	// Writes the method's return value; false for a method the service doesn't have.
	private static synchronized boolean call(String method, Map<String, String> in, XmlSerializer out)
			throws IOException, JSONException {
		if ("userRegister".equals(method)) {
			JSONObject user = new JSONObject(in.get("gsonStr"));
			String name = user.getString("userName");
			int code = passwords.containsKey(name) ? USER_EXISTS : OK;
			if (code == OK) {
				passwords.put(name, user.getString("password"));
			}
			out.text(String.valueOf(code));
		} else if ("updatePassword".equals(method)) {
			int code = login(in.get("userName"), in.get("oldPassword"));
			if (code == OK) {
				passwords.put(in.get("userName"), in.get("newPassword"));
			}
			out.text(String.valueOf(code));
		} else if ("forgetPassword".equals(method)) {
			// the real service mails the user; here it only knows the user or not
			out.text(String.valueOf(passwords.containsKey(in.get("userName")) ? OK : NO_USER));
		} else if ("getDeviceList".equals(method)) {
			String user = in.get("email");
			int code = login(user, in.get("password"));
			element(out, "errorCode", String.valueOf(code));
			List<String> ids = code == OK ? Settings.list("ddnsUser." + user + ".devices") : new ArrayList<String>();
			for (String id : ids) {
				out.startTag("", "ddnsItems");
				element(out, "devname", "");
				element(out, "domainName", Settings.device(id, "domain"));
				element(out, "port", Settings.device(id, "port"));
				element(out, "devSequence", Settings.device(id, "serial"));
				element(out, "loginUserName", Settings.device(id, "user"));
				element(out, "loginUserPassword", Settings.device(id, "password"));
				out.endTag("", "ddnsItems");
			}
		} else if ("getDeviceByDomainName".equals(method) || "getDeviceByDevSequence".equals(method)) {
			String id = in.containsKey("domainName") ? Settings.findDevice("domain", in.get("domainName"))
					: Settings.findDevice("serial", in.get("devSequence"));
			if (id != null) {
				JSONObject device = new JSONObject();
				device.put("devname", "");
				device.put("ipAddress", Settings.device(id, "ip"));
				device.put("port", Settings.getInt("device." + id + ".port", 0));
				device.put("rtspport", Settings.getInt("rtspPort", 0));
				device.put("domainName", Settings.device(id, "domain"));
				device.put("devSequence", Settings.device(id, "serial"));
				device.put("p2ptype", Settings.device(id, "ddnsKind"));
				device.put("validdays", Settings.getInt("ddnsValidDays", 0));
				out.text(device.toString());
			}
		} else {
			return false;
		}
		return true;
	}

	private static int login(String user, String password) {
		if (!passwords.containsKey(user)) {
			return NO_USER;
		}
		return passwords.get(user).equals(password) ? OK : BAD_PASSWORD;
	}

	private static void element(XmlSerializer out, String name, String text) throws IOException {
		out.startTag("", name);
		out.text(text);
		out.endTag("", name);
	}
}
