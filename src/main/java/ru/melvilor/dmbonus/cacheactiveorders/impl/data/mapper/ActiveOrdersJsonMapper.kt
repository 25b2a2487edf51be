package ru.melvilor.dmbonus.cacheactiveorders.impl.data.mapper

import com.google.gson.Gson
import ru.melvilor.dmbonus.erroranalytics.CrashReporter

/**
 * Holds the supplied Gson instance and a crash reporter.
 */
class ActiveOrdersJsonMapper(
    private val gson: Gson,
    private val exceptionsProcessor: CrashReporter,
)
