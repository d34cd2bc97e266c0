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
    private final Adddata screen = Robolectric.buildActivity(Adddata.class).setup().get();

    /** Scrolls the wheel to the value as a fling does, so the picker reports each change. */
    private static void pick(NumberPicker picker, int value) {
        picker.smoothScrollToPosition(value);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        picker.computeScroll();
        assertEquals(value, picker.getValue());
    }

    private void assertStage(String label, int bar) {
        assertEquals(label, screen.user_stage.getText().toString());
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
        assertTrue(stamped > before - 60_000 && stamped <= after);
    }

    @Test
    public void bandsSetStageOnEachSideOfEveryBoundary() {
        Object[][] systolic = {
                {119, "OPTIMAL", R.drawable.optimal_stage}, {120, "NORMAL", R.drawable.normal_stage},
                {125, "NORMAL", R.drawable.normal_stage}, {126, "STAGE 1 HYPERTENSION", R.drawable.stage1_stage},
                {140, "STAGE 1 HYPERTENSION", R.drawable.stage1_stage}, {141, "STAGE 2 HYPERTENSION", R.drawable.stage2_stage},
                {160, "STAGE 2 HYPERTENSION", R.drawable.stage2_stage}, {161, "STAGE 3 HYPERTENSION", R.drawable.stage3_stage}};
        for (Object[] band : systolic) {
            pick(screen.systolic, (Integer) band[0]);
            assertStage((String) band[1], (Integer) band[2]);
        }
        Object[][] diastolic = {
                {78, "OPTIMAL", R.drawable.optimal_stage}, {79, "NORMAL", R.drawable.normal_stage},
                {84, "NORMAL", R.drawable.normal_stage}, {85, "STAGE 1 HYPERTENSION", R.drawable.stage1_stage},
                {90, "STAGE 1 HYPERTENSION", R.drawable.stage1_stage}, {91, "STAGE 2 HYPERTENSION", R.drawable.stage2_stage},
                {99, "STAGE 2 HYPERTENSION", R.drawable.stage2_stage}, {100, "STAGE 3 HYPERTENSION", R.drawable.stage3_stage}};
        for (Object[] band : diastolic) {
            pick(screen.diastolic, (Integer) band[0]);
            assertStage((String) band[1], (Integer) band[2]);
        }
        // The picker changed last decides: systolic now overrides diastolic's stage 3.
        pick(screen.systolic, 119);
        assertStage("OPTIMAL", R.drawable.optimal_stage);
    }
}
