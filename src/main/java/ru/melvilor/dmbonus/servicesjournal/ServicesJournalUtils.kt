/*
 * Helpers for the services journal. Two parsers return null for bad URI or colour strings instead
 * of throwing. Logging wrappers write to Logcat under one tag. A TextView extension turns one
 * substring into a coloured, clickable link. The functions keep no state and can be called in any
 * order.
 */
package ru.melvilor.dmbonus.servicesjournal

import android.graphics.Color
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.TextView

object ServicesJournalUtils {

    fun parseUri(uri: String): Uri? {
        return try {
            Uri.parse(uri)
        } catch (e: Exception) {
            null
        }
    }

    fun parseColor(color: String?): Int? {
        // Null or empty input returns null before parsing. Color.parseColor accepts forms such as
        // "#FF0000" and throws on anything it cannot read, and the catch maps that to null.
        if (color.isNullOrEmpty()) return null
        return try {
            Color.parseColor(color)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Logs at debug level; an exception with no message is logged as an empty string.
     */
    fun logException(exception: Exception) {
        Log.d("SERVICES_LOG", exception.message.orEmpty())
    }

    fun logMessage(text: String) {
        Log.d("SERVICES_LOG", text)
    }

    fun logError(text: String) {
        Log.e("SERVICES_LOG", text)
    }

    /**
     * Forwards to logException unchanged.
     */
    fun servicesLog(exception: Exception) = logException(exception)

    /** Makes the first occurrence of [clickableText] in this view's text coloured and clickable. */
    fun TextView.setClickableText(clickableText: String, color: Int, underline: Boolean, onClickAction: (() -> Unit)?) {
        // Only the first match is used. For text "Read the terms" and clickableText "terms" the
        // index is 9, so both spans cover 9 to 14. If the substring is missing, the view is left
        // untouched.
        val startIndexOfLink: Int = text.indexOf(clickableText)
        if (startIndexOfLink >= 0) {
            val spannableString = SpannableString(text)
            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = underline
                }
                override fun onClick(view: View) {
                    onClickAction?.invoke()
                }
            }
            spannableString.setSpan(
                clickableSpan, startIndexOfLink, startIndexOfLink + clickableText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(ForegroundColorSpan(color), startIndexOfLink, startIndexOfLink + clickableText.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            text = spannableString
            // Without LinkMovementMethod the ClickableSpan gets no taps. The transparent highlight
            // hides the colour drawn while the link is pressed.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }
    }
}
