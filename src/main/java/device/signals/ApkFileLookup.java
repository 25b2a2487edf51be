/*
 * A Callable that finds the app's own installed APK through the package manager of the holder's
 * context, returning it as a File. It returns null when the app's own package cannot be found.
 * ApkMd5Calculator runs it through runSafely.
 */
package device.signals;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.concurrent.Callable;

public final class ApkFileLookup implements Callable {

    public final ApkMd5Calculator calculator;

    public ApkFileLookup(final ApkMd5Calculator calculator) {
        this.calculator = calculator;
    }

    @Override
    public final Object call() {
        final ApkHashHolder holder = this.calculator.holder;
        try {
            final PackageInfo packageInfo = holder.context.getPackageManager()
                    .getPackageInfo(holder.context.getPackageName(), PackageManager.GET_META_DATA);
            // sourceDir is the full path of the package's base APK.
            return new File(packageInfo.applicationInfo.sourceDir);
        } catch (final PackageManager.NameNotFoundException ignored) {
            return null;
        }
    }
}
