/*
 * Three compiled regex patterns, one each for status, call and confirm links.
 */
package ru.melvilor.dmbonus.deeplink.api

import java.util.regex.Pattern

interface DeeplinkPatterns {
    val statusPattern: Pattern
    val callPattern: Pattern
    val confirmPattern: Pattern
}
