/*
 * Refreshes the cached list of nearby cells for a CellProbe when the cached entry is missing or
 * older than CellProbe.MAX_AGE_MILLIS. It reads the probe's shared ValueCache under
 * d.CellIdentities, then checks every permission the probe requires and the telephony hardware
 * feature. If both pass, it collects cells through the probe's collector and stores them with a
 * new timestamp. Any failure goes to the probe's error reporter instead of being thrown.
 */
package device.signals;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.Iterator;

import zone.bi.mobile.fingerprint.api.d;

public final class CellInfoTask extends TaskQueue.TimedTask {
    public final CellProbe probe;

    public CellInfoTask(CellProbe probe) {
        this.probe = probe;
    }

    @Override
    @SuppressLint({"MissingPermission"})
    public final void run() {
        CellProbe probe = this.probe;
        Context context = probe.context;
        ValueCache cache = probe.cache;

        try {
            long now = System.currentTimeMillis();
            CellProbe.CachedCells cached = (CellProbe.CachedCells) cache.getCached(d.CellIdentities, CachedStore.TTL);
            // Refresh only when nothing is cached or the cached cells are too old
            if (cached == null || now > cached.timestamp + CellProbe.MAX_AGE_MILLIS) {
                Iterator iterator = probe.getRequiredPermissions().iterator();

                // The loop condition stops at the first permission that is not granted, leaving
                // the cache untouched. Collection is reached only through the hasNext check, so it
                // runs only after every required permission passed, or when the set is empty.
                do {
                    if (!iterator.hasNext()) {
                        PackageManager packageManager = context.getPackageManager();
                        // From API 33 the narrower radio-access feature is checked, while older
                        // releases check the general telephony feature. Without the feature
                        // nothing is stored and any old entry stays.
                        if (Build.VERSION.SDK_INT >= 33
                                ? packageManager.hasSystemFeature("android.hardware.telephony.radio.access")
                                : packageManager.hasSystemFeature("android.hardware.telephony")) {
                            ArrayList<DeviceInfo> cells = probe.collector.collectCells();
                            // The timestamp is taken after collection, so the age compared against
                            // MAX_AGE_MILLIS counts from when the cells were gathered.
                            long collectedAt = System.currentTimeMillis();
                            CellProbe.CachedCells fresh = new CellProbe.CachedCells(0);
                            fresh.cells = cells;
                            fresh.timestamp = collectedAt;
                            cache.putCached(d.CellIdentities, fresh);
                        }
                        break;
                    }
                } while (PermissionUtils.hasPermission(context, ((PermissionName) iterator.next()).getPermission()));
            }
        } catch (Throwable error) {
            try {
                // Wrapping the failure in AccessibilityException makes ProbeErrorReporter log it
                // at Warning with priority 3.
                probe.reporter.reportError(probe.type, new AccessibilityException(error.getMessage(), error));
            } finally {
                int state = CellProbe.state;
            }
            return;
        }
        int state = CellProbe.state;
    }
}
