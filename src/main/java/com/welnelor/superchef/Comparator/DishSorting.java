/*
 * Orders dishes by ascending rating. On equal ratings, dishes without a description come before
 * those with one, and dishes that match on both compare as equal.
 */
package com.welnelor.superchef.Comparator;

import com.welnelor.superchef.Model.Dish;

import java.util.Comparator;

public class DishSorting implements Comparator<Dish> {
    @Override
    public int compare(Dish o1, Dish o2) {
        if (o1.getRating() > o2.getRating()) {
            return 1;
        }
        if (o1.getRating() < o2.getRating()) {
            return -1;
        }
        // Equal ratings: dishes with a description rank higher
        if (!o1.getHas_Description() && o2.getHas_Description()) {
            return -1;
        }
        if (o1.getHas_Description() && !o2.getHas_Description()) {
            return 1;
        }
        return 0;
    }
}
