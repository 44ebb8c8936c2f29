package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;

import chartdata.ChartData;

/**
 * MPAndroidChart stand-in (the chart library is served by no registry), written from the app's callers: a chart view holding data of type T. s is the animator, r the drawing area and i the x axis;
 * e() sets them up and f() is called after the data changed. The charts here only display: they
 * take no touches.
 */
public abstract class Chart<T extends ChartData> extends View implements ValueAnimator.AnimatorUpdateListener {
    public p0.a_2 s;
    public A0.h r;
    public s0.g i;
    protected T data;
    protected final Description description = new Description();
    protected final Legend legend = new Legend();
    protected boolean touchEnabled = true;
    protected boolean highlightPerTapEnabled = true;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        e();
    }

    protected void e() {
        s = new p0.a_2(this);
        r = new A0.h();
        i = new s0.g();
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        if (data != null) {
            data.a();
        }
        f();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public s0.g getXAxis() {
        return i;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    /** Lays the chart out again for its current data and size. */
    public void f() {
        r.restrainViewPort(0f, 0f, 0f, 0f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        r.setChartDimens(w, h);
        f();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        postInvalidate();
    }
}
