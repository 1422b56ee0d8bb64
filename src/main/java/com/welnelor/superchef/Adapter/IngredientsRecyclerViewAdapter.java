/*
 * Shows each ingredient's name as one row of a vertical list, reusing a small set of row views as
 * the list scrolls. RecyclerView calls onCreateViewHolder to inflate a row and Holder to look up
 * its label once, then onBindViewHolder to write the ingredient at a given position into that
 * label.
 */
package com.welnelor.superchef.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welnelor.superchef.Model.Ingredient;
import com.welnelor.superchef.R;

import java.util.ArrayList;

public class IngredientsRecyclerViewAdapter extends RecyclerView.Adapter<IngredientsRecyclerViewAdapter.Holder> {
    /**
     * Kept by reference, so later changes to the caller's list show only after the RecyclerView is
     * told to refresh.
     */
    private ArrayList<Ingredient> ArrayListData;
    private Context Main;
    private LayoutInflater inflater;

    public IngredientsRecyclerViewAdapter(ArrayList<Ingredient> ArrayListData, Context c) {
        this.ArrayListData = ArrayListData;
        this.inflater = LayoutInflater.from(c);
        this.Main = c;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView attach the row itself.
        View view = this.inflater.inflate(R.layout.ingredients, parent, false);
        Holder holder = new Holder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The position always lies within 0 to getItemCount() - 1, so get() here stays in range.
        Ingredient I = this.ArrayListData.get(position);
        holder.INGREDIENT.setText(I.getName());
    }

    @Override
    public int getItemCount() {
        return this.ArrayListData.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        private TextView INGREDIENT;

        public Holder(View itemView) {
            super(itemView);
            this.INGREDIENT = (TextView) itemView.findViewById(R.id.Ingredient);
        }
    }
}
