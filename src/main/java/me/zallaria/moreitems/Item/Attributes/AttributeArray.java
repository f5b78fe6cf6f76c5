package me.zallaria.moreitems.Item.Attributes;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import me.zallaria.moreitems.MoreItems;

/**
 * Drops the first element, the attribute name, and keeps the rest as arguments: {"Dodge", "25"}
 * keeps {"25"}.
 */
public class AttributeArray {
	private Attribute attribute;
	private String[] array;
	
	public AttributeArray(Attribute attribute, String[] string) {
		this.attribute = attribute;
		List<String> array = new Vector<String>(Arrays.asList(string));
		array.remove(0);
		this.array = array.toArray(new String[array.size()]);
	}
	
	public AttributeArray(String[] string) {
		// Null when no registered attribute has that name.
		attribute = MoreItems.getMoreItems().getAttributeManager().getAttribute(string[0]);
		List<String> array = new Vector<String>(Arrays.asList(string));
		array.remove(0);
		this.array = array.toArray(new String[array.size()]);
	}
	
	public String[] getArray() {
		return array;
	}
	
	public Attribute getAttribute() {
		return attribute;
	}
}
