/*
 * Pairs a pattern with the text that becomes the "error" key when the pattern matches.
 */
package ru.melvilor.dmbonus.erroranalytics.model

data class ErrorMatcherModel(
    val regex: Regex,
    val message: String,
)
