/*
 * Contract for getting SharedPreferences from a context, a mode and a block, and for returning a
 * key string.
 */
package spay.payment;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.functions.Function0;

public interface PreferencesProvider {
    SharedPreferences getPreferences(Context context, int mode, Function0 block);

    String getKey();
}
