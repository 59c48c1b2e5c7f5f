// Stand-in settings: reads devices.properties (beside this file, or where the system property
// standin.devices points), the one description of the stand-in devices that every stand-in uses.
package standin;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class Settings {

	private static Properties properties;

	public static synchronized String get(String key) {
		if (properties == null) {
			Properties loaded = new Properties();
			String path = System.getProperty("standin.devices", "stubs/standin/devices.properties");
			try (InputStream in = new FileInputStream(path)) {
				loaded.load(in);
			} catch (IOException e) {
				throw new IllegalStateException("stand-in settings not readable: " + path, e);
			}
			properties = loaded;
		}
		return properties.getProperty(key);
	}

	public static int getInt(String key, int defVal) {
		String value = get(key);
		return value == null ? defVal : Integer.parseInt(value.trim());
	}

	/** The comma-separated entries of a key; empty when it is absent. */
	public static List<String> list(String key) {
		List<String> items = new ArrayList<String>();
		String value = get(key);
		if (value != null) {
			for (String item : value.split(",")) {
				if (item.trim().length() > 0) {
					items.add(item.trim());
				}
			}
		}
		return items;
	}

	/** A device's setting, as device.<id>.<name>. */
	public static String device(String id, String name) {
		return get("device." + id + "." + name);
	}

	/** The id of the device whose setting name equals value (ip, domain, serial), or null. */
	public static String findDevice(String name, String value) {
		for (String id : list("devices")) {
			if (value != null && value.equalsIgnoreCase(device(id, name))) {
				return id;
			}
		}
		return null;
	}

	/** A device's recorded ranges as {begin, end} pairs in epoch seconds. */
	public static List<long[]> records(String id) {
		List<long[]> ranges = new ArrayList<long[]>();
		for (String range : list("device." + id + ".records")) {
			String[] ends = range.split("-");
			ranges.add(new long[] {Long.parseLong(ends[0]), Long.parseLong(ends[1])});
		}
		return ranges;
	}
}
