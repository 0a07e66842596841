package start;

import static org.junit.Assert.assertNotNull;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: what a phone does when the user taps the app's icon. Steps come from the system
 * property start.steps (see README); each screen's texts are printed and its PNG is written to
 * start.out (target/screens).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = StartApp.class)
public class AppStart {
    @Test
    public void start() {
        Screens screens = new Screens(RuntimeEnvironment.getApplication()).launch().show();
        assertNotNull("the launcher activity did not start", screens.current());
        screens.run(System.getProperty("start.steps"));
        System.out.println("[server] asked: " + StartApp.server.requests());
    }
}
