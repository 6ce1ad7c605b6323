/*
 * Holds one mutable float, starting at 1, that tweens can animate.
 */
package com.dalnedex.TweenAccessors;

public class Value {

    private float val = 1.0f;

    public float getValue() {
        return val;
    }

    public void setValue(float newVal) {
        val = newVal;
    }
}
