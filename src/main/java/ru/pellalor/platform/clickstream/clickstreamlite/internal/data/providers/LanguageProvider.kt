/*
 * Returns the language of the first configured locale, or "UNKNOWN" when the locale list is empty,
 * as a String function that lazy can use.
 */
package ru.pellalor.platform.clickstream.clickstreamlite.internal.data.providers

import android.os.LocaleList

internal class LanguageProvider(private val profileProvider: ProfileProvider) : () -> String {

    override fun invoke(): String {
        val locales: LocaleList = profileProvider.appContext.resources.configuration.locales
        return if (locales.isEmpty) "UNKNOWN" else locales[0].language
    }
}
