/*
 * A timed task that queries the content provider at GoogleServicesSource.CONTENT_URI using the
 * source's selectionArgs. It scans the rows for the first one whose column 0 equals KEY_NAME and
 * caches that row's column 1 under GoogleServicesDeviceId. Any failure is swallowed and leaves the
 * cache unchanged.
 */
package device.signals;

import android.database.Cursor;
import android.net.Uri;

import zone.bi.mobile.fingerprint.api.FingerprintParameter;

public final class GoogleServicesIdReader extends TaskExecutor.TimedTask {

    public final GoogleServicesSource source;

    public GoogleServicesIdReader(final GoogleServicesSource source) {
        this.source = source;
    }

    @Override
    public final void run() {
        final GoogleServicesSource src = source;
        // try-with-resources closes the cursor; if query returns null, moveToNext throws a
        // NullPointerException, which the catch below swallows, so nothing is cached.
        try (Cursor cursor = src.context.getContentResolver().query(
                Uri.parse(GoogleServicesSource.CONTENT_URI), null, null,
                src.selectionArgs, null)) {
            while (cursor.moveToNext()) {
                if (GoogleServicesSource.KEY_NAME.equals(cursor.getString(0))) {
                    final String value = cursor.getString(1);
                    src.valueCache.putCached(FingerprintParameter.GoogleServicesDeviceId, value);
                    // Only the first matching row counts; its value is cached even if it is null.
                    return;
                }
            }
        } catch (final Throwable ignored) {
        }
    }
}
