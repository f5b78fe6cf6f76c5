/*
 * Keeps one static, shared list of registered recipes in insertion order; duplicates are kept, and
 * getShapedRecipes hands out the live list.
 */
package me.zallaria.moreitems.Crafting;

import java.util.ArrayList;
import java.util.List;

public class RecipeList {

	static List<MoreItemsRecipe> shaped = new ArrayList<MoreItemsRecipe>();
	
	public static void addShapedRecipe(MoreItemsRecipe recipe){
		shaped.add(recipe);
	}
	
	public static void removeShapedRecipe(MoreItemsRecipe recipe){
		shaped.remove(recipe);
	}
	
	public static List<MoreItemsRecipe> getShapedRecipes(){
		return shaped;
	}
}
