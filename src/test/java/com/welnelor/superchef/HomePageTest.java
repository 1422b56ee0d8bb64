/*
 * Drives the home page against a RecipeSites server that is started before each test and stopped
 * after it. Launch.home opens the page through the splash screen. The tests compare the list
 * shown, as "name [rating]" lines, with fixed lists, so they depend on the rows in recipes.tsv.
 * Loading is awaited by polling the static Home_Page.Loading view until it is no longer visible.
 */
package com.welnelor.superchef;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.welnelor.superchef.UI.About;
import com.welnelor.superchef.UI.Home_Page;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stubs.RecipeSites;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    /**
     * Trending asks for every f2f row, because an empty word is contained in any name, and the
     * rows appear highest rated first.
     */
    private static final List<String> TRENDING = Arrays.asList("Chicken Tikka Masala [9.0]",
            "Chocolate Chip Cookies [8.0]", "Grilled Chicken Salad [7.0]", "Tomato Soup [6.0]");
    /**
     * Both sites' matches are merged into one list. Chicken Noodle Soup comes from Allrecipes, and
     * it leads the 9.0 tie because DishSorting puts a dish with directions ahead at equal scores,
     * as RulesTest checks.
     */
    private static final List<String> CHICKEN = Arrays.asList("Chicken Noodle Soup [9.0]",
            "Chicken Tikka Masala [9.0]", "Lemon Chicken Piccata [9.0]", "Grilled Chicken Salad [7.0]");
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

    @Test
    public void listsTheTrendingDishesWithTheirRatings() {
        assertEquals(TRENDING, Launch.shown(home));
        assertEquals(View.GONE, Home_Page.avLoadingIndicatorView.getVisibility());
    }

    @Test
    public void searchListsBothSitesBestFirst() {
        Launch.search(home, "chicken", R.id.search);
        assertEquals(CHICKEN, Launch.shown(home));
    }

    @Test
    public void enterSearchesAndAWordWithNoDishShowsAnError() {
        EditText field = (EditText) home.findViewById(R.id.search_item);
        field.setText("pizza");
        // Only a key-down of Enter is sent, so the search has to start on the down event alone.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The test expects no row in recipes.tsv to match pizza on either site, so the page
        // answers with the error toast instead of a list.
        Launch.waitFor(() -> Home_Page.Loading.getVisibility() != View.VISIBLE);
        assertEquals("Error processing request", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptySearchFetchesNothing() {
        ((EditText) home.findViewById(R.id.search_item)).setText("  ");
        // A word made only of spaces counts as empty. No fetch starts, so Loading stays INVISIBLE
        // and the trending list is left in place.
        home.findViewById(R.id.search).performClick();
        assertEquals(View.INVISIBLE, Home_Page.Loading.getVisibility());
        assertEquals(TRENDING, Launch.shown(home));
    }

    @Test
    public void refreshSearchesAgainOrReloadsTrending() {
        // Refresh searches again for the word in the field.
        Launch.search(home, "chicken", R.id.Refresh);
        assertEquals(CHICKEN, Launch.shown(home));
        // With the field emptied, Refresh reloads the trending list instead of searching.
        Launch.search(home, "", R.id.Refresh);
        assertEquals(TRENDING, Launch.shown(home));
    }

    @Test
    public void aboutOpensPralekhsPage() throws Exception {
        home.findViewById(R.id.About).performClick();
        // Launch.follow builds the About activity from the intent that Home_Page started.
        Activity about = Launch.follow(home, About.class);
        // This button opens a fixed web address through a plain ACTION_VIEW intent rather than an
        // in-app page.
        about.findViewById(R.id.PralekhId).performClick();
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://www.pralekh.com", page.getDataString());
    }
}
