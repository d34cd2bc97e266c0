/*
 * Builds a reading-entry screen with three number pickers for systolic, diastolic and pulse, plus
 * a stage label and a colored bar. Turning either pressure picker sorts the reading into one of
 * five stages using that picker's value alone, then repaints the label and the bar. Both listeners
 * write to the same two views, so the picker changed last decides what is shown. Tapping save
 * inserts one row through DatabaseHandler with the current picker values and the time of the tap.
 */
package com.garletra.bloodpressurediary;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.shawnlin.numberpicker.NumberPicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Adddata extends AppCompatActivity {
    public LinearLayout add_button;
    final Context context = this;
    public TextView user_name;
    public EditText user_weight;
    public TextView user_description;
    public TextView user_date;
    public TextView user_time;
    private DatePicker datePicker;
    private Calendar calendar;
    private TextView dateView;
    private int year, month, day;
    private AdView mAdView;
    public InterstitialAd mInterstitialAd;
    public LinearLayout select_date;
    public LinearLayout select_time;
    private int mHour,mMinute;
    private DatabaseHandler db;
    String user_w;
    String entertime = "";
    public TextView user_stage;
    Calendar mycalendar = Calendar.getInstance();
    private static int TIME_OUT = 2000;
    private static String TAG = "NumberPicker";
    public NumberPicker systolic;
    public NumberPicker diastolic;
    public NumberPicker pulse;
    String dia;
    String pul;
    String sys;
    LinearLayout bar_color;
    LinearLayout normal, optimal, stage1, stage2, stage3, timepopup, weightpopup, datepopup;
    FrameLayout stage_color;
    Drawable drawable1, drawable2, drawable3, drawable4, drawable5;
    public ImageView weightImage;
    String userstage;
    TextView date, time, weight;
    Button save_button;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adddata);

        // CustomListAdapter and DatabaseHandler parse with this same pattern, so saved timestamps
        // read back. hh is the 12-hour clock and aa the AM/PM marker, which keeps afternoon
        // readings apart from morning ones.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm aa");
        // The save listener writes through this local handler, not through the db field.
        final DatabaseHandler db = new DatabaseHandler(this);
        systolic = findViewById(R.id.systolic);
        diastolic = findViewById(R.id.diastolic);
        pulse = findViewById(R.id.pulse);
        save_button = findViewById(R.id.save);

            user_stage = findViewById(R.id.user_stage);


            bar_color = findViewById(R.id.bar_color);
            // Each tap inserts a new row and the screen stays open, so repeated taps store
            // repeated readings.
            save_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        // Argument order is pulse, systolic, diastolic, matching
                        // BloodPressure(heartrate, systolic, diastolic, date). The timestamp is the
                        // moment of the tap.
                        db.addBP(new BloodPressure(Integer.toString(pulse.getValue()), Integer.toString(systolic.getValue()), Integer.toString(diastolic.getValue()), sdf.format(new Date())));
            }

        });

        systolic.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

        // The branches are checked in order, so 160 lands in the stage 2 branch and stage 3 covers
        // only 161 to 200. A value below 40 or above 200 leaves the label and bar as they were.
        if (systolic.getValue() >= 40 && systolic.getValue() <= 119){
            user_stage.setText("OPTIMAL");
            bar_color.setBackgroundResource(R.drawable.optimal_stage);
        }
        else if (systolic.getValue() >= 120 && systolic.getValue() <= 125){
            user_stage.setText("NORMAL");
            bar_color.setBackgroundResource(R.drawable.normal_stage);
        }
        else if (systolic.getValue() >= 126 && systolic.getValue() <= 140){
            user_stage.setText("STAGE 1 HYPERTENSION");
            bar_color.setBackgroundResource(R.drawable.stage1_stage);
        }
        else if (systolic.getValue() >= 141 && systolic.getValue() <= 160){
            user_stage.setText("STAGE 2 HYPERTENSION");
            bar_color.setBackgroundResource(R.drawable.stage2_stage);
        }
        else if (systolic.getValue() >= 160 && systolic.getValue() <= 200){
            user_stage.setText("STAGE 3 HYPERTENSION");
            bar_color.setBackgroundResource(R.drawable.stage3_stage);
        }
            }
        });
        // Diastolic uses the same five stages with bands 40–78, 79–84, 85–90, 91–99 and 100–150. A
        // value outside 40 to 150 changes nothing, and any match replaces whatever the systolic
        // picker last set.
        diastolic.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (diastolic.getValue() >= 40 && diastolic.getValue() <= 78){
            user_stage.setText("OPTIMAL");
            bar_color.setBackgroundResource(R.drawable.optimal_stage);
        }
        else if (diastolic.getValue() >= 79 && diastolic.getValue() <= 84){
            user_stage.setText("NORMAL");
            bar_color.setBackgroundResource(R.drawable.normal_stage);
        }
        else if (diastolic.getValue() >= 85 && diastolic.getValue() <= 90){
            user_stage.setText("STAGE 1 HYPERTENSION");
            bar_color.setBackgroundResource(R.drawable.stage1_stage);
        }
        else if (diastolic.getValue() >= 91 && diastolic.getValue() <= 99){
            user_stage.setText("STAGE 2 HYPERTENSION");
            bar_color.setBackgroundResource(R.drawable.stage2_stage);
        }
        else if (diastolic.getValue() >= 100 && diastolic.getValue() <= 150){
            user_stage.setText("STAGE 3 HYPERTENSION");
            bar_color.setBackgroundResource(R.drawable.stage3_stage);
        }
            }
        });


    }


}
