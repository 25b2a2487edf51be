/*
 * Converts HTML markup into a styled Spanned with one Html.fromHtml call. Every other entry point
 * delegates to fromHtml2.
 */
package ru.melvilor.dmbonus.utils

import android.text.Html
import android.text.Spanned

object HtmlUtils {
    fun fromHtml(text: String): Spanned = fromHtml2(text)

    fun fromHtml2(text: String): Spanned {
        return Html.fromHtml(text, 0)
    }
}

fun String.fromHtml(): Spanned = HtmlUtils.fromHtml2(this)

fun String.fromHtml2(): Spanned = HtmlUtils.fromHtml2(this)

/**
 * Each top-level function would compile to the same static JVM signature as the String extension
 * of the same name, so it is renamed.
 */
@JvmName("fromHtmlText")
fun fromHtml(text: String): Spanned = HtmlUtils.fromHtml2(text)

@JvmName("fromHtml2Text")
fun fromHtml2(text: String): Spanned = HtmlUtils.fromHtml2(text)
