package com.garletra.bloodpressurediary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;

/**
 * Launcher. Until Congrats has stored "firstrun" = false it hands over to the onboarding at Age;
 * after that it lists every stored reading and opens Add, Week and Year.
 */
public class mainlayout extends AppCompatActivity {
    public static final String mypreference = "mypref";
    ListView list;
    DatabaseHandler db;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSharedPreferences(mypreference, Context.MODE_PRIVATE).getBoolean("firstrun", true)) {
            finish();
            startActivity(new Intent(mainlayout.this, Age.class));
            return;
        }
        setContentView(R.layout.activity_mainlayout);
        db = new DatabaseHandler(this);
        list = findViewById(R.id.list);
        open(R.id.add, Adddata.class);
        open(R.id.week, week.class);
        open(R.id.year, Year.class);
    }
    void open(int button, final Class<?> screen) {
        findViewById(button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mainlayout.this, screen));
            }
        });
    }
    // Set again each time the screen shows, so a reading saved in Adddata is listed on return.
    @Override
    protected void onResume() {
        super.onResume();
        list.setAdapter(new CustomListAdapter(this, db.GetAllBpLogs()));
    }
}
