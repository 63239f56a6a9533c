/*
 * Holds one colour int, set in the constructor and never changed afterwards.
 */
package com.dorratra.esportslogomaker.model;

/**
 * One colour of the editor's palette (R.array.colors).
 */
public class ColorItem {
    public final int color;

    public ColorItem(int color) {
        this.color = color;
    }
}
