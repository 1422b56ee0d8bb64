/*
 * Checks how SplashScreen gets its three recipe links. It either reads them from the database at
 * the URL set in a system property and stores them in the "URL" preferences, or uses those
 * preferences directly when they are already stored. When the database holds no links or can't be
 * reached, the splash finishes with a toast and opens no next screen.
 */
package com.welnelor.superchef;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.welnelor.superchef.UI.Home_Page;
import com.welnelor.superchef.UI.SplashScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.RecipeSites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    private RecipeSites sites;
    /**
     * This is the preferences file named "URL" that the splash screen writes its links into.
     */
    private final SharedPreferences links = RuntimeEnvironment.getApplication().getSharedPreferences("URL", Context.MODE_PRIVATE);

    @Before
    public void startSites() throws Exception {
        sites = new RecipeSites();
    }

    @After
    public void stopSites() {
        sites.stop();
    }

    @Test
    public void storesTheDatabaseLinksAndOpensHome() throws Exception {
        Launch.home(sites.url());
        // The links are stored as the database gave them, as absolute addresses on the local
        // server.
        assertEquals(sites.url() + "/f2f/search", links.getString("Food2ForkTop", null));
        assertEquals(sites.url() + "/f2f/trending", links.getString("Food2ForkTrending", null));
        assertEquals(sites.url() + "/ar/search", links.getString("AllRecipe", null));
    }

    @Test
    public void storedLinksOpenHomeWithoutTheDatabase() {
        // commit writes synchronously, so the links are in place before the splash reads them.
        links.edit().putString("Food2ForkTop", "a").putString("Food2ForkTrending", "b").putString("AllRecipe", "c").commit();
        System.setProperty("firebase.database.url", sites.url() + "/empty");
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The /empty database holds nothing. Home_Page starts straight after setup with no
        // waiting, which shows the stored links were used.
        assertEquals(Home_Page.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void databaseWithoutLinksOrOutOfReachShowsItsError() {
        // /empty/.json answers null, so the database is reachable but has no links.
        System.setProperty("firebase.database.url", sites.url() + "/empty");
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Launch.waitFor(() -> "Error..".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // With the server stopped, the read can't connect and goes through onCancelled, which
        // gives the network toast instead of "Error..".
        sites.stop();
        System.setProperty("firebase.database.url", sites.url());
        splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Launch.waitFor(() -> "Check Network Connection".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
