// Part of the stand-in for MPAndroidChart (com.github.mikephil.charting; the app uses a modified copy), which the
// registry does not serve: a plain chart view that keeps the data and settings the app gives it and draws nothing.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendForm { NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE }

    private LegendForm mShape = LegendForm.SQUARE;

    public void setForm(LegendForm shape) { mShape = shape; }
}
