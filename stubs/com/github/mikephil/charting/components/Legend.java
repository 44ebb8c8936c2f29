package com.github.mikephil.charting.components;

/**
 * MPAndroidChart stand-in (the chart library is served by no registry), written from the app's callers: the chart's legend; a says whether it shows (the stand-in draws no legend; the app shows its
 * own).
 */
public class Legend {
    public boolean a = true;
}
