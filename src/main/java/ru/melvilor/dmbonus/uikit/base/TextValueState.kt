/*
 * Describes text to show: the required value plus optional style, spans, HTML flag, gravity,
 * ellipsizing, line cap and bold flag.
 */
package ru.melvilor.dmbonus.uikit.base

import android.text.Spanned
import android.text.TextUtils
import ru.melvilor.dmbonus.uikit.TextStyleValue

data class TextValueState(
    val value: CharSequence,
    val style: TextStyleValue? = null,
    val spanned: Spanned? = null,
    val isHtml: Boolean = false,
    val gravity: Int? = null,
    val ellipsize: TextUtils.TruncateAt? = null,
    val maxLines: Int? = null,
    val isBold: Boolean = false,
)
