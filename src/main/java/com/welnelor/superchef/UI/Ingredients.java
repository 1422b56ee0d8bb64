/*
 * Detail screen for one dish: it shows the dish name, its image loaded through Glide with full
 * disk caching, and a ten-star rating row, then starts GetIngredients on the dish's ingredient
 * URL. The dish comes from the static field dish and the rating from the "Rating" string extra of
 * the launching intent, so both must be set before the activity starts. Refresh2 runs the same
 * fetch again, and the loading views are static so code outside the activity can reach them.
 */
package com.welnelor.superchef.UI;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welnelor.superchef.Model.Dish;
import com.welnelor.superchef.Model.Ingredient;
import com.welnelor.superchef.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

public class Ingredients extends AppCompatActivity {

    private ImageView Refresh2,FoodImage;
    private TextView DishName;

    public static  String LINK_TO_REDIRECT,DESCRIPTION,Log_TAG = "IngredientsWelnelor";
    private Integer[] Rating;
    public static LinearLayout Progress_Layout;
    public static AVLoadingIndicatorView AvlLoading;
    public static View Cook;
    public static RecyclerView recyclerView_Ingredients;
    public static ArrayList<Ingredient> Dish_Ingredients = new ArrayList<Ingredient>();
    public static Activity INGREDIENTS_ACTIVITY;
    public static Dish dish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ingredients);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;

        Refresh2 = (ImageView) findViewById(R.id.Refresh2);

        // Static fields outlive the activity, so clearing these on each creation keeps values from
        // a previously opened dish from showing through.
        LINK_TO_REDIRECT = null;
        DESCRIPTION = null;
        Progress_Layout = (LinearLayout) findViewById(R.id.ProgressLayout);
        AvlLoading = (AVLoadingIndicatorView) findViewById(R.id.AVLLoading);
        Cook = findViewById(R.id.Cook);
        Cook.setVisibility(View.INVISIBLE);
        recyclerView_Ingredients = (RecyclerView) findViewById(R.id.Ingredients_list);
        recyclerView_Ingredients.setLayoutManager(new LinearLayoutManager(this));
        INGREDIENTS_ACTIVITY = this;

        AvlLoading.show();

        // Throws if the intent has no extras or the string is not a number; the parsed value may
        // be fractional.
        double Ratings = Double.parseDouble(getIntent().getExtras().getString("Rating"));


        FoodImage = (ImageView) findViewById(R.id.FoodImage);
        DishName = (TextView) findViewById(R.id.Dish_Name);
        // Star view ids in display order, index 0 being the first star.
        Rating  = new Integer[10];

        Rating[0]=R.id.rating1;
        Rating[1]=R.id.rating2;
        Rating[2]=R.id.rating3;
        Rating[3]=R.id.rating4;
        Rating[4]=R.id.rating5;
        Rating[5]=R.id.rating6;
        Rating[6]=R.id.rating7;
        Rating[7]=R.id.rating8;
        Rating[8]=R.id.rating9;
        Rating[9]=R.id.rating10;

        DishName.setText(dish.getRecipe_Name());
        Glide.with(this).load(dish.getImage_Url()).diskCacheStrategy(DiskCacheStrategy.ALL).into(FoodImage);

        // Fill stars up to the rating, outline the rest
        for (int i=1;i<=10;i++){
            ImageView imageView = (ImageView)findViewById(Rating[i-1]);
            // A star is filled when its position is at most the rating: 7.5 fills stars 1 to 7 and
            // outlines 8 to 10, and 0 leaves all ten outlined.
            if(i<=Ratings){
                imageView.setImageResource(R.mipmap.ic_star_white_24dp);
            }else{
                imageView.setImageResource(R.mipmap.ic_star_border_white_24dp);
            }
        }

        Refresh2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the spinner again before the repeat fetch of the same URL.
                AvlLoading.show();
                String[] Link = {dish.getIngredientURL()};
                new GetIngredients().execute(Link);
            }
        });


        // Sizes the progress overlay to the full display in pixels so it covers the whole screen
        // while loading.
        ViewGroup.LayoutParams params = Progress_Layout.getLayoutParams();
        params.height = height;
        params.width = width;
        Progress_Layout.setLayoutParams(params);


        String[] Link = {dish.getIngredientURL()};
        new GetIngredients().execute(Link);

    }

}
