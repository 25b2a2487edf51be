/*
 * Copies the query without utm_source and appends utm_source=mp, so repeated names keep only their
 * first value.
 */
package ru.melvilor.dmbonus.ext

import android.net.Uri

fun Uri.withUtmSourceMp(): Uri = buildUpon().run {
    clearQuery()
    queryParameterNames.forEach {
        if (it != "utm_source") {
            appendQueryParameter(it, getQueryParameter(it))
        }
    }
    appendQueryParameter("utm_source", "mp")
}.build()
