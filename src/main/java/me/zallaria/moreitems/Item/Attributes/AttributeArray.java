/*
 * Pairs an attribute with the arguments that follow its name in an attribute string that has been
 * split on underscores. The attribute is either passed in or looked up from the first part through
 * the plugin's attribute manager.
 */
package me.zallaria.moreitems.Item.Attributes;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import me.zallaria.moreitems.MoreItems;

public class AttributeArray {
	private Attribute attribute;
	private String[] array;
	
	public AttributeArray(Attribute attribute, String[] parts) {
		this.attribute = attribute;
		List<String> list = new Vector<String>(Arrays.asList(parts));
		// Drops the name part, so "Backstab_50" split on underscores leaves only {"50"}.
		list.remove(0);
		this.array = list.toArray(new String[list.size()]);
	}
	
	public AttributeArray(String[] parts) {
		attribute = MoreItems.getMoreItems().getAttributeManager().getAttribute(parts[0]);
		List<String> list = new Vector<String>(Arrays.asList(parts));
		list.remove(0);
		this.array = list.toArray(new String[list.size()]);
	}
	
	public String[] getArray() {
		return array;
	}
	
	public Attribute getAttribute() {
		return attribute;
	}
}
