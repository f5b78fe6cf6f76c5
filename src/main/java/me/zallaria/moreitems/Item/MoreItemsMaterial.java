/*
 * Describes an item type either by Bukkit Material or by numeric id, each with a data byte, and
 * parses that form from text. A non-zero id takes precedence and is resolved through IDLibrary
 * whenever the material is requested.
 */
package me.zallaria.moreitems.Item;

import me.idlibrary.main.IDLibrary;

import org.bukkit.Material;

public class MoreItemsMaterial {
	private Material material;
	/**
	 * Zero means no id, so getMaterial falls back to the stored material.
	 */
	private int id = 0;
	private byte data = 0;
	
	public MoreItemsMaterial(Material material, byte data) {
		this.material = material;
		this.data = data;
	}
	
	public MoreItemsMaterial(Material mat) {
		material = mat;
	}
	
	public MoreItemsMaterial(int id, byte data) {
		this.id = id;
		this.data = data;
	}
	
	public int getId() {
		return id;
	}
	
	public Material getMaterial() {
		if(getId() != 0) {
			return IDLibrary.getMaterial(getId());	
		}
		else {
			return material;
		}
	}
	
	public byte getData() {
		return data;
	}
	
	@Override
	public String toString() {
		// An input of "0" leaves both the id and the material unset, so it prints "NOT FOUND".
		if(getMaterial() != null) {
			return getMaterial().toString() + ":" + getData();
		}
		else if(getId() != 0) {
			return getId() + ":" + getData();
		}
		else {
			return "NOT FOUND";
		}
	}
	
	public static MoreItemsMaterial toMoreItemsMaterial(String str) {
		if(str == null) return null;
		// Accepts "id:data", "NAME:data", "id" or "NAME"; for example, "35:14" gives id 35 with
		// data 14. Parts after the second are ignored, and data outside the byte range returns
		// null.
		String[] parts = str.split(":");
		if(1 < parts.length) {
			int id = 0;
			try {
				id = Integer.parseInt(parts[0]);
			}
			catch (NumberFormatException e) {
				if(Material.getMaterial(parts[0]) != null) {
					try {
						return new MoreItemsMaterial(Material.getMaterial(parts[0]), Byte.parseByte(parts[1]));
					}
					catch (NumberFormatException ex) {
						return null;
					}
				}
				else {
					return null;
				}
			}
			// A bad data part gives null, as in the name branch.
			try {
				return new MoreItemsMaterial(id, Byte.parseByte(parts[1]));
			}
			catch (NumberFormatException e) {
				return null;
			}
		}
		else {
			int id = 0;
			try {
				id = Integer.parseInt(parts[0]);
			}
			catch (NumberFormatException e) {
				if(Material.getMaterial(parts[0]) != null) {
					return new MoreItemsMaterial(Material.getMaterial(parts[0]), (byte) 0);
				}
				else {
					return null;
				}
			}
			return new MoreItemsMaterial(id, (byte) 0);
		}
	}
}
