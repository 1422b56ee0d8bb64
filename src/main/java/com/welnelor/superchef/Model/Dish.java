/*
 * Plain data holder for a recipe listing: the image URL, the recipe name, a link to its detail
 * page and a rating. It also keeps a flag that chooses how the detail page is parsed later. It is
 * built by the list-fetching task, sorted by DishSorting and read by both adapters and the
 * ingredient task.
 */
package com.welnelor.superchef.Model;

public class Dish {
    private String Image_Url;
    private String IngredientURL;
    private Boolean Has_Description;
    /**
     * Score on a 0 to 100 scale, or -1 when the source text was not a number. DishSorting compares
     * it after unboxing, so a null here would throw.
     */
    private Integer Rating;
    private String Recipe_Name;

    /**
     * Defaults the flag to false, which sends GetIngredients down its plain list-page branch for
     * this dish.
     */
    public Dish(String image_Url, String recipe_Name, String ingredientURL, Integer rating) {
        this.Image_Url = image_Url;
        this.Recipe_Name = recipe_Name;
        this.IngredientURL = ingredientURL;
        this.Rating = rating;
        this.Has_Description = false;
    }

    public Boolean getHas_Description() {
        return this.Has_Description;
    }

    public void setHas_Description(Boolean has_Description) {
        this.Has_Description = has_Description;
    }

    /**
     * Used for dishes whose detail page has numbered directions. Passing true makes GetIngredients
     * build a step-by-step description.
     */
    public Dish(String image_Url, String recipe_Name, String ingredientURL, Integer rating, Boolean has_Description) {
        this.Image_Url = image_Url;
        this.Recipe_Name = recipe_Name;
        this.IngredientURL = ingredientURL;
        this.Rating = rating;
        this.Has_Description = has_Description;
    }

    public Integer getRating() {
        return this.Rating;
    }

    public void setRating(Integer rating) {
        this.Rating = rating;
    }

    public String getIngredientURL() {
        return this.IngredientURL;
    }

    public void setIngredientURL(String ingredientURL) {
        this.IngredientURL = ingredientURL;
    }

    public String getImage_Url() {
        return this.Image_Url;
    }

    public void setImage_Url(String image_Url) {
        this.Image_Url = image_Url;
    }

    public String getRecipe_Name() {
        return this.Recipe_Name;
    }

    public void setRecipe_Name(String recipe_Name) {
        this.Recipe_Name = recipe_Name;
    }
}
