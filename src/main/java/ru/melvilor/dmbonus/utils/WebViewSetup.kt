/*
 * On API 29 and later, in the main process only, sets the WebView data directory suffix; any
 * failure is swallowed.
 */
package ru.melvilor.dmbonus.utils

import android.app.Application
import android.os.Build
import android.webkit.WebView
import ru.melvilor.dmbonus.services.app.App

fun App.applyWebViewDataSuffix() {
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) return
    runCatching {
        if (Application.getProcessName() == packageName) {
            WebView.setDataDirectorySuffix("zoo_release")
        }
    }
}
