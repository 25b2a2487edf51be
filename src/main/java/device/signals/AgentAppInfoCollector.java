/*
 * Builds the AgentAppInfo value as the app label, version and CPU ABI joined by single spaces.
 * Label and version come from AppLabelProvider and AppVersionProvider run through runSafely. They
 * are kept in volatile fields, so each lookup repeats only while its field is still null.
 */
package device.signals;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import java.io.Serializable;

import spay.payment.ParameterSet;
import zone.bi.mobile.fingerprint.api.ParameterType;
import zone.bi.mobile.fingerprint.api.settings.ParameterSettings;

public final class AgentAppInfoCollector extends PrimaryNormalProperty implements SafeRunner {

    @NonNull
    public final Context context;
    @NonNull
    public final ParameterSet settings;
    /**
     * Filled lazily by evaluate; a null here makes the next evaluate call look the label up again.
     */
    public volatile String cachedAppName;
    public volatile String cachedVersion;

    public AgentAppInfoCollector(@NonNull Context context, @NonNull ParameterSet parameterSet) {
        super(ParameterType.AgentAppInfo);
        this.context = context;
        this.settings = parameterSet;
    }

    @NonNull
    @Override
    public final Serializable evaluate() throws FingerprintException {
        StringBuilder builder = new StringBuilder();

        if (this.cachedAppName == null) {
            cachedAppName
                    = (String) runSafely(new AppLabelProvider(this));
        }

        StringBuilder sb = builder.append(this.cachedAppName).append(" ");

        if (this.cachedVersion == null) {
            this.cachedVersion = (String) runSafely(new AppVersionProvider(this));
        }

        // Example: label "Wallet", version "2.1.0" and ABI "arm64-v8a" give "Wallet 2.1.0
        // arm64-v8a"; a null label or version is appended as the text "null".
        return sb.append(this.cachedVersion)
                .append(" ")
                .append(Build.CPU_ABI)
                .toString();
    }

    @NonNull
    @Override
    public final ParameterSettings<?> getSettings() {
        return this.settings;
    }
}
