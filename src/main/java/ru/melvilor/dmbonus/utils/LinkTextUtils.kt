package ru.melvilor.dmbonus.utils

import android.graphics.Typeface
import android.text.Annotation
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan

/**
 * Clickable links on the parts of a resource text marked with `<annotation>` tags, as
 * [SpannableUtils] makes them, with the choice of a bold and underlined link.
 */
object LinkTextUtils {

    /** A link on the annotation whose value is [key]; [underline] makes it bold and underlined. */
    data class Link(val key: String, val underline: Boolean, val onClick: () -> Unit)

    data class LinkData(val key: String, val underline: Boolean, val onClick: () -> Unit)

    data class LinkSpec(val key: String, val styleIsBoldAndUnderlineLink: Boolean, val onLinkTextClick: () -> Unit)

    /**
     * Colours and makes clickable the text under the annotation [key] of [spanned] in [spannable]
     * (both hold the same text); a key with no annotation adds nothing.
     */
    fun applyLink(
        key: String,
        spanned: Spanned,
        spannable: SpannableString,
        annotations: Array<Annotation>,
        color: Int,
        underline: Boolean,
        onClick: () -> Unit,
    ) {
        SpannableUtils.setLinkSpan(key, SpannedString(spanned), spannable, annotations, color, onClick)
        if (!underline) return
        annotations.find { it.value == key }?.let { annotation ->
            val start = spanned.getSpanStart(annotation)
            val end = spanned.getSpanEnd(annotation)
            spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            spannable.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
    }

    fun applyLinkSpan(
        key: String,
        spanned: Spanned,
        spannable: SpannableString,
        annotations: Array<Annotation>,
        color: Int,
        underline: Boolean,
        onClick: () -> Unit,
    ) = applyLink(key, spanned, spannable, annotations, color, underline, onClick)

    fun applyLinks(
        key: String,
        spanned: Spanned,
        spannable: SpannableString,
        annotations: Array<Annotation>,
        color: Int,
        underline: Boolean,
        onClick: () -> Unit,
    ) = applyLink(key, spanned, spannable, annotations, color, underline, onClick)

    /** A copy of [text] with each of [links] applied; the caller's text is left unchanged. */
    fun makeLinks(text: SpannedString, color: Int, links: List<Link>): SpannableString {
        val output = SpannableString(text)
        val annotations = text.getSpans(0, text.length, Annotation::class.java) ?: return output
        links.forEach { applyLink(it.key, text, output, annotations, color, it.underline, it.onClick) }
        return output
    }

    fun createLinks(text: SpannedString, color: Int, links: List<LinkData>): SpannableString =
        makeLinks(text, color, links.map { Link(it.key, it.underline, it.onClick) })

    /** Puts the String [args] in place of the text under the "arg" annotations (value = index). */
    fun formatArgs(builder: SpannableStringBuilder, vararg args: Any) = SpannableUtils.replaceArgs(builder, *args)

    fun formatSpannable(builder: SpannableStringBuilder, vararg args: Any) = SpannableUtils.replaceArgs(builder, *args)
}
