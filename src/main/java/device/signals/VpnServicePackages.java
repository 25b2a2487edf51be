/*
 * Lists the package names of installed apps that declare a service handling the
 * android.net.VpnService action. It uses the PackageManager captured from the context at
 * construction.
 */
package device.signals;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class VpnServicePackages {
    public final PackageManager packageManager;

    public VpnServicePackages(@NonNull Context context) {
        this.packageManager = context.getPackageManager();
    }

    @NonNull
    public final HashSet getVpnPackages() {
        ArrayList packages = new ArrayList();
        List<ResolveInfo> services;
        if (Build.VERSION.SDK_INT >= 33) {
            // From API 33 the flags are passed as ResolveInfoFlags, while older releases take an
            // int. 128 is PackageManager.GET_META_DATA.
            services = this.packageManager.queryIntentServices(new Intent("android.net.VpnService"), PackageManager.ResolveInfoFlags.of(128L));
        } else {
            services = this.packageManager.queryIntentServices(new Intent("android.net.VpnService"), 128);
        }

        // A null result is treated as no services and yields an empty set. Entries without
        // serviceInfo are skipped.
        if (services != null) {
            Iterator<ResolveInfo> iterator = services.iterator();

            while (iterator.hasNext()) {
                ResolveInfo info = iterator.next();
                ServiceInfo serviceInfo = info.serviceInfo;
                if (serviceInfo != null) {
                    String packageName = serviceInfo.packageName;
                    packages.add(packageName);
                }
            }
        }

        // Converting to a HashSet drops duplicates when one package declares several VPN services.
        return new HashSet(packages);
    }
}
