/*
 * Robolectric tests for the launcher screen. The first test checks that the package's launch
 * intent names this screen and that, with no first-run flag stored, creating it closes it and
 * starts the onboarding. The second test stores the flag and two readings, then checks the list
 * rows, the refresh when the screen resumes, and where each of the three buttons leads.
 */
package com.garletra.bloodpressurediary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainlayoutTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent launcher() {
        // This resolves through the manifest's launcher entry, so both tests start the screen the
        // way the system would.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void firstRunOpensAgeAndCloses() {
        Intent launch = launcher();
        assertEquals(mainlayout.class.getName(), launch.getComponent().getClassName());
        // Only create is driven, since the redirect happens inside onCreate.
        mainlayout screen = Robolectric.buildActivity(mainlayout.class, launch).create().get();
        assertTrue(screen.isFinishing());
        assertEquals(Age.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listsReadingsAndOpensEachScreen() {
        // Storing false skips the onboarding. commit finishes before the screen is built.
        app.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putBoolean("firstrun", false).commit();
        DatabaseHandler db = new DatabaseHandler(app);
        db.addBP(new BloodPressure("72", "118", "76", "03/02/2026 07:05 PM"));
        db.addBP(new BloodPressure("65", "131", "88", "04/02/2026 08:30 AM"));
        ActivityController<mainlayout> controller = Robolectric.buildActivity(mainlayout.class, launcher()).setup();
        mainlayout screen = controller.get();
        ListView list = screen.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("03/02/2026", text(row, R.id.date));
        // The stored timestamp is split across two fields, with the date in one and the time with
        // AM/PM in the other.
        assertEquals("07:05 PM", text(row, R.id.time));
        assertEquals("118", text(row, R.id.sys));
        assertEquals("76", text(row, R.id.dia));
        assertEquals("72", text(row, R.id.pul));

        // A reading saved elsewhere shows once the screen is back; a timestamp that does not
        // parse is shown as stored.
        db.addBP(new BloodPressure("70", "120", "80", "05/02/2026 09:00 vorm."));
        // Pausing and resuming runs onResume again, which sets a fresh adapter on the same
        // ListView found earlier.
        controller.pause().resume();
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("05/02/2026 09:00 vorm.", text(list.getAdapter().getView(2, null, list), R.id.date));

        int[] buttons = {R.id.add, R.id.week, R.id.year};
        Class<?>[] screens = {Adddata.class, week.class, Year.class};
        for (int i = 0; i < buttons.length; i++) {
            screen.findViewById(buttons[i]).performClick();
            // getNextStartedActivity takes the started intents in order, so each click is checked
            // against its own intent.
            assertEquals(screens[i].getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
