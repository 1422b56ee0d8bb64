/*
 * Main screen activity: it wires the search box, search, refresh and about controls, sets up a
 * two-column staggered grid for results, fills the shared rating-to-colour table and loads a
 * banner ad. Every list load goes through GetData, fed a String array built from links that
 * SplashScreen caches in SharedPreferences. Default_Search sends the trending link with a null
 * term, while SearchItem sends the top link, the trimmed search text and a further link. Views and
 * the list sit in public static fields, so they are only valid after onCreate has run and they
 * refer to the latest instance created.
 */
package com.welnelor.superchef.UI;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welnelor.superchef.Constants.Ratings;
import com.welnelor.superchef.InternalData.SharedPrefProperties;
import com.welnelor.superchef.Model.Dish;
import com.welnelor.superchef.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.wang.avi.AVLoadingIndicatorView;

import welnelor.FriskyToast.FriskyToast;

import java.util.ArrayList;

public class Home_Page extends AppCompatActivity {

    public static  String LOG_TAG = "WelnelorSuperChef";
    /**
     * Static, so the list outlives any one activity instance and is shared by every class that
     * reads Home_Page.Dishes.
     */
    public static  ArrayList<Dish>  Dishes = new ArrayList<Dish>();
    private EditText Search_Item;
    private Bitmap bitmap1[];
    private ImageView About,Refresh,Search,BackgroundImage;
    /**
     * Set to the current instance in onCreate; ToastShow depends on it, so ToastShow must not be
     * called before the first onCreate.
     */
    public static Activity activity;
    public static RecyclerView recyclerView;
    public static StaggeredGridLayoutManager staggeredGridLayoutManager;
    public static AdView mAdView;

    /**
     * The loading views are public static so code outside this activity can show or hide them
     * without a reference to it; onCreate starts both hidden.
     */
    public static LinearLayout Loading;
    public static AVLoadingIndicatorView avLoadingIndicatorView;
    public static TextView Progress_Tracker;

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home__page);
        MobileAds.initialize(this,getResources().getString(R.string.AppId));
        BackgroundImage = (ImageView) findViewById(R.id.BackgroundImage);
        Progress_Tracker = (TextView) findViewById(R.id.ProgressText);

        About = (ImageView) findViewById(R.id.About);
        Refresh = (ImageView) findViewById(R.id.Refresh);
        Search_Item = (EditText) findViewById(R.id.search_item);
        Search = (ImageView) findViewById(R.id.search);
        activity = Home_Page.this;
        avLoadingIndicatorView = (AVLoadingIndicatorView) findViewById(R.id.avi);
        avLoadingIndicatorView.setVisibility(View.INVISIBLE);

        Loading = (LinearLayout) findViewById(R.id.Loading);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Two columns laid out vertically, so results fill a two-wide grid that scrolls from top
        // to bottom.
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        Loading.setVisibility(View.INVISIBLE);

        // Eleven entries, one per whole rating, keyed by Double values 0.0 to 10.0, so any lookup
        // must use a Double of the same value; running onCreate again writes the same keys again.
        Ratings.RatingToColor.put(Double.valueOf("0") , "#f10000");
        Ratings.RatingToColor.put(Double.valueOf("1") , "#f10000");
        Ratings.RatingToColor.put(Double.valueOf("2") , "#ebf22424");
        Ratings.RatingToColor.put(Double.valueOf("3") , "#c4f44040");
        Ratings.RatingToColor.put(Double.valueOf("4") , "#b3f55656");
        Ratings.RatingToColor.put(Double.valueOf("5") , "#b3f9de57");
        Ratings.RatingToColor.put(Double.valueOf("6") , "#d6f1dc24");
        Ratings.RatingToColor.put(Double.valueOf("7") , "#fcf4dd11");
        Ratings.RatingToColor.put(Double.valueOf("8") , "#d56adc30");
        Ratings.RatingToColor.put(Double.valueOf("9") , "#16ba1c");
        Ratings.RatingToColor.put(Double.valueOf("10") , "#077e13");

        // Loading the AdMob banner
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Enter pressed down without Shift starts a search; returning false leaves the key event
        // unconsumed, so the text field still handles it itself.
        Search_Item.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if ((i == EditorInfo.IME_ACTION_SEARCH || i == EditorInfo.IME_ACTION_DONE) || (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (!keyEvent.isShiftPressed()) {

                        SearchItem();
                    }
                }
                return false;
            }
        });

        About.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent Intent
                        = new Intent(Home_Page.this, About.class);
                startActivity(Intent);

            }
        });

        Search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SearchItem();
            }
        });

        Refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The trimmed text decides the reload: "  pasta " re-runs the search for "pasta",
                // while empty or blank text falls back to the trending list.
                if(!TextUtils.isEmpty(Search_Item.getText().toString().trim())) {

                    SearchItem();
                }else{

                    Default_Search();
                }
            }
        });
        LoadAd();

        // On launch the trending list is shown first, whatever the search box holds.
        Default_Search();
    }

    /**
     * Builds a new request on each call and loads it into the shared banner; mAdView is only set
     * in onCreate, so this must run after it.
     */
    public static void LoadAd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Reads the cached trending link, falling back to Default_Value when the key is absent, and
     * hands GetData a two-element array whose second slot is null where SearchItem puts the search
     * text.
     */
    public void Default_Search(){
        SharedPreferences sharedPref = getSharedPreferences(SharedPrefProperties.Pref_Key, Context.MODE_PRIVATE);
        String LINK = sharedPref.getString(SharedPrefProperties.Food2Fork_Trending, SharedPrefProperties.Default_Value);
        String[] Links = {LINK, null};
        new GetData().execute(Links);
    }

    private void animate(final ImageView imageView, final int images[], final int imageIndex,final boolean forever) {

        //imageView <-- The View which displays the images
        //images[] <-- Holds R references to the images to display
        //imageIndex <-- index of the first image to show in images[]
        //forever <-- If equals true then after the last image it starts all over again with the first image from the images[] array.

        int fadeInDuration = 5000; // Configure time values here
        int fadeOutDuration = 5000;

        imageView.setVisibility(View.INVISIBLE);    //Visible or invisible by default - this will apply when the animation ends
        imageView.setImageResource(images[imageIndex]);

        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setInterpolator(new DecelerateInterpolator());
        fadeIn.setDuration(fadeInDuration);

        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setStartOffset(8000);
        fadeOut.setDuration(fadeOutDuration);

        AnimationSet animation = new AnimationSet(false);
        animation.addAnimation(fadeIn);
        animation.addAnimation(fadeOut);
        animation.setRepeatCount(1);
        imageView.setAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (images.length - 1 > imageIndex) {
                    animate(imageView, images, imageIndex + 1,forever); //Calls itself until it gets to the end of the array
                }
                else {
                    if (forever == true){
                        animate(imageView, images, 0,forever);  //Calls itself to start the animation all over again in a loop if forever = true
                    }
                }
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
    }



    /**
     * Passes the top link, the trimmed search text and the extension link, in that order, as
     * GetData's three inputs.
     */
    public void SearchItem(){

        SharedPreferences sharedPref = getSharedPreferences(SharedPrefProperties.Pref_Key, Context.MODE_PRIVATE);
        String LINK = sharedPref.getString(SharedPrefProperties.Food2Fork_Top, SharedPrefProperties.Default_Value);
        String Extension = sharedPref.getString(SharedPrefProperties.AllRecipe_Link, SharedPrefProperties.Default_Value);
        String Item = Search_Item.getText().toString().trim();
        String[] Links = {LINK,Item,Extension};

        // Blank input such as "   " trims to an empty string, so no task is started.
        if(!TextUtils.isEmpty(Item)) {

            new GetData().execute(Links);
        }
    }

    /**
     * Shows a short error-styled toast on the activity stored in the static field, so it can be
     * called from code that holds no Context.
     */
    public static void ToastShow(String s){

        FriskyToast.error(activity,s, Toast.LENGTH_SHORT).show();
    }
}
