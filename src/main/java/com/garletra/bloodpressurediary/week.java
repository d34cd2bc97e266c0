/*
 * Plots every stored blood pressure log on an MPAndroidChart line chart, one point per log, with
 * systolic, diastolic and pulse as three coloured datasets. onCreate reads the logs. setData then
 * builds entries whose x index is the log's position in the list returned by the database and
 * hands them to the chart with matching index labels. A static helper tests whether a date falls
 * in the current week of the current year.
 */
package com.garletra.bloodpressurediary;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class week extends AppCompatActivity {
    private LineChart mChart;
    private TextView noNotesView;
    private DatabaseHandler db;
    private List<BloodPressure> bpLogs = new ArrayList<BloodPressure>();
    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_week);

        mChart = findViewById(R.id.graph);

        db = new DatabaseHandler(this);

        bpLogs =db.GetAllBpLogs();

        setData(11,50);

        // Animation
        mChart.animateX(100);

    }

    private void setData(int count, int range) {

        try {
            ArrayList<Entry> yVals1 = new ArrayList<Entry>();
            ArrayList<String> xVals1 = new ArrayList<String>();
            ArrayList<Entry> yVals2 = new ArrayList<Entry>();

            ArrayList<Entry> yVals3 = new ArrayList<Entry>();
            // i is both the x index of each entry and the text of its x label, so the third log
            // sits at x 2 under label "2".
            int i = 0;
            List<BloodPressure> Bplogs = db.GetAllBpLogs();
            // An empty log list leaves all three entry lists and the label list empty, so the
            // chart is given empty data.
            for (BloodPressure n : Bplogs) {
                String log = "Id: " + n.GetDateTime() + " ,Heartrate: " + n.GetHeartrate()
                        + " ,Systolic: " + n.GetSystolic()+ "Diastolic: " + n.Getdiastolic() +
                        "Date Time:" +
                        n.GetDateTime();
                Log.d("Blood Pressure: ", log);
                xVals1.add(Integer.toString(i));
                // Entry takes the y value first and the x index second. The strings are parsed
                // with Float.parseFloat, which throws NumberFormatException on non-numeric text,
                // and the handler below does not catch it.
                yVals1.add(new Entry(Float.parseFloat(n.GetSystolic()), i));
                yVals2.add(new Entry(Float.parseFloat(n.Getdiastolic()), i));
                yVals3.add(new Entry(Float.parseFloat(n.GetHeartrate()), i));


                i++;
            }

            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(yVals1, "Systolic");
            LineDataSet set2 = new LineDataSet(yVals2, "diastolic");
            LineDataSet set3 = new LineDataSet(yVals3, "Pulse");
            // Systolic is drawn red, diastolic green and pulse blue, each with matching line,
            // circle and hole colours from the app's color resources.
            set1.setColor(getResources().getColor(R.color.colorRed));
            set1.setCircleColorHole(getResources().getColor(R.color.colorRed));
            set1.setCircleColor(getResources().getColor(R.color.colorRed));

            set2.setColor(getResources().getColor(R.color.colorGreen));
            set2.setCircleColor(getResources().getColor(R.color.colorGreen));
            set2.setCircleColorHole(getResources().getColor(R.color.colorGreen));

            set3.setColor(getResources().getColor(R.color.colorBlue));
            set3.setCircleColor(getResources().getColor(R.color.colorBlue));
            set3.setCircleColorHole(getResources().getColor(R.color.colorBlue));

            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set1); // add the datasets
            dataSets.add(set2);
            dataSets.add(set3);


            // create a data object with the datasets
            LineData data = new LineData(xVals1, dataSets);

            // set data
            mChart.setData(data);
        }catch (IndexOutOfBoundsException e)
        {}
    }
    /**
     * Returns true only when both WEEK_OF_YEAR and YEAR match today's. The week fields follow the
     * default locale's first day of the week. The year check stops the same week number in another
     * year from matching.
     */
    public static boolean isDateInCurrentWeek(Date date) {
        Calendar currentCalendar = Calendar.getInstance();
        int week = currentCalendar.get(Calendar.WEEK_OF_YEAR);
        int year = currentCalendar.get(Calendar.YEAR);
        Calendar targetCalendar = Calendar.getInstance();
        targetCalendar.setTime(date);
        int targetWeek = targetCalendar.get(Calendar.WEEK_OF_YEAR);
        int targetYear = targetCalendar.get(Calendar.YEAR);
        return week == targetWeek && year == targetYear;
    }
}
