/*
 * Builds MainActivity with Robolectric and checks its layout, the startup toast on both eye texts,
 * the toast hiding itself, and the log written on the magnet trigger.
 */
package jp.velrovia.cardboard.earth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.vrtoolkit.cardboard.CardboardView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets a freshly set-up activity.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void startShowsTheToastToBothEyesThenHidesIt() {
        assertTrue(activity.findViewById(R.id.cardboard_view) instanceof CardboardView);
        CardboardOverlayView overlay = activity.findViewById(R.id.overlay);
        for (int i = 0; i < 2; i++) {
            assertEquals("Pull the magnet when you find an object.",
                    ((TextView) overlay.getChildAt(i)).getText().toString());
        }
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // Advances the main looper clock by 5 seconds, which runs the hide that show3DToast posted
        // with a 5000 ms delay.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void magnetTriggerLogs() {
        activity.onCardboardTrigger();
        // get(0) requires the trigger log to be the first one under this tag.
        assertEquals("onCardboardTrigger", ShadowLog.getLogsForTag("MainActivity").get(0).msg);
    }
}
