/*
 * Opens dish screens from the home page and checks what Ingredients shows, with a fresh local
 * RecipeSites server for each test. It checks the dish name, ten stars set by the rating, the
 * ingredient rows and where Cook leads. A Food2Fork dish's Cook starts a browser intent for the
 * original recipe, while an Allrecipes dish's Cook opens Description with the directions. Loading
 * is awaited by polling the static Ingredients.Progress_Layout.
 */
package com.welnelor.superchef;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnelor.superchef.Model.Dish;
import com.welnelor.superchef.UI.Description;
import com.welnelor.superchef.UI.Ingredients;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.RecipeSites;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IngredientsTest {
    /**
     * These are the star views in display order. A rating of 9.0 fills the first nine stars and
     * leaves the tenth as a border.
     */
    private static final int[] STARS = {R.id.rating1, R.id.rating2, R.id.rating3, R.id.rating4, R.id.rating5,
            R.id.rating6, R.id.rating7, R.id.rating8, R.id.rating9, R.id.rating10};
    private RecipeSites sites;
    private Activity home;

    @Before
    public void openHome() throws Exception {
        sites = new RecipeSites();
        home = Launch.home(sites.url());
    }

    @After
    public void stopSites() {
        sites.stop();
    }

    /** Taps the first dish of the home page's list and waits for its ingredients. */
    private Activity openFirstDish() throws Exception {
        ((RecyclerView) home.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        // Ingredients is built from the intent that Home_Page started, and loaded then waits for
        // its fetch.
        return loaded(Launch.follow(home, Ingredients.class));
    }

    private static Activity loaded(Activity dish) {
        // This polls Ingredients' static progress view, not the activity passed in, which is only
        // handed back.
        Launch.waitFor(() -> Ingredients.Progress_Layout.getVisibility() != View.VISIBLE);
        return dish;
    }

    private static List<String> ingredients(Activity dish) {
        RecyclerView list = (RecyclerView) dish.findViewById(R.id.Ingredients_list);
        List<String> shown = new ArrayList<>();
        // Only the rows the RecyclerView has laid out as children are read, so a list taller than
        // the view would come back short.
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return shown;
    }

    @Test
    public void food2ForkDishShowsItsIngredientsAndCookOpensTheOriginalRecipe() throws Exception {
        Activity dish = openFirstDish();
        assertEquals("Chicken Tikka Masala", ((TextView) dish.findViewById(R.id.Dish_Name)).getText().toString());
        for (int i = 0; i < STARS.length; i++) {
            ImageView star = (ImageView) dish.findViewById(STARS[i]);
            // The rating 9.0 gives filled stars for indexes 0 to 8 and a border star at index 9.
            assertEquals(i < 9 ? R.mipmap.ic_star_white_24dp : R.mipmap.ic_star_border_white_24dp,
                    shadowOf(star.getDrawable()).getCreatedFromResId());
        }
        // The view page also carries a Top/Trending list ahead of the ingredients, and that list
        // must not appear among these rows.
        List<String> expected = Arrays.asList("500 g chicken breast", "1 cup yogurt", "2 tbsp garam masala", "1 can tomato sauce");
        assertEquals(expected, ingredients(dish));

        dish.findViewById(R.id.Cook).performClick();
        Intent recipe = shadowOf(dish).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, recipe.getAction());
        // Cook follows the page's publisher link, /f2f/original/1, resolved to an absolute address
        // on the same server.
        assertEquals(sites.url() + "/f2f/original/1", recipe.getDataString());

        // Refresh2 fetches the ingredients again, and the rows must match once more rather than
        // being added to the old ones.
        dish.findViewById(R.id.Refresh2).performClick();
        assertEquals(expected, ingredients(loaded(dish)));
    }

    @Test
    public void allRecipesDishDropsTheChecklistsLastItemAndCookShowsItsDirections() throws Exception {
        // After a chicken search, the first row is the Allrecipes dish, so this test covers the
        // Allrecipes path.
        Launch.search(home, "chicken", R.id.search);
        Activity dish = openFirstDish();
        // The Allrecipes checklist ends with an extra "Add all ingredients to list" item, which is
        // dropped, so three rows remain.
        assertEquals(Arrays.asList("1 whole chicken", "200 g egg noodles", "2 carrots"), ingredients(dish));

        dish.findViewById(R.id.Cook).performClick();
        Activity directions = Launch.follow(dish, Description.class);
        // Each numbered step becomes "n. step " followed by a newline.
        assertEquals("1. Boil the chicken with the carrots. \n2. Shred the meat. \n3. Cook the noodles in the broth. \n",
                ((TextView) directions.findViewById(R.id.Description_Text)).getText().toString());
    }

    @Test
    public void dishWithoutIngredientsShowsAnError() {
        // The dish is set straight into the static field, which skips the home page. The test
        // relies on id 9 having no row, so /f2f/view/9 answers 404.
        Ingredients.dish = new Dish(sites.url() + "/img/9.png", "Lost dish", sites.url() + "/f2f/view/9", 50);
        // The rating goes in as a string extra such as "5.0", separate from the dish's score of
        // 50.
        loaded(Robolectric.buildActivity(Ingredients.class, new Intent().putExtra("Rating", "5.0")).setup().get());
        assertEquals("Error processing", ShadowToast.getTextOfLatestToast());
        // After the error, Cook stays INVISIBLE, so there is no recipe to open.
        assertEquals(View.INVISIBLE, Ingredients.Cook.getVisibility());
    }
}
