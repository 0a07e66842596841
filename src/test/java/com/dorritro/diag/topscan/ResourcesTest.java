/*
 * Checks under Robolectric, with a plain Application, that the resources compiled from
 * src/main/res reach the app through the generated R. The activity_main layout must inflate with
 * the views its code looks up. A library color's id must be the same in both R classes and keep a
 * fixed value.
 */
package com.dorritro.diag.topscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The resources aapt compiled from src/main/res reach the app through the generated R. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void layoutInflatesWithTheViewsItsBindingLooksUp() {
        // A null parent gives the root without attaching it anywhere.
        View root = LayoutInflater.from(app).inflate(R.layout.activity_main, null);
        assertTrue(root.findViewById(R.id.rb_home) instanceof RadioButton);
        assertTrue(root.findViewById(R.id.cons_me) != null);
    }

    @Test
    public void givenIdsKeepTheirValues() {
        // The app's R and the assistant library's R must agree on this color's id.
        assertEquals(com.dorritro.ai.assistant.R.color.ai_color_answer_bg, R.color.ai_color_answer_bg);
        // Pins the id to a fixed constant, so any resource change that renumbers it fails here.
        assertEquals(0x7f060022, R.color.ai_color_answer_bg);
        assertTrue(app.getString(R.string.app_name).length() > 0);
    }
}
