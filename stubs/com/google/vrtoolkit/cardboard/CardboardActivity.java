// Stand-in for the Cardboard SDK's activity: the headset's magnet would call onCardboardTrigger().
package com.google.vrtoolkit.cardboard;

import android.app.Activity;

public class CardboardActivity extends Activity {
    private CardboardView cardboardView;

    public void setCardboardView(CardboardView cardboardView) {
        this.cardboardView = cardboardView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        cardboardView.onResume();
    }

    @Override
    protected void onPause() {
        cardboardView.onPause();
        super.onPause();
    }

    public void onCardboardTrigger() {
    }
}
