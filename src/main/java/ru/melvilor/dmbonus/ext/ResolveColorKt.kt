package ru.melvilor.dmbonus.ext

import android.content.Context
import android.view.View
import androidx.annotation.ColorRes
import ru.melvilor.dmbonus.utils.ContextColors

/** The colour of the resource [colorRes] in this context's theme. */
fun Context.resolveColor(@ColorRes colorRes: Int): Int = ContextColors.resolveColor(this, colorRes)

fun View.resolveColor(@ColorRes colorRes: Int): Int = context.resolveColor(colorRes)

/** This colour resource's colour in [view]'s theme. */
fun @receiver:ColorRes Int.resolveColor(view: View): Int = view.resolveColor(this)
