/*
 * Drives the app from its home screen under Robolectric: with the privacy agreement stored as
 * accepted, the diagnosis tile is pressed, the started intent is checked, then replayed into the
 * vehicle screen, whose texts are polled until the sign-in prompt shows.
 */
package com.dorritro.diag.topscan.module.diagnose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.home.Ui;
import com.dorritro.lms.sdk.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Choosing a vehicle starts on the home tab: its diagnosis tile opens the vehicle list for car
 * software (down_type 0).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.StartApp.class, qualifiers = "w360dp-h1600dp")
public class VehicleChoiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void homeDiagnosisTileOpensTheVehicleListAndWithoutADeviceItAsksToSignIn() {
        // Stored before MainActivity is built, so the screen's setup already sees the agreement as
        // accepted.
        SPUtils.getInstance(app).put(com.dorritro.lms.sdk.Config.KEY_PRIVACY_AGREEMENT, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue("no diagnosis tile on the home tab", Ui.until(() -> main.findViewById(R.id.cons_left) != null
                && main.findViewById(R.id.cons_left).isShown()));
        start.Screens.press(main.findViewById(R.id.cons_left));
        // A one-element array lets the lambda below keep the intent it polls, since lambdas
        // capture only effectively final locals.
        Intent[] next = {null};
        // getNextStartedActivity removes the intent it returns, so the value is kept rather than
        // read again.
        assertTrue(Ui.until(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals(VehicleFragmentActivity.class.getName(), next[0].getComponent().getClassName());
        // The default of -1 makes a missing extra fail instead of matching 0.
        assertEquals(0, next[0].getIntExtra("down_type", -1));

        // Robolectric only records started activities, so the captured intent is used to build the
        // vehicle screen.
        VehicleFragmentActivity vehicles = Robolectric.buildActivity(VehicleFragmentActivity.class, next[0]).setup().get();
        // No VCI is bound and nobody is signed in: the list gives way to the app's sign-in prompt.
        assertTrue(DiagnoseSessionTest.texts(vehicles.getWindow().getDecorView()).toString(), Ui.until(() ->
                DiagnoseSessionTest.texts(vehicles.getWindow().getDecorView()).contains(app.getString(R.string.app_sign_in))));
    }
}
