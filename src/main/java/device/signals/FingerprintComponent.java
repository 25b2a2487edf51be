/*
 * Exposes the context, storage and logger by casting whatever the dagger providers return. The
 * provider fields are public and must be assigned before any getter is called, or the call fails
 * with a NullPointerException. A provider that returns another type fails with a
 * ClassCastException.
 */
package device.signals;

import android.content.Context;

public final class FingerprintComponent implements ComponentProvider {

    public dagger.internal.Factory contextProvider;
    public dagger.internal.Provider contextProvider2;
    public dagger.internal.Provider loggerProvider;
    public dagger.internal.Provider storageProvider;
    public dagger.internal.Provider fingerprintProvider;

    @Override
    public final Context getContext() {
        return (Context) this.contextProvider2.get();
    }

    @Override
    public final SettingsStore getStorage() {
        return (SettingsStore) this.fingerprintProvider.get();
    }

    @Override
    public final ObjectProvider getLogger() {
        return (ObjectProvider) this.loggerProvider.get();
    }
}
