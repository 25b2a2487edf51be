/*
 * Reports, for each app listed by ParameterType.getApps(), how many whole hours ago it was first
 * installed, for the HoursSinceInstall parameter. Entries are split into two label-keyed maps, and
 * each is nested in the result under the Default or Custom name only when it is non-empty and that
 * type is in the settings set, so the result can be an empty map.
 */
package device.signals;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import spay.payment.ParameterSet;
import zone.bi.mobile.fingerprint.api.ParameterType;
import zone.bi.mobile.fingerprint.api.serialize.model.SerializableMap;

public final class InstallAgeCollector extends PrimaryNormalProperty {

    @NonNull
    public final ParameterSet settings;
    @NonNull
    public final Context context;

    public InstallAgeCollector(@NonNull Context context, @NonNull ParameterSet parameterSet) {
        super(ParameterType.HoursSinceInstall);
        this.settings = parameterSet;
        this.context = context;
    }

    @NonNull
    @Override
    public final Serializable evaluate() throws FingerprintException {
        SerializableMap map = new SerializableMap();
        AbstractMap tracked = new SerializableMap();
        AbstractMap untracked = new SerializableMap();

        Set<String> apps = ParameterType.getApps().keySet();

        for (Map.Entry<String, String> entry : ParameterType.getApps().entrySet()) {
            // The map value is the display label; an empty value falls back to the package name
            // key, and an entry where both are empty is skipped.
            String label = entry.getValue().isEmpty() ? entry.getKey() : entry.getValue();
            if (label.isEmpty()) {
                continue;
            }

            String pkgName = entry.getKey();
            // -1 marks a package that is not installed, since NameNotFoundException leaves it
            // unchanged.
            int hours = -1;
            try {
                PackageInfo pi = context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_PERMISSIONS);


                // Truncates toward zero: an install 90 minutes ago gives 5,400,000 ms and so 1
                // hour.
                hours = (int) TimeUnit.MILLISECONDS.toHours(
                        System.currentTimeMillis() - pi.firstInstallTime
                );
            } catch (PackageManager.NameNotFoundException ignored) {
            }


            // An entry whose package name is in the getApps() key set goes to the Default group,
            // any other to Custom.
            if (apps.contains(entry.getKey())) {
                tracked.put(label, hours);
            } else {
                untracked.put(label, hours);
            }
        }

        if (!tracked.isEmpty() && settings.toHashSet().contains(ParameterType.Default)) {
            map.put(ParameterType.Default.name(), tracked);
        }
        if (!untracked.isEmpty() && settings.toHashSet().contains(ParameterType.Custom)) {
            map.put(ParameterType.Custom.name(), untracked);
        }

        return map;
    }
}
