/*
 * Declares an empty class, with no fields, constructors or methods.
 */
package me.zallaria.moreitems.Item;

public class MoreItemsDurabilityManager {
}
