/*
 * Callable that resolves the host application's display label from the collector's context, for
 * AgentAppInfoCollector to run through runSafely.
 */
package device.signals;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.concurrent.Callable;

public final class AppLabelProvider implements Callable {

    public final AgentAppInfoCollector collector;

    public AppLabelProvider(AgentAppInfoCollector agentAppInfoCollector) {
        this.collector = agentAppInfoCollector;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Context context = this.collector.context;
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int i = applicationInfo.labelRes;
        // labelRes is 0 when the manifest names no label resource, so the PackageManager label is
        // used; otherwise the resource string is loaded.
        if (i == 0) {
            return context.getPackageManager().getApplicationLabel(applicationInfo).toString();
        }
        return context.getString(i);
    }
}
