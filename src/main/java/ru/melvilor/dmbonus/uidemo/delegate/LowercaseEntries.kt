/*
 * Holds one helper that appends a label and its enum constant to a list of pairs.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import ru.melvilor.dmbonus.ext.capitalizeFirst
import java.util.ArrayList
import java.util.Locale

internal object LowercaseEntries {

    @JvmStatic
    fun <E : Enum<E>> addLowercaseEntry(
        string: String,
        locale: Locale,
        message: String,
        enum: Enum<E>,
        list: ArrayList<Pair<String, Enum<E>>>,
    ) {
        // Lowercasing uses the given locale before capitalizeFirst runs, so the label can vary by
        // locale.
        list.add(string.lowercase(locale).capitalizeFirst() to enum)
    }

}
