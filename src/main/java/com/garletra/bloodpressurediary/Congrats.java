/*
 * Shows the final setup screen. Creating it clears the firstrun flag in the shared "mypref"
 * preferences, and its button replaces it with mainlayout. Back opens the same quit dialog as the
 * Age screen, with exit, store-page and stay choices.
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

public class Congrats extends AppCompatActivity {
    public static final String mypreference = "mypref";
    ImageView Next;
    SharedPreferences sharedPreferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_congrats);
        sharedPreferences = getSharedPreferences(mypreference,
                Context.MODE_PRIVATE);
        // The flag is cleared on every creation of this screen, before the user taps anything, so
        // reaching this screen is enough to mark setup as done. commit writes it synchronously.
        sharedPreferences.edit().putBoolean("firstrun", false).commit();
        Next = findViewById(R.id.nextButton);
        Next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            // Calling finish first keeps this screen off the back stack once the main screen
            // opens.
            finish();
            startActivity(new Intent(Congrats.this, mainlayout.class    ));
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
        d.setCancelable(true);
        d.setTitle("Quit");
        d.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", new QuitYesListener());
        d.setButton(AlertDialog.BUTTON_NEUTRAL, "Rate Us", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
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
            // Ends the process after closing this screen, so Yes quits the app.
            finish();
            System.exit(0);
        }
    }
}
