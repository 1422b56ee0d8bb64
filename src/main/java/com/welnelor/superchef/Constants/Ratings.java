/*
 * Global mutable map from a Double rating to a color string.
 */
package com.welnelor.superchef.Constants;

import java.util.HashMap;

public class Ratings {
    public static HashMap<Double, String> RatingToColor = new HashMap<>();
}
