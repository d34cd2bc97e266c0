/*
 * Robolectric tests for DatabaseHandler. One test takes a reading through add, count, read by id,
 * update and delete. The other passes a fixed list to the day and month averaging methods and
 * checks both a target with matches and one without. All values are stored and returned as
 * strings, and averages come back as the text of a double.
 */
package com.garletra.bloodpressurediary;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {
    private final DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());

    @Test
    public void storesReadsUpdatesAndDeletesReadings() {
        db.addBP(new BloodPressure("72", "118", "76", "03/02/2026 07:05 PM"));
        db.addBP(new BloodPressure("65", "131", "88", "04/02/2026 08:30 AM"));
        assertEquals(2, db.getLogCount());

        // The id is taken from the listed row because the database assigns it on insert. Index 1
        // is the second reading added.
        BloodPressure second = db.GetAllBpLogs().get(1);
        BloodPressure read = db.GetBP(second.GetId());
        assertEquals("65", read.GetHeartrate());
        assertEquals("131", read.GetSystolic());
        assertEquals("88", read.Getdiastolic());
        assertEquals("04/02/2026 08:30 AM", read.GetDateTime());

        read.SetSystolic("140");
        // update returns the number of rows changed, here the single matching row.
        assertEquals(1, db.updateBloodpressure(read));
        assertEquals("140", db.GetBP(second.GetId()).GetSystolic());

        db.deleteBloodpressure(read);
        assertEquals(1, db.getLogCount());
        // Only the first reading is left after the delete.
        assertEquals("118", db.GetAllBpLogs().get(0).GetSystolic());
    }

    @Test
    public void averagesOnlyReadingsOfTheTargetsDayOrMonth() throws Exception {
        // 2026-02-03 and 2026-02-10 are Tuesdays; a reading that does not parse is left out.
        List<BloodPressure> logs = Arrays.asList(
                new BloodPressure("50", "100", "60", "03/02/2026 07:00 vorm."),
                new BloodPressure("70", "120", "80", "03/02/2026 07:05 PM"),
                new BloodPressure("80", "130", "90", "03/02/2026 08:00 AM"),
                new BloodPressure("90", "150", "100", "04/02/2026 08:30 AM"),
                new BloodPressure("60", "110", "70", "03/03/2025 09:00 AM"));
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm aa");

        BloodPressure day = db.GetAverageDay(logs, sdf.parse("03/02/2026 10:00 AM"));
        // Only the two parsable readings of the target's day count: pulse (70 + 80) / 2 = 75.0,
        // systolic (120 + 130) / 2 = 125.0 and diastolic (80 + 90) / 2 = 85.0. The next day's
        // reading is excluded.
        assertEquals("75.0", day.GetHeartrate());
        assertEquals("125.0", day.GetSystolic());
        assertEquals("85.0", day.Getdiastolic());
        // One week later, on the same weekday, nothing matches, and 0.0 / 0.0 gives NaN. This
        // shows the match is by calendar day, not by weekday.
        assertEquals("NaN", db.GetAverageDay(logs, sdf.parse("10/02/2026 10:00 AM")).GetSystolic());

        BloodPressure march = db.GetAverageMonth(logs, sdf.parse("20/03/2025 10:00 AM"));
        assertEquals("60.0", march.GetHeartrate());
        assertEquals("110.0", march.GetSystolic());
        assertEquals("70.0", march.Getdiastolic());
        // The same month a year later has no readings, so the year is part of the match.
        assertEquals("NaN", db.GetAverageMonth(logs, sdf.parse("20/03/2026 10:00 AM")).GetSystolic());
    }
}
