// Stands in for Bukkit's PluginDescriptionFile: plugin.yml's top-level lines.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Properties;

public class PluginDescriptionFile extends Properties {
	public PluginDescriptionFile(InputStream stream) throws Exception {
		load(stream);
	}

	public String getMain() {
		return getProperty("main");
	}

	public String getVersion() {
		return getProperty("version");
	}
}
