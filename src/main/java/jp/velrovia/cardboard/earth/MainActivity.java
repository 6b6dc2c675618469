/*
 * Sets up the Cardboard activity by loading the common_ui layout, attaching a new MyRenderer to
 * its CardboardView and registering that view with the activity, then shows an instruction toast
 * on the overlay. Pulling the magnet trigger only writes a log entry.
 */
package jp.velrovia.cardboard.earth;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;

import com.google.vrtoolkit.cardboard.CardboardActivity;
import com.google.vrtoolkit.cardboard.CardboardView;

public class MainActivity extends CardboardActivity {
    private static final String TAG = "MainActivity";

    private MyRenderer mRenderer;
    private Vibrator mVibrator;
    private CardboardOverlayView mOverlayView;

    // 発見数
    private int mScore = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        setContentView(R.layout.common_ui);

        // Initialize the CardboardView, which will contain our GL scene.
        CardboardView cardboardView = findViewById(R.id.cardboard_view);
        mRenderer = new MyRenderer(this);
        // The renderer receives the per-frame and per-eye drawing callbacks for this view.
        cardboardView.setRenderer(mRenderer);
        setCardboardView(cardboardView);

        mOverlayView = findViewById(R.id.overlay);
        mOverlayView.show3DToast("Pull the magnet when you find an object.");

    }

    //右下のマグネットボタンを引くと発動！
    @Override
    public void onCardboardTrigger() {
        Log.i(TAG, "onCardboardTrigger");


    }
}
