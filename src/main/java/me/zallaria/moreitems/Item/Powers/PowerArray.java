/*
 * Holds one stored power: the Power, the event type that triggers it, and its string arguments,
 * which the powers' trigger code reads by position.
 */
package me.zallaria.moreitems.Item.Powers;

import java.util.Arrays;
import java.util.Vector;

import me.zallaria.moreitems.Item.EventType;
import me.zallaria.moreitems.MoreItems;

public class PowerArray {
	private Power power;
	private EventType eventType;
	private String[] array;
	
	public PowerArray(Power power, EventType eventType, String... array) {
		this.power = power;
		this.eventType = eventType;
		this.array = array;
	}
	
	/**
	 * Expects [powerName, eventType, args...]; for example ["message", "click", "Hi"] keeps
	 * ["Hi"]. An unknown event type prints a stack trace and leaves eventType null, and fewer than
	 * two elements throws.
	 */
	public PowerArray(String[] array) {
		this.power = MoreItems.getMoreItems().getPowerManager().getPower(array[0]);
		try {
		this.eventType = EventType.valueOf(array[1].toUpperCase());
		}catch (IllegalArgumentException e ) {
			e.printStackTrace();
		}
		Vector<String> list = new Vector<String>(Arrays.asList(array));
		list.remove(0);
		list.remove(0);
		this.array = list.toArray(new String[list.size()]);
	}

	/**
	 * Same layout, but array[0] is skipped instead of looked up.
	 */
	public PowerArray(Power powers, String[] array) {
		this.power = powers;
		try {
		this.eventType = EventType.valueOf(array[1].toUpperCase());
		}catch (IllegalArgumentException e ) {
			e.printStackTrace();
		}
		Vector<String> list = new Vector<String>(Arrays.asList(array));
		list.remove(0);
		list.remove(0);
		this.array = list.toArray(new String[list.size()]);
	}

	public EventType getEventType() {
		return eventType;
	}

	public Power getPower() {
		return power;
	}
	
	public String[] getArray() {
		return array;
	}
}
