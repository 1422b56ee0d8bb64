/*
 * Checks two rules without any network. The first is how DishSorting orders dishes. The second is
 * how RecyclerViewAdapter turns a dish's 0–100 score into badge text and a background colour.
 */
package com.welnelor.superchef;

import android.graphics.Color;
import android.graphics.PorterDuffColorFilter;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welnelor.superchef.Adapter.RecyclerViewAdapter;
import com.welnelor.superchef.Comparator.DishSorting;
import com.welnelor.superchef.Model.Dish;
import com.welnelor.superchef.UI.Home_Page;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void dishesRankByRatingThenThoseWithDirectionsFirst() {
        // A fifth constructor argument of true marks a dish as having directions. At an equal
        // score of 80, that dish must end up ahead of the one without it.
        Dish food2Fork = new Dish("", "", "", 80), allRecipes = new Dish("", "", "", 80, true);
        Dish best = new Dish("", "", "", 90), worst = new Dish("", "", "", 70, true);
        List<Dish> dishes = new ArrayList<>(Arrays.asList(food2Fork, worst, allRecipes, best));
        Collections.sort(dishes, new DishSorting());
        // DishSorting sorts ascending, so reversing puts the best first. The order becomes 90,
        // then the two 80s with the flagged dish first, then 70 even though it is flagged.
        Collections.reverse(dishes);
        assertEquals(Arrays.asList(best, allRecipes, food2Fork, worst), dishes);
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void badgeScalesTheScoreToTenAndTakesItsColour() {
        Home_Page home = Robolectric.buildActivity(Home_Page.class).setup().get();
        int[] scores = {5, 100, 90, 20, 10};
        // The score is scaled to a ten-point badge by dividing by ten with the remainder dropped:
        // 5 gives 0.0, not 0.5, while 90 gives 9.0.
        String[] badges = {"0.0", "10.0", "9.0", "2.0", "1.0"};
        // Scores 5 and 10 get the same colour, so the lowest band covers both.
        String[] colours = {"#f10000", "#077e13", "#16ba1c", "#ebf22424", "#f10000"};
        ArrayList<Dish> dishes = new ArrayList<>();
        for (int score : scores) {
            dishes.add(new Dish("", "", "", score));
        }
        RecyclerView.Adapter adapter = new RecyclerViewAdapter(dishes, home);
        for (int i = 0; i < scores.length; i++) {
            // Each row gets a new holder under an empty FrameLayout and is bound to position i
            // with view type 0.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(home), 0);
            adapter.bindViewHolder(holder, i);
            assertEquals(badges[i], ((TextView) holder.itemView.findViewById(R.id.Rating)).getText().toString());
            // The badge colour is read back from the colour filter on Rating_Background's
            // drawable.
            PorterDuffColorFilter filter = (PorterDuffColorFilter) holder.itemView.findViewById(R.id.Rating_Background).getBackground().getColorFilter();
            assertEquals(Color.parseColor(colours[i]), filter.getColor());
        }
    }
}
