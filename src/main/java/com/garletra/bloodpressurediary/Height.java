/*
 * Binds a wheel picker to the private "mypref" preferences file. When Next is tapped, it saves the
 * picked height there synchronously, closes this screen and starts the next one.
 */
package com.garletra.bloodpressurediary;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;

/**
 * Onboarding step between Age and Weight that stores the user's height in whole centimetres in
 * the "mypref" preferences under "HEIGHT", then opens Weight.
 */
public class Height extends AppCompatActivity {
    NumberPicker HeightPicker;
    /**
     * This name must match the file the other screens open, or the height is written to a separate
     * file.
     */
    public static final String mypreference = "mypref";
    public static final String Heightpref = "HEIGHT";
    ImageView Next;
    SharedPreferences sharedPreferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_height);
        sharedPreferences = getSharedPreferences(mypreference,
                Context.MODE_PRIVATE);
        HeightPicker = findViewById(R.id.np);
        Next = findViewById(R.id.nextButton);
        // The bounds are set before the value because setValue keeps the value inside the current
        // bounds.
        HeightPicker.setMinValue(100);
        HeightPicker.setMaxValue(250);
        HeightPicker.setValue(170);
        HeightPicker.setWrapSelectorWheel(false);
        Next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // commit writes before it returns, so the height is already stored when the next
                // screen starts.
                sharedPreferences.edit().putInt(Heightpref, HeightPicker.getValue()).commit();
                finish();
                startActivity(new Intent(Height.this, Weight.class));
            }
        });
    }
}
