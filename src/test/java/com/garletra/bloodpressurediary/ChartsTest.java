/*
 * Robolectric tests for the two chart screens and their static date checks. The readings are
 * stored through DatabaseHandler before each screen is built, so the screen sees them when it
 * starts. The week test reads back the line data handed to the chart. The year test reads the
 * graph's series and taps a point. The last test checks the week and year predicates against now
 * and against calendars shifted back.
 */
package com.garletra.bloodpressurediary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.BaseSeries;
import com.jjoe64.graphview.series.DataPointInterface;
import com.jjoe64.graphview.series.Series;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

@RunWith(RobolectricTestRunner.class)
public class ChartsTest {
    private final DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());

    /**
     * Formats a time taken relative to now with the screens' pattern, so these readings fall in
     * the current year.
     */
    private void store(String pulse, String systolic, String diastolic, Calendar when) {
        db.addBP(new BloodPressure(pulse, systolic, diastolic,
                new SimpleDateFormat("dd/MM/yyyy hh:mm aa").format(when.getTime())));
    }

    @Test
    public void weekChartGetsThreeColouredSetsWithOneEntryPerReading() {
        db.addBP(new BloodPressure("72", "118", "76", "03/02/2026 07:05 PM"));
        db.addBP(new BloodPressure("65", "131", "88", "04/02/2026 08:30 AM"));
        week screen = Robolectric.buildActivity(week.class).setup().get();
        LineData data = ((LineChart) screen.findViewById(R.id.graph)).getData();
        // There is one x label per stored reading.
        assertEquals(2, data.getXVals().size());

        String[] labels = {"Systolic", "diastolic", "Pulse"};
        int[] colours = {R.color.colorRed, R.color.colorGreen, R.color.colorBlue};
        float[][] values = {{118, 131}, {76, 88}, {72, 65}};
        for (int i = 0; i < 3; i++) {
            LineDataSet set = (LineDataSet) data.getDataSets().get(i);
            assertEquals(labels[i], set.getLabel());
            assertEquals(screen.getResources().getColor(colours[i]), set.getColor());
            assertEquals(2, set.getEntries().size());
            for (int x = 0; x < 2; x++) {
                // Each entry's x index is its reading's position, 0 then 1, in the order the
                // readings were stored.
                assertEquals(x, set.getEntries().get(x).getXIndex());
                assertEquals(values[i][x], set.getEntries().get(x).getVal(), 0);
            }
        }
    }

    @Test
    public void yearChartPlotsThisYearsReadingsAtTheirMonthWithDayAverages() {
        Calendar january = Calendar.getInstance();
        // This is 09:00 on the first day of the current year. Seconds stay as they were, but the
        // stored pattern drops them anyway.
        january.set(january.get(Calendar.YEAR), Calendar.JANUARY, 1, 9, 0);
        Calendar evening = (Calendar) january.clone();
        evening.set(Calendar.HOUR_OF_DAY, 18);
        Calendar lastYear = (Calendar) january.clone();
        lastYear.add(Calendar.YEAR, -1);
        Calendar march = (Calendar) january.clone();
        // January's 31 days plus February's 28 or 29 reach March after 59 or 60 days, so 63 days
        // always lands in early March. That is nine whole weeks on, the same weekday.
        march.add(Calendar.DAY_OF_MONTH, 63);
        // A timestamp that does not parse is left out. January's two points carry that day's
        // average, and March's point (the same weekday) carries its own reading.
        db.addBP(new BloodPressure("50", "100", "60", "01/01/" + january.get(Calendar.YEAR) + " 09:00 vorm."));
        store("100", "150", "110", lastYear);
        store("60", "130", "70", january);
        store("80", "150", "90", evening);
        store("90", "120", "100", march);

        Year screen = Robolectric.buildActivity(Year.class).setup().get();
        GraphView graph = screen.findViewById(R.id.graph);
        String[] titles = {"Pulse", "Systolic", "Diastolic"};
        // The January points carry that day's means: pulse (60 + 80) / 2 = 70, systolic (130 +
        // 150) / 2 = 140 and diastolic (70 + 90) / 2 = 80. Counting the unparsed reading would
        // pull them lower.
        double[][] values = {{70, 70, 90}, {140, 140, 120}, {80, 80, 100}};
        // x is the Calendar month constant, which is 0 for January and 2 for March.
        int[] months = {Calendar.JANUARY, Calendar.JANUARY, Calendar.MARCH};
        for (int i = 0; i < 3; i++) {
            Series<?> series = graph.getSeries().get(i);
            assertEquals(titles[i], series.getTitle());
            // The range 0 to 11 spans every month constant.
            Iterator<? extends DataPointInterface> points = series.getValues(0, 11);
            for (int p = 0; p < 3; p++) {
                DataPointInterface point = points.next();
                assertEquals(months[p], point.getX(), 0);
                assertEquals(values[i][p], point.getY(), 0);
            }
            assertFalse("last year's reading is left out", points.hasNext());
        }

        // Tapping January's systolic point, at the left edge and the top of the values.
        graph.draw(new Canvas(Bitmap.createBitmap(graph.getWidth(), graph.getHeight(), Bitmap.Config.ARGB_8888)));
        ((BaseSeries<?>) graph.getSeries().get(1)).onTap(graph.getGraphContentLeft(), graph.getGraphContentTop());
        // The toast shows the series title with the value as a whole number.
        assertEquals("Systolic: 140", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dateHelpersMatchOnlyTheCurrentWeekAndYear() {
        Calendar lastWeek = Calendar.getInstance();
        // Seven days back is always in the previous week, whatever day the week starts on.
        lastWeek.add(Calendar.DAY_OF_MONTH, -7);
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        assertTrue(week.isDateInCurrentWeek(new Date()));
        assertFalse(week.isDateInCurrentWeek(lastWeek.getTime()));
        assertTrue(Year.isDateInCurrentYear(new Date()));
        assertFalse(Year.isDateInCurrentYear(lastYear.getTime()));
    }
}
