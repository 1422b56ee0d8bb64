/*
 * Loads the ingredient list for the dish stored in Ingredients.dish and sets up the Cook button on
 * that screen. It writes its results into static fields of Ingredients: Dish_Ingredients,
 * LINK_TO_REDIRECT and DESCRIPTION. onPreExecute resets those fields, doInBackground fills them by
 * scraping params[0] with Jsoup, and onPostExecute builds the list and wires Cook from them. The
 * page layout parsed depends on the dish's description flag, and that flag also decides where Cook
 * leads.
 */
package com.welnelor.superchef.UI;

import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.welnelor.superchef.Adapter.IngredientsRecyclerViewAdapter;
import com.welnelor.superchef.Model.Ingredient;
import com.thefinestartist.finestwebview.FinestWebView;

import welnelor.FriskyToast.FriskyToast;

import java.util.ArrayList;
import java.util.Iterator;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Expects the dish's detail URL as params[0].
 */
class GetIngredients extends AsyncTask<String, Void, ArrayList<Ingredient>> {
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Ingredients.AvlLoading.show();
        Ingredients.AvlLoading.setVisibility(View.VISIBLE);
        Ingredients.Progress_Layout.setVisibility(View.VISIBLE);
        // Resetting to null before fetching matters, because onPostExecute uses a non-null link to
        // choose the web view over the Description screen.
        Ingredients.LINK_TO_REDIRECT = null;
        Ingredients.DESCRIPTION = null;
        Ingredients.Cook.setVisibility(View.INVISIBLE);
        Ingredients.Dish_Ingredients.clear();
    }

    @Override
    protected void onPostExecute(ArrayList<Ingredient> s) {
        super.onPostExecute(s);
        Ingredients.AvlLoading.hide();
        Ingredients.Progress_Layout.setVisibility(View.INVISIBLE);
        // Returns the shared Dish_Ingredients list itself, which the new adapter then holds.
        if (s.size() != 0) {
            Ingredients.recyclerView_Ingredients.setLayoutManager(new LinearLayoutManager(Ingredients.INGREDIENTS_ACTIVITY));
            IngredientsRecyclerViewAdapter ingredientsRecyclerViewAdapter = new IngredientsRecyclerViewAdapter(s, Ingredients.INGREDIENTS_ACTIVITY);
            Ingredients.recyclerView_Ingredients.setAdapter(ingredientsRecyclerViewAdapter);
            // When a link was found, Cook opens that page in an in-app web view.
            if (Ingredients.LINK_TO_REDIRECT != null) {
                Ingredients.Cook.setVisibility(View.VISIBLE);
                Ingredients.Cook.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new FinestWebView.Builder(Ingredients.INGREDIENTS_ACTIVITY).show(Ingredients.LINK_TO_REDIRECT);
                    }
                });
                return;
            }
            // Without a link, Cook starts the Description screen. For description dishes,
            // doInBackground has filled DESCRIPTION before this point.
            Ingredients.Cook.setVisibility(View.VISIBLE);
            Ingredients.Cook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Ingredients.INGREDIENTS_ACTIVITY.startActivity(new Intent(Ingredients.INGREDIENTS_ACTIVITY, Description.class));
                }
            });
            return;
        }
        // Reached when no ingredient was collected, including when the fetch or the parsing failed
        // before adding any.
        FriskyToast.error(Ingredients.INGREDIENTS_ACTIVITY, "Error processing", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected ArrayList<Ingredient> doInBackground(String... params) {
        try {
            // Plain list pages: ingredients come from the page's last unordered list, and the
            // recipe link comes from the markup.
            if (!Ingredients.dish.getHas_Description()) {
                Document doc = Jsoup.connect(params[0]).get();
                Elements Ingredient_Traveler = doc.select("ul");
                int Size = Ingredient_Traveler.size();
                // The ingredient list is the last <ul> on the page
                Element Ingredients_List = Ingredient_Traveler.get(Size - 1);
                Elements Items = Ingredients_List.select("li");
                Iterator<Element> itemIterator = Items.iterator();
                while (itemIterator.hasNext()) {
                    Element e = itemIterator.next();
                    String ING = e.text();
                    Ingredient ingredient = new Ingredient(ING);
                    Ingredients.Dish_Ingredients.add(ingredient);
                }
                Elements Division = doc.select("div.row-fluid");
                Elements Anchor = Division.select("a");
                // Takes the second anchor inside the div.row-fluid blocks. If this throws after
                // the ingredients were added, the list is returned non-empty and the link stays
                // null, so Cook leads to Description.
                Element RequiredLink = Anchor.get(1);
                Ingredients.LINK_TO_REDIRECT = RequiredLink.attr("abs:href");
                Ingredients.DESCRIPTION = null;
            } else {
                // Step numbering starts at 1, so three directions build "1. ... \n2. ... \n3. ...
                // \n".
                int Count = 1;
                // Starts from an empty string so the += below appends to text rather than to null.
                Ingredients.DESCRIPTION = "";
                Document doc = Jsoup.connect(params[0]).get();
                Elements Ingredient_Traveler = doc.select("ul.checklist.dropdownwrapper");
                Elements List = Ingredient_Traveler.select("li");
                Elements Description_Elements = doc.select("ol.list-numbers.recipe-directions__list");
                // first() returns null when the directions list is missing. The select on it then
                // throws, and the catch returns before any ingredient is added.
                Element Description_Subbed = Description_Elements.first();
                Elements Directions = Description_Subbed.select("li.step");
                Iterator<Element> directionIterator = Directions.iterator();
                while (directionIterator.hasNext()) {
                    Element direction = directionIterator.next();
                    Ingredients.DESCRIPTION += String.valueOf(Count) + ". " + direction.text() + " \n";
                    Count++;
                }
                Iterator<Element> listIterator = List.iterator();
                while (listIterator.hasNext()) {
                    Element e = listIterator.next();
                    Elements Label = e.select("label");
                    String Ingredient_Name = Label.select("span").text();
                    Ingredient ingredient = new Ingredient(Ingredient_Name);
                    Ingredients.Dish_Ingredients.add(ingredient);
                }
                // Drops the final collected entry unless it is the only one. For example, six
                // entries become five.
                if (Ingredients.Dish_Ingredients.size() != 1) {
                    Ingredients.Dish_Ingredients.remove(Ingredients.Dish_Ingredients.size() - 1);
                }
                // Keeping the link null sends Cook to the Description screen for this kind of
                // dish.
                Ingredients.LINK_TO_REDIRECT = null;
            }
            return Ingredients.Dish_Ingredients;
        } catch (Exception e) {
            // Any failure returns whatever entries were added so far. An empty result makes
            // onPostExecute show the error toast.
            return Ingredients.Dish_Ingredients;
        }
    }
}
