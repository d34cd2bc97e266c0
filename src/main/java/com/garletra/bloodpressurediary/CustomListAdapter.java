/*
 * Turns a list of BloodPressure readings into list rows. Each row shows the reading's date and
 * time, split from its stored timestamp, plus the three values as stored. The list passed to the
 * constructor is kept as given, not copied.
 */
package com.garletra.bloodpressurediary;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CustomListAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<BloodPressure> bpLogs;

    public CustomListAdapter(Activity activity, List<BloodPressure> items){
        this.activity = activity;
        this.bpLogs = items;
    }

    @Override
    public int getCount() {
        return this.bpLogs.size();
    }

    @Override
    public Object getItem(int position) {
        return this.bpLogs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so these ids are not the database ids and they shift when
        // items are removed.
        return position;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater= activity.getLayoutInflater();
        // A fresh historycard row is inflated on each call; convertView is not reused.
        View row=inflater.inflate(R.layout.historycard, null);

        TextView date = row.findViewById(R.id.date);
        TextView time = row.findViewById(R.id.time);
        TextView sys= row.findViewById(R.id.sys);
        TextView dia=row.findViewById(R.id.dia);
        TextView pul=row.findViewById(R.id.pul);
        BloodPressure bp = bpLogs.get(position);

        // Integer.parseInt throws on text that is not a whole number, such as the "125.0" strings
        // that DatabaseHandler averages produce. Every item must therefore hold whole-number
        // systolic and diastolic text.
        int systolic = Integer.parseInt( bp.GetSystolic());
        int diastolic = Integer.parseInt( bp.Getdiastolic());

        SimpleDateFormat sdf = new SimpleDateFormat( "dd/MM/yyyy");
        SimpleDateFormat sdforg = new SimpleDateFormat( "dd/MM/yyyy hh:mm aa");
        SimpleDateFormat sdfTime = new SimpleDateFormat( "hh:mm aa");
        Date dated=null;
        try {
            // Parses with the same pattern Adddata writes, then reformats the result into a
            // day/month/year line and an hour:minute AM/PM line.
            dated = sdforg.parse(bp.GetDateTime());
            date.setText(sdf.format(dated));
            time.setText(sdfTime.format(dated));
        } catch (ParseException e) {
            // A timestamp that does not parse is shown as stored.
            date.setText(bp.GetDateTime());
            // In this case the time view keeps its layout text.
            e.printStackTrace();
        }

        sys.setText(bp.GetSystolic());
        dia.setText(bp.Getdiastolic());
        pul.setText(bp.GetHeartrate());

        return row;
    }
}
