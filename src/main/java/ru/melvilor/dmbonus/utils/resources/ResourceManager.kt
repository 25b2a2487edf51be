/*
 * Lets code without a context of its own read strings, plurals, drawables, colours and string
 * arrays by resource id, through the context it exposes.
 */
package ru.melvilor.dmbonus.utils.resources

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ArrayRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

/**
 * App resources for view models and mappers, which hold no context of their own. [ResourceProvider]
 * implements it.
 */
interface ResourceManager {
    val context: Context

    fun getString(@StringRes id: Int): String
    fun getString(@StringRes id: Int, vararg args: Any?): String
    /**
     * These default bodies only forward: getString2 and getFormattedString go to getString, and
     * the two quantity synonyms to getQuantityString, so an implementation supplies just the
     * abstract methods.
     */
    fun getString2(@StringRes id: Int): String = getString(id)
    fun getFormattedString(@StringRes id: Int, vararg args: Any?): String = getString(id, *args)
    fun getText(@StringRes id: Int): CharSequence
    fun getQuantityString(@PluralsRes id: Int, quantity: Int, vararg args: Any?): String
    fun getQuantityString2(@PluralsRes id: Int, quantity: Int, vararg args: Any?): String = getQuantityString(id, quantity, *args)
    fun getPlural(@PluralsRes id: Int, quantity: Int, vararg args: Any?): String = getQuantityString(id, quantity, *args)
    fun getDrawable(@DrawableRes id: Int): Drawable?
    fun getColor(@ColorRes id: Int): Int
    /**
     * The element type is nullable, so callers have to allow for null entries.
     */
    fun getStringArray(@ArrayRes id: Int): Array<String?>
}
