/*
 * TextView helpers for scaled compound drawables, text appearance and hiding empty text.
 */
package ru.melvilor.dmbonus.ext

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView

fun TextView.setCompoundDrawablesScaled(
    start: Drawable? = null,
    top: Drawable? = null,
    end: Drawable? = null,
    bottom: Drawable? = null,
    scaleHeight: Int? = null
) {
    // With no height given, icons match the text line: lineHeight 48 on a 24x32 drawable gives
    // 36x48 bounds.
    val height = scaleHeight ?: lineHeight
    start?.scaleToHeight(height)
    top?.scaleToHeight(height)
    end?.scaleToHeight(height)
    bottom?.scaleToHeight(height)

    // The bounds set above are kept, unlike the intrinsic-bounds variant.
    setCompoundDrawables(start, top, end, bottom)
}


fun TextView.setStartDrawableRes(drawableId: Int) {
    // A 0 means no drawable, so the other three sides are cleared.
    setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0)
}

fun TextView.setTextAppearanceRes(textAppearanceId: Int) {
    // setTextAppearance(int) needs API 23 or later.
    setTextAppearance(textAppearanceId)
}

fun TextView.applyTextAppearance(textAppearanceId: Int) = setTextAppearanceRes(textAppearanceId)

fun TextView.setTextOrHide(text: CharSequence?) {
    // Null or empty text hides the view and clears its text, and any other text shows the view.
    val resultText = if (!text.isNullOrEmpty()) {
        visibility = View.VISIBLE
        text
    } else {
        visibility = View.GONE
        null
    }
    setText(resultText)
}
