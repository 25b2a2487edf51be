/*
 * Singleton function object that builds a new lenient Gson on every call.
 */
package ru.melvilor.core.monitoring.core

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.Strictness

object GsonProvider : () -> Gson {
    override fun invoke(): Gson = GsonBuilder()
        .setStrictness(Strictness.LENIENT)
        .create()
}
