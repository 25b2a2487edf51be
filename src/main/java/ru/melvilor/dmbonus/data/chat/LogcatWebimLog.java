/*
 * Forwards every SDK log message to Android logcat at info level under the tag WEBIM LOG.
 */
package ru.melvilor.dmbonus.data.chat;

import android.util.Log;

import ru.webim.android.sdk.WebimLog;

public final class LogcatWebimLog implements WebimLog {
    @Override
    public final void log(String message) {
        Log.i("WEBIM LOG", message);
    }
}
