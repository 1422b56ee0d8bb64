/*
 * Shows each dish as a card in a grid, with its name, image and a colored badge that carries a
 * rating on a 0 to 10 scale. onBindViewHolder turns the dish's 0 to 100 score into that scale and
 * looks up a badge color in Ratings.RatingToColor. It tints the badge drawable with that color and
 * loads the image with Glide. A tap on a card stores the dish in the static Ingredients.dish field
 * and starts the Ingredients screen, passing along the rating text shown on the card.
 */
package com.welnelor.superchef.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welnelor.superchef.Constants.Ratings;
import com.welnelor.superchef.Model.Dish;
import com.welnelor.superchef.R;
import com.welnelor.superchef.UI.Ingredients;

import java.util.ArrayList;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.Holder> {
    private ArrayList<Dish> ArrayListData;
    private Activity Main;
    /**
     * Working value rewritten on every bind; it only ever holds the current row's converted
     * rating.
     */
    private double rating;
    private LayoutInflater inflater;

    public RecyclerViewAdapter(ArrayList<Dish> ArrayListData, Activity c) {
        this.ArrayListData = ArrayListData;
        this.inflater = LayoutInflater.from(c);
        this.Main = c;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.list_layout, parent, false);
        Holder holder = new Holder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final Dish dish = this.ArrayListData.get(position);
        holder.Recipe_Name.setText(dish.getRecipe_Name());
        // The Integer score is widened to a double, so the bands below compare whole numbers such
        // as 87.0.
        this.rating = dish.getRating().intValue();
        // Map the 0-100 score onto a 0-10 scale
        if (this.rating >= 10.0d && this.rating < 20.0d) {
            this.rating = 1.0d;
        } else if (this.rating >= 20.0d && this.rating < 30.0d) {
            this.rating = 2.0d;
        } else if (this.rating >= 30.0d && this.rating < 40.0d) {
            this.rating = 3.0d;
        } else if (this.rating >= 40.0d && this.rating < 50.0d) {
            this.rating = 4.0d;
        } else if (this.rating >= 50.0d && this.rating < 60.0d) {
            this.rating = 5.0d;
        } else if (this.rating >= 60.0d && this.rating < 70.0d) {
            this.rating = 6.0d;
        } else if (this.rating >= 70.0d && this.rating < 80.0d) {
            this.rating = 7.0d;
        } else if (this.rating >= 80.0d && this.rating < 90.0d) {
            this.rating = 8.0d;
        } else if (this.rating >= 90.0d && this.rating < 100.0d) {
            this.rating = 9.0d;
        } else if (this.rating == 100.0d) {
            this.rating = 10.0d;
        } else {
            // Scores under 10, the -1 stored when a rating could not be parsed, and anything above
            // 100 all land here as 0.0.
            this.rating = 0.0d;
        }
        // A double prints with a decimal, so a score of 87 shows as "8.0".
        holder.Rating.setText(this.rating + "");
        // The double is autoboxed to a Double key, so the map must hold keys such as 8.0 to match.
        String Badge_Color = Ratings.RatingToColor.get(this.rating);
        Drawable mDrawable = this.Main.getResources().getDrawable(R.drawable.rating);
        // MULTIPLY blends the badge drawable's own pixels with the chosen color, tinting the badge
        // and keeping its shape.
        mDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(Badge_Color), PorterDuff.Mode.MULTIPLY));
        holder.Rating_Background.setBackground(mDrawable);
        // DiskCacheStrategy.ALL keeps both the source and the resized image on disk, so a rebind
        // after scrolling does not fetch again.
        Glide.with(this.Main).load(dish.getImage_Url()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.Image_Dish);
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked dish reaches the next screen through this static field, not through
                // the Intent. It must be set before startActivity runs.
                Ingredients.dish = dish;
                Intent Start_Ingredients = new Intent(RecyclerViewAdapter.this.Main, Ingredients.class);
                // Sends the badge text, such as "8.0", as a CharSequence extra under the key
                // "Rating".
                Start_Ingredients.putExtra("Rating", holder.Rating.getText());
                RecyclerViewAdapter.this.Main.startActivity(Start_Ingredients);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.ArrayListData.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        private CardView cardView;
        private TextView Rating;
        private LinearLayout Rating_Background;
        private ImageView Image_Dish;
        private TextView Recipe_Name;

        public Holder(View itemView) {
            super(itemView);
            this.cardView = (CardView) itemView.findViewById(R.id.CardView);
            this.Rating = (TextView) itemView.findViewById(R.id.Rating);
            this.Rating_Background = (LinearLayout) itemView.findViewById(R.id.Rating_Background);
            this.Image_Dish = (ImageView) itemView.findViewById(R.id.image);
            this.Recipe_Name = (TextView) itemView.findViewById(R.id.name);
        }
    }
}
