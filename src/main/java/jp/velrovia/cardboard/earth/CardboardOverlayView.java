package jp.velrovia.cardboard.earth;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

// One text per eye, side by side over the GL scene.
public class CardboardOverlayView extends LinearLayout {
    private final Runnable mHide = () -> setVisibility(GONE);

    public CardboardOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < 2; i++) {
            TextView eye = new TextView(context);
            eye.setTextColor(Color.WHITE);
            eye.setGravity(Gravity.CENTER);
            addView(eye, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    // Like a toast, the text hides again after a few seconds.
    public void show3DToast(String message) {
        for (int i = 0; i < 2; i++) {
            ((TextView) getChildAt(i)).setText(message);
        }
        setVisibility(VISIBLE);
        removeCallbacks(mHide);
        postDelayed(mHide, 5000);
    }
}
