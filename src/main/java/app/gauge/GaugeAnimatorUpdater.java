package app.gauge;

import android.animation.ValueAnimator;

import com.github.anastr.speedviewlib.Gauge;

public final class GaugeAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final Gauge gauge;

    public GaugeAnimatorUpdater(Gauge gauge, int mode) {
        this.mode = mode;
        this.gauge = gauge;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Mode 0 forwards each animation frame to Gauge.onSpeedFrame, and any other mode to
        // Gauge.onTrembleFrame. The mode never changes after construction.
        switch (mode) {
            case 0:
                Gauge.onSpeedFrame(gauge,valueAnimator);
                break;
            default:
                Gauge.onTrembleFrame(gauge,valueAnimator);
        }
    }

    public final int mode;
}
