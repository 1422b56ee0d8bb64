package com.welnelor.superchef;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welnelor.superchef.UI.Home_Page;
import com.welnelor.superchef.UI.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.RecipeSites;

import static org.robolectric.Shadows.shadowOf;

/** Starts SuperChef in Robolectric against the local recipe sites: mvn test -Dtest=Launch [-Dsearch=WORD] */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    /**
     * Not an assertion: prints what the app shows, for a manual look.
     */
    @Test
    public void start() throws Exception {
        RecipeSites sites = new RecipeSites();
        Activity home = home(sites.url());
        System.out.println("Trending: " + shown(home));
        String word = System.getProperty("search");
        if (word != null) {
            search(home, word, R.id.search);
            System.out.println("Search for " + word + ": " + shown(home));
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
        sites.stop();
    }

    /** Launches the app with the database at that url, and waits for the home page's list. */
    static Activity home(String databaseUrl) throws ClassNotFoundException {
        // Set before the splash builds, since the Firebase stub reads this property on each
        // getInstance.
        System.setProperty("firebase.database.url", databaseUrl);
        Activity home = follow(Robolectric.buildActivity(SplashScreen.class).setup().get(), Home_Page.class);
        waitFor(() -> Home_Page.Loading.getVisibility() != View.VISIBLE);
        return home;
    }

    /** Types the word into the search field, taps the button and waits for the list. */
    static void search(Activity home, String word, int button) {
        ((EditText) home.findViewById(R.id.search_item)).setText(word);
        home.findViewById(button).performClick();
        waitFor(() -> Home_Page.Loading.getVisibility() != View.VISIBLE);
    }

    /** Opens each activity that the last one starts, until one of the class asked for. */
    static Activity follow(Activity activity, Class<? extends Activity> to) throws ClassNotFoundException {
        // isInstance, so a subclass of the target also ends the walk. An activity that starts
        // nothing fails after waitFor's 20 seconds.
        while (!to.isInstance(activity)) {
            Activity from = activity;
            waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
            Intent next = shadowOf(from).getNextStartedActivity();
            // Robolectric records started Intents without launching them, so each hop builds the
            // next activity from its Intent, extras included.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
        return activity;
    }

    /** Runs the main looper, as time goes by, until the condition holds. */
    static void waitFor(BooleanSupplier condition) {
        // 20000 ms: a hang fails the test after 20 seconds instead of blocking.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting");
            }
            // Idling advances the looper's clock so posted and delayed tasks run; the sleep gives
            // background threads real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The dishes that the home page's list shows, as "name [rating]". */
    static List<String> shown(Activity home) {
        RecyclerView list = (RecyclerView) home.findViewById(R.id.recyclerView);
        List<String> dishes = new ArrayList<>();
        // Counts only rows the RecyclerView has laid out, not every item of the adapter.
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            dishes.add(((TextView) card.findViewById(R.id.name)).getText()
                    + " [" + ((TextView) card.findViewById(R.id.Rating)).getText() + "]");
        }
        return dishes;
    }
}
