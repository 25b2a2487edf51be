/*
 * Applies view state to text views. One extension sets a DmTextView's text, style, weight,
 * gravity, ellipsizing and line limit from a TextValueState. The other fills the four compound
 * drawable sides from image values. Resource images resolve at once. URL images are fetched as
 * bitmaps through Glide and applied from its callback, so those sides can fill later and in any
 * order. setCompoundDrawablesScaled is called with its defaults before any image load starts.
 */
@file:JvmName("TextViewExtKt")

package ru.melvilor.dmbonus.uikit

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

import androidx.annotation.Px
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import ru.melvilor.dmbonus.ext.setCompoundDrawablesScaled
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.utils.HtmlUtils

fun DmTextView.load(textValueState: TextValueState) {
    // HTML wins when flagged: the spanned text, or else the plain value, is parsed as HTML.
    // Spanned text without the flag is shown as is, with LinkMovementMethod so its links react to
    // taps.
    val charSequence = when {
        textValueState.isHtml -> HtmlUtils.fromHtml2(textValueState.spanned?.toString() ?: textValueState.value.toString())
        textValueState.spanned != null -> {
            movementMethod = LinkMovementMethod.getInstance()
            textValueState.spanned
        }
        else -> textValueState.value
    }

    text = charSequence

    textValueState.style?.let { setTextStyle(it) }
    if (textValueState.isBold) setTypeface(typeface, android.graphics.Typeface.BOLD)
    textValueState.gravity?.let { setGravity(it) }
    textValueState.ellipsize?.let { setEllipsize(it) }
    // With no limit given, maxLines is set to Integer.MAX_VALUE, so a limit from an earlier load
    // does not carry over.
    maxLines = textValueState.maxLines ?: Integer.MAX_VALUE
}


fun TextView.load(
    leftValue: ImageValue? = null,
    topValue: ImageValue? = null,
    rightValue: ImageValue? = null,
    bottomValue: ImageValue? = null,
    @Px sizePx: Int? = null
) {
    setCompoundDrawablesScaled()
    // Each side loads on its own, and its callback passes only that side's drawable, null for the
    // other three, plus the optional sizePx.
    leftValue?.loadImage(this) { drawable -> setCompoundDrawablesScaled(drawable, null, null, null, sizePx) }
    topValue?.loadImage(this) { drawable -> setCompoundDrawablesScaled(null, drawable, null, null, sizePx) }
    rightValue?.loadImage(this) { drawable -> setCompoundDrawablesScaled(null, null, drawable, null, sizePx) }
    bottomValue?.loadImage(this) { drawable -> setCompoundDrawablesScaled(null, null, null, drawable, sizePx) }
}

private fun ImageValue.loadImage(view: View, onLoadComplete: (Drawable?) -> Unit) {
    when(this) {
        is ImageValue.Res -> onLoadComplete(ContextCompat.getDrawable(view.context, value))
        is ImageValue.Url -> {
            // Glide delivers the bitmap asynchronously. If the load fails or is cleared,
            // onLoadComplete is never called, so that side gets no drawable from this request.
            Glide.with(view.context)
                .asBitmap()
                .load(value)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        val drawable = BitmapDrawable(view.resources, resource)
                        onLoadComplete(drawable)
                    }
                    override fun onLoadCleared(placeholder: Drawable?) {}
                    override fun onLoadStarted(placeholder: Drawable?) {}
                    override fun onLoadFailed(errorDrawable: Drawable?) {}
                })
        }
    }
}
