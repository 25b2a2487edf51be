/*
 * String helpers over java.util.regex that extract the first match's single capture group or test
 * a whole-string match.
 */
package ru.melvilor.dmbonus.deeplink

import java.util.regex.Pattern

internal fun String.findGroup(pattern: Pattern): String? {
    val matcher = pattern.matcher(this)
    // This gives null when nothing matches or when the pattern has any number of groups other than
    // one.
    if (matcher.find() && matcher.groupCount() == 1) {
        return matcher.group(1)
    }
    return null
}

/**
 * Unlike find, matches requires the whole string to match the pattern.
 */
internal fun String.matchesPattern(pattern: Pattern): Boolean = pattern.matcher(this).matches()
