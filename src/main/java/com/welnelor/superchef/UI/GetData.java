/*
 * Fetches recipe listings from two web pages in the background and fills the shared
 * Home_Page.Dishes list. It then hands that same list to a new RecyclerViewAdapter on the home
 * screen's grid. onPreExecute clears the list and shows the loading views, and doInBackground
 * parses both pages with Jsoup, reporting progress as text. onPostExecute hides the loading views
 * and either shows the results or a toast when nothing was collected. Every path through
 * doInBackground returns Home_Page.Dishes itself, so whatever was added before a failure is still
 * shown.
 */
package com.welnelor.superchef.UI;

import android.os.AsyncTask;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;

import com.welnelor.superchef.Adapter.RecyclerViewAdapter;
import com.welnelor.superchef.Comparator.DishSorting;
import com.welnelor.superchef.Model.Dish;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * The params are expected as: [0] the first page URL, [1] a search term or null, and [2] the
 * second page URL.
 */
class GetData extends AsyncTask<String, String, ArrayList<Dish>> {
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Clearing here runs on the UI thread before doInBackground starts, so each run starts
        // from an empty list.
        Home_Page.Dishes.clear();
        Home_Page.Loading.setVisibility(View.VISIBLE);
        Home_Page.avLoadingIndicatorView.setVisibility(View.VISIBLE);
        Home_Page.avLoadingIndicatorView.show();
        Home_Page.Progress_Tracker.setText("");
    }

    @Override
    protected void onPostExecute(ArrayList<Dish> s) {
        super.onPostExecute(s);
        // A fresh two-column vertical staggered layout is set on every completed run.
        Home_Page.staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        Home_Page.recyclerView.setLayoutManager(Home_Page.staggeredGridLayoutManager);
        Home_Page.Loading.setVisibility(View.INVISIBLE);
        Home_Page.avLoadingIndicatorView.setVisibility(View.INVISIBLE);
        Home_Page.avLoadingIndicatorView.hide();
        // An empty list means both pages yielded nothing, or the first page failed before any dish
        // was added.
        if (s.size() != 0) {
            RecyclerViewAdapter recyclerViewAdapter = new RecyclerViewAdapter(s, Home_Page.activity);
            Home_Page.recyclerView.setAdapter(recyclerViewAdapter);
            return;
        }
        Home_Page.ToastShow("Error processing request");
    }

    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
        Home_Page.Progress_Tracker.setText(values[0]);
    }

    @Override
    protected ArrayList<Dish> doInBackground(String... params) {
        try {
            Document doc;
            Element Ratings;
            Element recipe_name;
            Element IngredientsLink;
            Element image;
            // With a search term, it is sent as the "q" query parameter. Without one, the first
            // URL is fetched as is.
            if (params[1] != null) {
                doc = Jsoup.connect(params[0]).header("Cache-Control", "cache").data("q", params[1]).get();
            } else {
                doc = Jsoup.connect(params[0]).get();
            }
            // Progress strings are shown by onProgressUpdate as plain text in
            // Home_Page.Progress_Tracker.
            publishProgress("50%");
            Elements info = doc.select("div#imgcontainer");
            Elements Items = info.select("div.item");
            for (Element e : Items) {
                Elements Description = e.select("div.img-polaroid");
                Ratings = Description.select("span.badge.badge-important").first();
                recipe_name = Description.select("span.recipe-name").first();
                IngredientsLink = Description.select("a.recipe-link").first();
                image = e.select("img").first();
                // Each item is expected to have a rating badge, a name span, a recipe link and an
                // image. A missing one makes first() return null, and the exception ends the whole
                // task through the outer catch.
                String Recipe_Name = recipe_name.text();
                String Image_url = image.absUrl("src");
                String IngredientUrl = IngredientsLink.attr("abs:href");
                String Rating = Ratings.text();
                Integer r;
                try {
                    r = Integer.parseInt(Rating);
                } catch (Exception parseError) {
                    // A non-numeric badge keeps the dish with the -1 rating, which the grid shows
                    // as 0.0.
                    r = -1;
                }
                // The four-argument constructor marks these dishes as having no description.
                Dish dish = new Dish(Image_url, Recipe_Name, IngredientUrl, r);
                Home_Page.Dishes.add(dish);
            }
            try {
                // Any failure of the second page returns the list unsorted. That includes a
                // network IOException, which reaches the outer catch, and a bad rating string,
                // which the inner catch handles.
                doc = Jsoup.connect(params[2]).data("wt", params[1]).data("sort", "re").get();
                Elements Articles = doc.select("article.fixed-recipe-card");
                publishProgress("100% Preparing Data...");
                Iterator<Element> articleIterator = Articles.iterator();
                while (articleIterator.hasNext()) {
                    Element e = articleIterator.next();
                    String Name = e.select("h3").text();
                    String Rating = e.select("div.fixed-recipe-card__ratings").select("span").attr("data-ratingstars");
                    String Image_URL = e.select("img.fixed-recipe-card__img").attr("abs:data-original-src");
                    String Ingredients_Link = e.select("h3").select("a").attr("abs:href");
                    // Star rating (0-5) scaled to the 0-100 range
                    Integer Rate = (int) (Double.parseDouble(Rating) * 20.0d);
                    // Dishes from this page are marked as having a description. On equal ratings
                    // this ranks them ahead of first-page dishes once the sorted list is reversed.
                    Dish d = new Dish(Image_URL, Name, Ingredients_Link, Rate, true);
                    Home_Page.Dishes.add(d);
                    Log.v(Home_Page.LOG_TAG, Name + "|" + Rating + "|" + Image_URL);
                }
            } catch (RuntimeException e) {
                return Home_Page.Dishes;
            }
            // Sorting ascending with DishSorting and then reversing gives highest rating first.
            // For example, ratings 90, 40 and 90 with a description give 90 with a description,
            // then 90 without, then 40.
            Collections.sort(Home_Page.Dishes, new DishSorting());
            Collections.reverse(Home_Page.Dishes);
            return Home_Page.Dishes;
        } catch (RuntimeException e) {
            return Home_Page.Dishes;
        } catch (Exception e) {
            return Home_Page.Dishes;
        }
    }
}
