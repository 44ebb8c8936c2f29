package com.github.mikephil.charting.components;

/**
 * MPAndroidChart stand-in (the chart library is served by no registry), written from the app's callers: the chart's description text; a says whether it shows (the stand-in has no text to show).
 */
public class Description {
    public boolean a = true;
}
