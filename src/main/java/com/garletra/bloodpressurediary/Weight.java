/*
 * Lets the user pick a body weight on a number picker in pounds or kilograms, saves it in the
 * private shared preferences file "mypref", and then opens the Congrats screen. Checking a unit
 * radio button stores the unit code at once and resets the picker's range and starting value. The
 * Next button stores the unit again with the picked number, closes this screen and starts the next
 * one. Pressing back opens a quit dialog instead of leaving the screen.
 */
package com.garletra.bloodpressurediary;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RadioGroup;

public class Weight extends AppCompatActivity {
    RadioGroup radioGroupWeight;
    NumberPicker WeightPicker;
    ImageView Next;
    /**
     * Preference file name and keys: WEIGHTUNIT holds 0 for pounds and 1 for kilograms, and WEIGHT
     * holds the raw picker number in that unit, with no conversion.
     */
    public static final String mypreference = "mypref";
    public static final String Weightpref = "WEIGHT";

    public static final String WeightUnitPref = "WEIGHTUNIT";
    SharedPreferences sharedPreferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weight);
        WeightPicker = findViewById(R.id.np);
        sharedPreferences = getSharedPreferences(mypreference,
                Context.MODE_PRIVATE);

        radioGroupWeight = findViewById(R.id.radioUnit);
        Next = findViewById(R.id.nextButton);

        // With wrap-around off the wheel stops at its ends, so scrolling below the minimum does
        // not jump to the maximum.
        WeightPicker.setWrapSelectorWheel(false);

        // The starting range of 44 to 440 with 220 selected is the pound range, used until a unit
        // is chosen.
        WeightPicker.setMinValue(44);
        WeightPicker.setMaxValue(440);
        WeightPicker.setValue(220);

        radioGroupWeight.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioPound:

                        // commit() writes synchronously before the picker changes. Switching units
                        // replaces the range and value instead of converting them, so a pick of
                        // 160 lb becomes 80 kg, not about 73.
                        sharedPreferences.edit().putInt(WeightUnitPref, 0).commit();
                        WeightPicker.setMinValue(44);
                        WeightPicker.setMaxValue(440);
                        WeightPicker.setValue(160);
                        break;
                    case R.id.radioKilo:
                        sharedPreferences.edit().putInt(WeightUnitPref, 1).commit();
                        WeightPicker.setMinValue(20);
                        WeightPicker.setMaxValue(200);
                        WeightPicker.setValue(80);
                        break;
                    default:
                        break;
                }
            }
        });
        Next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any state other than pounds being checked, including no button checked (id -1),
                // records kilograms.
                if (radioGroupWeight.getCheckedRadioButtonId() == R.id.radioPound) {
                    sharedPreferences.edit().putInt(WeightUnitPref, 0).commit();
                } else {
                    sharedPreferences.edit().putInt(WeightUnitPref, 1).commit();
                }
                sharedPreferences.edit().putInt(Weightpref, WeightPicker.getValue()).commit();
                finish();
                startActivity(new Intent(Weight.this, Congrats.class));
            }

        });

    }

    @Override
    public void onBackPressed() {
        viewQuitDialog();

    }

    void viewQuitDialog()
    {
        final AlertDialog dialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setTitle("Quit");

        // Yes ends the screen and the whole process. Rate Us opens the app's store page through a
        // view intent built from the package name. No cancels the dialog, as does back or a touch
        // outside, since the dialog is cancelable.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", new QuitYesListener());
        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Rate Us", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
            }
        });

        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialog.cancel();
            }
        });

        dialog.show();
    }

    class QuitYesListener implements DialogInterface.OnClickListener
    {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            finish();
            System.exit(0);
        }
    }

}
