/*
 * Supplies a per-install random key. collect returns the string cached in settings under
 * CachedStore.TTL. If nothing is cached, it creates a random UUID string, saves it, and returns
 * it. The key stays the same for as long as the cache keeps it.
 */
package device.signals;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.UUID;

import zone.bi.mobile.fingerprint.api.FingerprintParameter;

public final class AppKeyGenerator extends InfoCollector implements CachedStore<String> {

    @NonNull
    public final ValueCache settings;

    public AppKeyGenerator(@NonNull final ValueCache settings) {
        super(FingerprintParameter.AppKey);
        this.settings = settings;
    }

    @NonNull
    @Override
    public final ValueCache getStore() {
        return settings;
    }

    @NonNull
    @Override
    public final Serializable collect() throws FingerprintException {
        String appKey = load(CachedStore.TTL);
        if (appKey == null) {
            // The standard 36-character hyphenated UUID form.
            appKey = UUID.randomUUID().toString();
            save(appKey);
        }
        return appKey;
    }
}
