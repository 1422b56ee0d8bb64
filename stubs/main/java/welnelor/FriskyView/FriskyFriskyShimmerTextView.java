// Stand-in for the FriskyView library (not served by any registry): the text view that FriskyShimmer animates.
package welnelor.FriskyView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class FriskyFriskyShimmerTextView extends TextView {
    public FriskyFriskyShimmerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
