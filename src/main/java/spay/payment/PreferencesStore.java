/*
 * String key-value storage contract that also exposes the SharedPreferences behind it.
 */
package spay.payment;

import android.content.SharedPreferences;

public interface PreferencesStore {
    boolean contains(String key);

    Object getValue(String key, String defaultValue);

    SharedPreferences preferences();

    void save(String key, String value);
}
