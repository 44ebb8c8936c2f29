package screen.time.control.focus;

import android.animation.ObjectAnimator;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.widget.RemoteViews;

import chartanimation.ChartAnimator;
import chartanimation.Easing;
import chartanimation.EasingFunction;
import chartaxis.ValueAxis;
import chartdata.BarData;
import chartdata.BarDataSet;
import chartdata.ChartEntry;
import chartdata.DataSet;
import chartdata.PieData;

import com.github.mikephil.charting.charts.PieChart;

import gson.Gson;
import gson.JsonFailureException;
import com.google.gson.reflect.TypeToken;
import gsonstream.JsonReader;
import gsonstream.JsonWriter;
import gsonstream.MalformedJsonException;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashSet;

import widgets.WidgetRefreshTask;

/**
 * Helper methods for different chart tasks.
 */
public abstract class ChartHelper {

    /**
     * Json string into a hash set of string.
     *
     * @param json Json serialized string
     */
    public static HashSet<String> fromJson(String json) {
        Object result = null;
        // Null input gives null. An empty document also gives null instead of an exception.
        if (json == null) {
            return null;
        } else {
            Gson gson = new Gson();
            TypeToken<HashSet<String>> typeToken = new HashSetTypeToken();
            TypeToken<HashSet<String>> setType = (TypeToken<HashSet<String>>) TypeToken.get(typeToken.getType());
            StringReader stringReader = new StringReader(json);
            JsonReader reader = new JsonReader(stringReader);
            reader.o = 2;
            boolean isEmpty = true;
            reader.o = 1;
            try {
                // lets the compiler accept the checked exception catches below
                if (false) {
                    throw (EOFException) null;
                }
                reader.peek();
                // isEmpty is cleared only after peek succeeds. An EOFException after this point
                // means a cut-off document and is rethrown; one from peek means empty input.
                isEmpty = false;
                result = gson.getAdapter(setType).read(reader);
            } catch (EOFException e) {
                // an empty document gives null
                if (!isEmpty) {
                    throw new JsonFailureException(e);
                }
            } catch (IllegalStateException e) {
                throw new JsonFailureException(e);
            } catch (IOException e) {
                throw new JsonFailureException(e);
            } catch (AssertionError e) {
                // Rethrown with a prefixed message, and the original error kept as the cause.
                throw new AssertionError("AssertionError (GSON 2.11.0): " + e.getMessage(), e);
            } finally {
                reader.o = 2;
            }
            // Runs only when a set was read. The reader must then report the document fully
            // consumed, or the whole input is rejected rather than returning a partial set.
            if (result != null) {
                try {
                    if (false) {
                        throw (MalformedJsonException) null;
                    }
                    if (reader.peek() != 10) {
                        throw new JsonFailureException("JSON document was not fully consumed.");
                    }
                } catch (MalformedJsonException e) {
                    throw new JsonFailureException(e);
                } catch (IOException e) {
                    throw new JsonFailureException(e);
                }
            }
            // Unchecked cast; the adapter was obtained for HashSet<String>.
            return (HashSet<String>) result;
        }
    }

    /**
     * Serialize a hash set of string into a Json string.
     *
     * @param applist The set to serialize
     */
    public static String toJson(HashSet<String> applist) {
        // Null set gives null, the same as fromJson.
        if (applist == null) {
            return null;
        } else {
            Gson gson = new Gson();
            Class<?> typeToken = applist.getClass();
            StringWriter stringWriter = new StringWriter();
            try {
                // lets the compiler accept the checked exception catch below
                if (false) {
                    throw (IOException) null;
                }
                JsonWriter writer = new JsonWriter(stringWriter);
                writer.q(gson.g_2);
                writer.i = gson.f;
                writer.r(2);
                writer.k = false;
                gson.toJson(applist, typeToken, writer);
            } catch (IOException e) {
                throw new JsonFailureException(e);
            }
            return stringWriter.toString();
        }
    }
    
    /**
     * Replaces the entries of a pie chart and animates it in.
     *
     * @param chart     The PieChart instance to be animated.
     * @param value     The new entry list to update the chart data.
     * @param centerStr The center text displayed inside the pie chart.
     */
    public static void animatePieChart(PieChart chart, ArrayList<ChartEntry> value, String centerStr) {
        // Does nothing unless the chart already holds data with c() above zero. This method only
        // replaces entries and never creates the data object.
        if (chart.getData() != null && (chart.getData()).c() > 0) {
            // Update the center text and the dataset content
            chart.setCenterText(centerStr);
            DataSet dataset = ((PieData) chart.getData()).h();
            dataset.o = value;
            dataset.b();

            // Create and configure animators for X and Y phases

            ChartAnimator animatorX = chart.s;
            EasingFunction easingFunction = Easing.a;
            // X and Y both run from 0 to 1 over 1000 ms with the same easing, so they finish
            // together.
            ObjectAnimator objectX = ObjectAnimator.ofFloat(animatorX, "phaseX", 0.0f, 1.0f);
            objectX.setInterpolator(easingFunction);
            objectX.setDuration(1000L);

            ObjectAnimator objectY = ObjectAnimator.ofFloat(animatorX, "phaseY", 0.0f, 1.0f);
            objectY.setInterpolator(easingFunction);
            objectY.setDuration(1000L);
            // The listener is added to the Y animator only. Both animators share duration and
            // start together, so they advance in step.
            objectY.addUpdateListener(animatorX.a);

            // Start the animations
            objectX.start();
            objectY.start();

            // Update chart data and invalidate to refresh the view
            (chart.getData()).a();
            chart.f();
            chart.invalidate();
        }
    }

    /**
     * Replaces the bar entries and animates them in along Y only. The axis maxima follow the
     * largest value above 8, and are 8 otherwise.
     */
    public static void animateBarChart(RoundBarChart chart, ArrayList<ChartEntry> value) {
        if (chart.getData() != null && (chart.getData()).c() > 0) {
            // raise the axis maximum when a value goes above 8
            float maxV = 0;
            for (var entry : value) {
                if(entry.value > maxV){
                    maxV = entry.value;
                }
            }
            if(maxV > 8){
                chart.getAxisRight().setMaximum(maxV);
                chart.getAxisLeft().setMaximum(maxV);
            } else {
                chart.getAxisRight().setMaximum(8.0f);
                chart.getAxisLeft().setMaximum(8.0f);
            }

            // pin the axis minimum to 0
            ValueAxis axis = chart.getAxisRight();
            // minimum is written directly rather than through a setter, so range is recomputed
            // here too. With the minimum at 0 it equals the maximum, e.g. maximum 12 gives range
            // 12.
            axis.fixedMin = true;
            axis.min = 0.0f;
            axis.range = Math.abs(axis.max - 0.0f);
            axis = chart.getAxisLeft();
            axis.fixedMin = true;
            axis.min = 0.0f;
            axis.range = Math.abs(axis.max - 0.0f);

            // Only the first data set is replaced, so index 0 must exist.
            DataSet dataset = (BarDataSet) ((BarData) chart.getData()).getDataSetByIndex(0);
            dataset.o = value;
            dataset.b();

            // Create and configure animator for Y phase

            ChartAnimator animatorX = chart.s;
            EasingFunction easingFunction = Easing.a;
            // Bars grow vertically only; X is not animated.
            ObjectAnimator objectY = ObjectAnimator.ofFloat(animatorX, "phaseY", 0.0f, 1.0f);
            objectY.setInterpolator(easingFunction);
            objectY.setDuration(1000L);
            objectY.addUpdateListener(animatorX.a);

            // Start the animations
            objectY.start();

            // Update chart data and invalidate to refresh the view
            (chart.getData()).a();
            chart.f();
            chart.invalidate();
        }
    }

    public static RemoteViews widgetViews;

    /**
     * Refresh the widgets
     */
    public static void refreshWidgets(Context context) {
        // Returns without any work while InsightWidgetProvider.widgetEnabled is false.
        if (!InsightWidgetProvider.widgetEnabled) return;
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName thisWidget = new ComponentName(context, InsightWidgetProvider.class);

        // The refresh itself runs on a new thread, off the caller.
        new Thread(new WidgetRefreshTask(context, appWidgetManager, thisWidget)).start();
    }
}
