/*
 * Animation that moves a ProgressBar's progress linearly toward a target value on each animation
 * frame.
 */
package gov.welsarix.cbp.pspd.gem.util;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

public class ProgressBarAnimation extends Animation {
    private ProgressBar progressBar;
    private float from;
    private float to;

    public ProgressBarAnimation(ProgressBar progressBar, float to) {
        super();
        this.progressBar = progressBar;
        // The start value is captured when the object is built, so build it just before starting,
        // or it animates from a stale value.
        this.from = progressBar.getProgress();
        this.to = to;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // Example: from 20 and to 80 at interpolatedTime 0.5 gives 50. The cast truncates, so 50.9
        // becomes 50.
        float value = from + (to - from) * interpolatedTime;
        progressBar.setProgress((int) value);
    }
}
