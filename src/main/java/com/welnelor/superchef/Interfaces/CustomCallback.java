/*
 * Declares a single callback method that takes no arguments and returns nothing.
 */
package com.welnelor.superchef.Interfaces;

public interface CustomCallback {
    void OnReady();
}
