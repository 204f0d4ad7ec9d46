// Stand-in for speedviewlib's SpeedView: the gauge widget the layouts place.
package com.github.anastr.speedviewlib;

import android.content.Context;
import android.util.AttributeSet;

public class SpeedView extends Gauge {

    public SpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
