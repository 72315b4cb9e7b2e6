/* Stand-in for FlycoRoundView's RoundViewDelegate (not served): the stroke width its view draws. */
package com.flyco.roundview;

import android.view.View;

public class RoundViewDelegate {
    private final View view;
    private int strokeWidth;

    RoundViewDelegate(View view) {
        this.view = view;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        view.invalidate();
    }
}
