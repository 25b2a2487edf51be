package ru.melvilor.dmbonus.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/** Colours and drawables of the context's theme, in the static form views call them in (ContextCompat). */
object ContextColors {

    fun getColor(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    fun color(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    fun resolveColor(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    fun getColorStateList(context: Context, @ColorRes id: Int): ColorStateList? =
        ContextCompat.getColorStateList(context, id)

    object Drawables {
        fun getDrawable(context: Context, @DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(context, id)

        fun contextDrawable(context: Context, @DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(context, id)
    }

    object DrawableLoader {
        fun getDrawable(context: Context, @DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(context, id)
    }
}
