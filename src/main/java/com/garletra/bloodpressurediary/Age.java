/*
 * Shows an age picker as one step of a setup sequence. The chosen age is stored under AGE in the
 * shared "mypref" preferences, and the screen then replaces itself with the Height screen. The
 * back key is intercepted to show a quit dialog that can exit the process, open the app's store
 * page, or stay.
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

public class Age extends AppCompatActivity {
    NumberPicker AgePicker;
    public static final String mypreference = "mypref";
    public static final String Agepref = "AGE";
    ImageView Next;
    SharedPreferences sharedPreferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_age);
        sharedPreferences = getSharedPreferences(mypreference,
                Context.MODE_PRIVATE);
        AgePicker = findViewById(R.id.np);
        Next = findViewById(R.id.nextButton);
        // The range is 0 to 100 with 36 preselected. Wrapping is off, so scrolling stops at the
        // ends instead of jumping from 100 back to 0.
        AgePicker.setMinValue(0);
        AgePicker.setMaxValue(100);
        AgePicker.setValue(36);
        AgePicker.setWrapSelectorWheel(false);
        Next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // commit writes synchronously, so the age is stored before the next screen starts.
                // finish removes this step from the back stack.
                sharedPreferences.edit().putInt(Agepref, AgePicker.getValue()).commit();
                finish();
                startActivity(new Intent(Age.this, Height.class    ));
            }
        });
    }
    @Override
    public void onBackPressed() {
        viewQuitDialog();
    }
    void viewQuitDialog() {
        final AlertDialog d = new AlertDialog.Builder(this,AlertDialog.THEME_HOLO_LIGHT)
                .create();
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Cancelable, so the back key closes the dialog just as No does.
        d.setCancelable(true);
        d.setTitle("Quit");
        d.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", new QuitYesListener());
        d.setButton(AlertDialog.BUTTON_NEUTRAL, "Rate Us", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the Play Store listing for this app's own package name in whichever
                // activity handles the view intent.
                startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri
                        .parse("https://play.google.com/store/apps/details?id="
                                + getApplicationContext().getPackageName())));
            }
        });
        d.setButton(AlertDialog.BUTTON_NEGATIVE,"No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                d.cancel();
            }
        });
        d.show();

    }
    class QuitYesListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // finish followed by System.exit(0) ends the whole process, not only this screen.
            finish();
            System.exit(0);
        }
    }
}
