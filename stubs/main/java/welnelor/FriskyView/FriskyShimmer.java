// Stand-in for the FriskyView library (not served by any registry): shimmers a view by fading it in, once, for the duration.
package welnelor.FriskyView;

import android.animation.ObjectAnimator;
import android.view.View;

public class FriskyShimmer {
    private long duration;

    public FriskyShimmer setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public void start(View view) {
        ObjectAnimator.ofFloat(view, "alpha", 0.2f, 1f).setDuration(duration).start();
    }
}
