// Stand-in for the Bukkit 1.12 API.
package org.bukkit;

import org.bukkit.material.MaterialData;

public enum Material {
	AIR, STONE, DIRT, COBBLESTONE, LOG, WOOL, GOLD_INGOT, DIAMOND, SIGN, END_CRYSTAL;

	public static Material getMaterial(String name) {
		for (Material material : values())
			if (material.name().equals(name))
				return material;
		return null;
	}

	/**
	 * Every material answers MaterialData.class here, while Bukkit gives some materials a
	 * subclass, such as Wool for WOOL.
	 */
	public Class<? extends MaterialData> getData() {
		return MaterialData.class;
	}
}
