// Stand-in for the FriskyToast library (not served by any registry): an error toast is a plain Toast.
package welnelor.FriskyToast;

import android.content.Context;
import android.widget.Toast;

public class FriskyToast {
    public static Toast error(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
