/*
 * Public static string values shared across the app; none are final, so any code may reassign
 * them.
 */
package com.welnelor.superchef.InternalData;

public class SharedPrefProperties {
    public static String Pref_Key = "URL";
    public static String Food2Fork_Top = "Food2ForkTop";
    public static String Food2Fork_Trending = "Food2ForkTrending";
    public static String Default_Value = "N/A";
    public static String AllRecipe_Link = "AllRecipe";
}
