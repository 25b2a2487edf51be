/*
 * Adds spans to annotated text. replaceArgs swaps argument placeholders for strings, and
 * setDrawableSpan lays an image over one character. buildLinkedText colors the ranges whose
 * annotation value matches a LinkModel key and makes them clickable. It copies the input twice and
 * reads annotation positions from one copy while writing spans onto the other. Both copies hold
 * the same text, so the offsets line up. LinkClickSpan runs the model's callback and turns off
 * underlining.
 */
package ru.melvilor.dmbonus.utils

import android.graphics.drawable.Drawable
import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.View

object SpannableUtils {

    fun replaceArgs(builder: SpannableStringBuilder, vararg args: Any) {
        builder.getSpans(0, builder.length, Annotation::class.java).forEach { annotation ->
            if (annotation.key == "arg") {
                // The annotation value must be a decimal index into args. A non-numeric value, or
                // an index past the end of args, throws. Only String args replace the annotated
                // range; other types leave it as is.
                val arg = args[annotation.value.toInt()]
                if (arg is String) {
                    // Span positions are read from the builder at the moment of each replacement,
                    // so earlier replacements that change the text length do not misplace later
                    // ones.
                    builder.replace(builder.getSpanStart(annotation), builder.getSpanEnd(annotation), arg)
                }
            }
        }
    }

    fun setDrawableSpan(text: SpannableString, drawable: Drawable, start: Int, size: Int?) {
        // A null size uses the drawable's intrinsic width and height. The image covers exactly one
        // character, so start must be less than the text length.
        drawable.setBounds(0, 0, size ?: drawable.intrinsicWidth, size ?: drawable.intrinsicHeight)
        text.setSpan(ImageSpan(drawable), start, start + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun setLinkSpan(key: String, spannedString: SpannedString, spannableString: SpannableString, annotations: Array<Annotation>, color: Int, click: () -> Unit) {
        // Matches on the annotation's value only; its key is not checked. The first match wins,
        // and with no match nothing is set.
        val annotation = annotations.find { annotation ->
            annotation.value == key
        }
        // Both spans are INCLUSIVE_INCLUSIVE, so they grow when text is inserted at either edge.
        annotation?.let { _annotation ->
            spannableString.setSpan(
                ForegroundColorSpan(color),
                spannedString.getSpanStart(_annotation),
                spannedString.getSpanEnd(_annotation),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )

            spannableString.setSpan(
                LinkClickSpan(click),
                spannedString.getSpanStart(_annotation),
                spannedString.getSpanEnd(_annotation),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
    }

    fun buildLinkedText(string: SpannedString, color: Int, links: List<LinkModel>): SpannableString {
        val inSpannedString = SpannedString(string)
        val outputText = SpannableString(inSpannedString)

        // Links whose key has no annotation are skipped without error.
        val annotations = inSpannedString.getSpans(0, string.length, Annotation::class.java)
            ?: return outputText

        links.forEach { model ->
            setLinkSpan(model.key, inSpannedString, outputText, annotations, color, model.onClick)
        }
        return outputText
    }

    /**
     * Equality compares key and the onClick instance, so two models with separate but identical
     * lambdas are not equal.
     */
    data class LinkModel(
        val key: String,
        val onClick: () -> Unit,
    ) {
        // Hash and text also cover a fixed isUnderlined = false flag
        override fun hashCode(): Int = (key.hashCode() * 31 + false.hashCode()) * 31 + onClick.hashCode()

        override fun toString(): String = "SpannedStringModel(key=$key, isUnderlined=false, onClick=$onClick)"
    }

    class LinkClickSpan(val action: (() -> Unit)?) : ClickableSpan() {
        override fun onClick(widget: View) {
            action?.invoke()
        }

        /**
         * Does not call super, which would apply the default link color. The ForegroundColorSpan
         * from setLinkSpan therefore keeps its color, and only underlining is turned off.
         */
        override fun updateDrawState(paint: TextPaint) {
            paint.isUnderlineText = false
        }
    }
}
