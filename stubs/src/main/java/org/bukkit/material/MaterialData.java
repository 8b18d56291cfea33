// Stand-in for the Bukkit 1.12 API.
package org.bukkit.material;

public class MaterialData {
}
