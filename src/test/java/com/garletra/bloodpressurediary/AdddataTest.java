/*
 * Robolectric tests for the reading-entry screen. One test checks that Save writes the picked
 * values to the database with the current time. The other walks the systolic and diastolic pickers
 * across each stage boundary and checks the label and colour bar that follow. Both tests move the
 * wheels through pick so that the screen's change listeners fire.
 */
package com.garletra.bloodpressurediary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.shawnlin.numberpicker.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdddataTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a freshly started screen.
     */
    private final Adddata screen = Robolectric.buildActivity(Adddata.class).setup().get();

    /** Scrolls the wheel to the value as a fling does, so the picker reports each change. */
    private static void pick(NumberPicker picker, int value) {
        picker.smoothScrollToPosition(value);
        // The scroll is animated, so the main looper clock is advanced a second before
        // computeScroll lands the wheel on its final value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        picker.computeScroll();
        assertEquals(value, picker.getValue());
    }

    private void assertStage(String label, int bar) {
        assertEquals(label, screen.user_stage.getText().toString());
        // The bar is matched by the drawable resource its background was created from.
        assertEquals(bar, shadowOf(screen.bar_color.getBackground()).getCreatedFromResId());
    }

    @Test
    public void saveStoresReadingStampedNow() throws Exception {
        pick(screen.systolic, 135);
        pick(screen.diastolic, 85);
        pick(screen.pulse, 64);
        long before = System.currentTimeMillis();
        screen.findViewById(R.id.save).performClick();
        long after = System.currentTimeMillis();

        List<BloodPressure> logs = new DatabaseHandler(screen).GetAllBpLogs();
        assertEquals(1, logs.size());
        assertEquals("64", logs.get(0).GetHeartrate());
        assertEquals("135", logs.get(0).GetSystolic());
        assertEquals("85", logs.get(0).Getdiastolic());
        long stamped = new SimpleDateFormat("dd/MM/yyyy hh:mm aa").parse(logs.get(0).GetDateTime()).getTime();
        // The stored pattern keeps only minutes, so the seconds are dropped. A click at 10:15:42
        // reads back as 10:15:00, up to 59,999 ms before the click, which is why the lower bound
        // is one minute early.
        assertTrue(stamped > before - 60_000 && stamped <= after);
    }

    @Test
    public void bandsSetStageOnEachSideOfEveryBoundary() {
        String[] labels = {"OPTIMAL", "NORMAL", "STAGE 1 HYPERTENSION", "STAGE 2 HYPERTENSION", "STAGE 3 HYPERTENSION"};
        int[] bars = {R.drawable.optimal_stage, R.drawable.normal_stage, R.drawable.stage1_stage,
                R.drawable.stage2_stage, R.drawable.stage3_stage};
        // Each picker's values sit in pairs on both sides of a boundary: value i belongs to stage (i + 1) / 2.
        NumberPicker[] pickers = {screen.systolic, screen.diastolic};
        // For example, systolic 119 is index 0, stage (0 + 1) / 2 = 0, OPTIMAL. Index 1 (120) and
        // index 2 (125) are stage 1, NORMAL. Index 3 (126) is STAGE 1 HYPERTENSION.
        int[][] values = {{119, 120, 125, 126, 140, 141, 160, 161}, {78, 79, 84, 85, 90, 91, 99, 100}};
        for (int p = 0; p < pickers.length; p++) {
            for (int i = 0; i < values[p].length; i++) {
                pick(pickers[p], values[p][i]);
                assertStage(labels[(i + 1) / 2], bars[(i + 1) / 2]);
            }
        }
        // The picker changed last decides: systolic now overrides diastolic's stage 3.
        pick(screen.systolic, 119);
        assertStage("OPTIMAL", R.drawable.optimal_stage);
    }
}
