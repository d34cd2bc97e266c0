/*
 * Charts this calendar year's blood pressure logs by month with GraphView, as three line series
 * for pulse, systolic and diastolic. onCreate loads all logs from DatabaseHandler, parses each
 * timestamp and keeps those whose year matches the current one. For each kept log it asks the
 * database for a day average and appends its three values at x equal to the zero-based month. The
 * series are added to the graph only after the loop has filled them, and tapping a drawn point
 * shows its value in a toast.
 */
package com.garletra.bloodpressurediary;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.LegendRenderer;
import com.jjoe64.graphview.helper.StaticLabelsFormatter;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.DataPointInterface;
import com.jjoe64.graphview.series.LineGraphSeries;
import com.jjoe64.graphview.series.OnDataPointTapListener;
import com.jjoe64.graphview.series.Series;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Year extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_year);
        GraphView graph = findViewById(R.id.graph);



        // Fixed x bounds of 0 to 11 keep all twelve months on screen even when few or no points
        // exist.
        graph.getViewport().setXAxisBoundsManual(true);
        graph.getViewport().setMinX(0);
        graph.getViewport().setMaxX(11);
        StaticLabelsFormatter staticLabelsFormatter = new StaticLabelsFormatter(graph);
        // The twelve labels map to x 0 through 11, so x 0 reads "1" for January and x 11 reads
        // "12". The blank strings hide the labels in between.
        staticLabelsFormatter.setHorizontalLabels(new String[] {"1", "", "", "", "5", "", "", "", "9", "", "", "12"});



        // Rounding is turned off and the label count equals the label array length (12), so each
        // label falls on its month.
        graph.getGridLabelRenderer().setHumanRounding(false);
        graph.getGridLabelRenderer().setNumHorizontalLabels(12);
        graph.getGridLabelRenderer().setLabelFormatter(staticLabelsFormatter);
        graph.getGridLabelRenderer().setHorizontalAxisTitle("Months");
        DatabaseHandler db = new DatabaseHandler(this);
        Log.d(
                "Reading: ", "Reading all contacts..");
        List<BloodPressure> Bplogs = db.GetAllBpLogs();
        // Each series starts empty and grows only through appendData in the loop below.
        LineGraphSeries<DataPoint> Systolic = new LineGraphSeries<>(new DataPoint[0]);
        Systolic.setTitle("Systolic");
        Systolic.setColor(Color.RED);
        Systolic.setDrawDataPoints(true);
        Systolic.setThickness(4);
        LineGraphSeries<DataPoint> Diastolic = new LineGraphSeries<>(new DataPoint[0]);
        Diastolic.setTitle("Diastolic");
        Diastolic.setDrawDataPoints(true);
        Diastolic.setColor(Color.YELLOW);
        Diastolic.setThickness(4);
        LineGraphSeries<DataPoint> Pulse = new LineGraphSeries<>(new DataPoint[0]);
        Pulse.setTitle("Pulse");
        Pulse.setDrawDataPoints(true);
        Pulse.setColor(Color.GREEN);
        Pulse.setThickness(4);
        graph.getLegendRenderer().setVisible(true);
        graph.getLegendRenderer().setAlign(LegendRenderer.LegendAlign.TOP);
        Systolic.setOnDataPointTapListener(new OnDataPointTapListener() {
            @Override
            public void onTap(Series series, DataPointInterface dataPoint) {
                // The cast drops the fraction, so a point at 120.6 shows as 120.
                Toast.makeText(Year.this, "Systolic: "+ (int) dataPoint.getY(), Toast.LENGTH_SHORT).show();
            }
        });
        Diastolic.setOnDataPointTapListener(new OnDataPointTapListener() {
            @Override
            public void onTap(Series series, DataPointInterface dataPoint) {
                Toast.makeText(Year.this, "Diastolic: "+ (int) dataPoint.getY(), Toast.LENGTH_SHORT).show();
            }
        });
        Pulse.setOnDataPointTapListener(new OnDataPointTapListener() {
            @Override
            public void onTap(Series series, DataPointInterface dataPoint) {
                Toast.makeText(Year.this, "Pulse: "+ (int) dataPoint.getY(), Toast.LENGTH_SHORT).show();
            }
        });
        // date is overwritten on each successful parse. A failed parse skips to the next log, so a
        // previous log's date is never reused.
        Date date = null;
        // Timestamps are read as day/month/year, then an hour on the 12-hour clock, minutes and an
        // AM/PM marker.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm aa");

        for (BloodPressure bp : Bplogs) {
            String log = "Id: " + bp.GetDateTime() + " ,Heartrate: " + bp.GetHeartrate()
                    + " ,Systolic: " + bp.GetSystolic()+ "Diastolic: " + bp.Getdiastolic() +
                    "Date Time:" +
                    bp.GetDateTime();
            Log.d("Blood Pressure: ", log);

            try {
                date = sdf.parse(bp.GetDateTime());
            } catch (ParseException e) {
                // A timestamp that does not parse is left out of the chart.
                e.printStackTrace();
                continue;
            }
            // Date.getMonth() is zero-based, so a log whose month part is 03 lands at x 2,
            // matching the 0 to 11 axis. Several logs in one month each append a point at the same
            // x.
            int month = date.getMonth();
            if(isDateInCurrentYear(date)) {
                // GetAverageDay receives the whole log list and this log's date. Its values come
                // back as strings, and Double.parseDouble throws NumberFormatException on a
                // non-numeric one, which nothing here catches.
                BloodPressure ave =db.GetAverageDay(Bplogs, date);
                DataPoint PulseData = new DataPoint(month, Double.parseDouble(ave.GetHeartrate()));
                // GraphView needs each appended x to be no smaller than the last, so logs must
                // arrive in date order. The third argument caps the points kept at the number of
                // logs, so every point of the year stays.
                Pulse.appendData(PulseData, true, Bplogs.size());

                DataPoint SystolicData = new DataPoint(month, Double.parseDouble(ave.GetSystolic()));
                Systolic.appendData(SystolicData, true, Bplogs.size());

                DataPoint DiastolicData = new DataPoint(month, Double.parseDouble(ave.Getdiastolic()));
                Diastolic.appendData(DiastolicData, true, Bplogs.size());

            }
        }
        // The series are added after the loop, so the graph receives them already filled.
        graph.addSeries(Pulse);
        graph.addSeries(Systolic);
        graph.addSeries(Diastolic);


    }

    /**
     * Compares the YEAR field of now and of the given date. Both calendars come from
     * Calendar.getInstance, so both use the device's default time zone and locale.
     */
    public static boolean isDateInCurrentYear(Date date) {
        Calendar currentCalendar = Calendar.getInstance();
        int year = currentCalendar.get(Calendar.YEAR);

        Calendar targetCalendar = Calendar.getInstance();
        targetCalendar.setTime(date);
        int targetYear = targetCalendar.get(Calendar.YEAR);
        return year == targetYear;
    }
}
