/*
 * Shows the given message as a short FriskyToast error toast on the given context.
 */
package com.welnelor.superchef.Utils;

import android.content.Context;
import android.widget.Toast;

import welnelor.FriskyToast.FriskyToast;

public class Utility {
    public static void ErrorToastShow(String s, Context context) {
        FriskyToast.error(context, s, Toast.LENGTH_SHORT).show();
    }
}
