/*
 * Robolectric tests for the onboarding screens in order. Age, Height and Weight each store their
 * picker value in "mypref" when Next is tapped and open the following screen. Congrats clears the
 * first-run flag as it starts. Age, Weight and Congrats answer Back with a quit dialog. The
 * helpers tap Next, check a picker's range and value, and press dialog buttons.
 */
package com.garletra.bloodpressurediary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.NumberPicker;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    /**
     * Read through the application context, this is the same named file the screens write.
     */
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("mypref", Context.MODE_PRIVATE);

    /** Taps Next and checks that the screen closes and opens the given one. */
    private static void next(Activity screen, Class<?> opened) {
        screen.findViewById(R.id.nextButton).performClick();
        // isFinishing becomes true once the click handler has called finish.
        assertTrue(screen.isFinishing());
        assertEquals(opened.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    private static void assertPicker(NumberPicker picker, int min, int max, int value) {
        assertEquals(min, picker.getMinValue());
        assertEquals(max, picker.getMaxValue());
        assertEquals(value, picker.getValue());
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // The dialog handles its button click through posted messages, so the main looper is idled
        // before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ageStoresAgeAndOpensHeight() {
        Age screen = Robolectric.buildActivity(Age.class).setup().get();
        assertPicker(screen.AgePicker, 0, 100, 36);
        assertFalse(screen.AgePicker.getWrapSelectorWheel());
        screen.AgePicker.setValue(52);
        next(screen, Height.class);
        // The default of -1 tells a missing key apart from any stored age.
        assertEquals(52, prefs.getInt("AGE", -1));
    }

    @Test
    public void heightStoresHeightAndOpensWeight() {
        Height screen = Robolectric.buildActivity(Height.class).setup().get();
        assertPicker(screen.HeightPicker, 100, 250, 170);
        screen.HeightPicker.setValue(182);
        next(screen, Weight.class);
        assertEquals(182, prefs.getInt("HEIGHT", -1));
    }

    @Test
    public void weightUnitSetsRangeAndIsStoredWithWeight() {
        Weight screen = Robolectric.buildActivity(Weight.class).setup().get();
        // With no unit checked, the picker starts at 44 to 440 with 220 selected.
        assertPicker(screen.WeightPicker, 44, 440, 220);
        ((RadioButton) screen.findViewById(R.id.radioKilo)).setChecked(true);
        // Checking kilograms moves both the bounds and the selected value.
        assertPicker(screen.WeightPicker, 20, 200, 80);
        screen.WeightPicker.setValue(75);
        next(screen, Congrats.class);
        // The unit is stored as 1 for kilograms and 0 for pounds.
        assertEquals(1, prefs.getInt("WEIGHTUNIT", -1));
        assertEquals(75, prefs.getInt("WEIGHT", -1));

        screen = Robolectric.buildActivity(Weight.class).setup().get();
        ((RadioButton) screen.findViewById(R.id.radioPound)).setChecked(true);
        // On this fresh screen, choosing pounds selects 160 rather than the initial 220.
        assertPicker(screen.WeightPicker, 44, 440, 160);
        next(screen, Congrats.class);
        assertEquals(0, prefs.getInt("WEIGHTUNIT", -1));
        assertEquals(160, prefs.getInt("WEIGHT", -1));

        // With no unit checked, kilograms are stored.
        next(Robolectric.buildActivity(Weight.class).setup().get(), Congrats.class);
        assertEquals(1, prefs.getInt("WEIGHTUNIT", -1));
        assertEquals(220, prefs.getInt("WEIGHT", -1));
    }

    @Test
    public void congratsEndsFirstRunAndOpensMainScreen() {
        Congrats screen = Robolectric.buildActivity(Congrats.class).setup().get();
        // The flag is already cleared after setup, before any tap.
        assertFalse(prefs.getBoolean("firstrun", true));
        next(screen, mainlayout.class);
    }

    @Test
    public void backShowsQuitDialog() {
        Class<?>[] screens = {Age.class, Weight.class, Congrats.class};
        for (Class<?> type : screens) {
            Activity screen = Robolectric.buildActivity(type.asSubclass(Activity.class)).setup().get();
            screen.onBackPressed();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Quit", shadowOf(dialog).getTitle().toString());
            assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
            assertEquals("No", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
            assertEquals("Rate Us", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());

            press(dialog, DialogInterface.BUTTON_NEUTRAL);
            Intent store = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            // The neutral button opens a view intent for this app's page, identified by the
            // package id at the end of its data.
            assertTrue(store.getDataString().endsWith("id=com.garletra.bloodpressurediary"));

            // Back is pressed again to get a fresh dialog for the No check.
            screen.onBackPressed();
            dialog = ShadowAlertDialog.getLatestAlertDialog();
            press(dialog, DialogInterface.BUTTON_NEGATIVE);
            assertFalse(dialog.isShowing());
            // No dismisses the dialog and leaves the screen running.
            assertFalse(screen.isFinishing());
        }
    }
}
