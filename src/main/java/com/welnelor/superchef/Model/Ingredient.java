/*
 * Wraps an ingredient name fixed at construction; getName returns it.
 */
package com.welnelor.superchef.Model;

public class Ingredient {
    private String Name;

    public Ingredient(String name) {
        this.Name = name;
    }

    public String getName() {
        return this.Name;
    }
}
