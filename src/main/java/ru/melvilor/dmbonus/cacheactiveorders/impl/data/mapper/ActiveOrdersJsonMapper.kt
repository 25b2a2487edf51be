/*
 * Has the same shape as the Gson mapper: a Gson and a CrashReporter exposed to module-internal
 * code, with no logic.
 */
package ru.melvilor.dmbonus.cacheactiveorders.impl.data.mapper

import com.google.gson.Gson
import ru.melvilor.dmbonus.erroranalytics.CrashReporter

class ActiveOrdersJsonMapper(
    internal val gson: Gson,
    internal val exceptionsProcessor: CrashReporter,
)
