/*
 * Holds a Gson instance and a CrashReporter as module-internal properties for other code to use;
 * it has no logic of its own.
 */
package ru.melvilor.dmbonus.cacheactiveorders.impl.data.mapper

import com.google.gson.Gson
import ru.melvilor.dmbonus.erroranalytics.CrashReporter

class ActiveOrdersGsonMapper(
    internal val gson: Gson,
    internal val exceptionsProcessor: CrashReporter,
)
