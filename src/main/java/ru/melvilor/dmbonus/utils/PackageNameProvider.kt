/*
 * Returns the given context's package name, read on each call.
 */
package ru.melvilor.dmbonus.utils

import android.content.Context

class PackageNameProvider(val context: Context) {

    fun readPackageName(): String {
        return context.packageName
    }
}
