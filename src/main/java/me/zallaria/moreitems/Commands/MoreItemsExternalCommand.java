/*
 * Declares an empty class with no fields or methods.
 */
package me.zallaria.moreitems.Commands;

public class MoreItemsExternalCommand {}
