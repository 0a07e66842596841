package com.dorritro.diag.topscan.module.diagnose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.R;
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
        SPUtils.getInstance(app).put(com.dorritro.lms.sdk.Config.KEY_PRIVACY_AGREEMENT, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DiagnoseSessionTest.idle(800);
        View tile = main.findViewById(R.id.cons_left);
        assertNotNull("no diagnosis tile on the home tab", tile);
        start.Screens.press(tile);
        DiagnoseSessionTest.idle(300);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(VehicleFragmentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("down_type", -1));

        VehicleFragmentActivity vehicles = Robolectric.buildActivity(VehicleFragmentActivity.class, next).setup().get();
        DiagnoseSessionTest.idle(500);
        // No VCI is bound and nobody is signed in: the list gives way to the app's sign-in prompt.
        assertTrue(DiagnoseSessionTest.texts(vehicles.getWindow().getDecorView()).toString(),
                DiagnoseSessionTest.texts(vehicles.getWindow().getDecorView()).contains(app.getString(R.string.app_sign_in)));
    }
}
