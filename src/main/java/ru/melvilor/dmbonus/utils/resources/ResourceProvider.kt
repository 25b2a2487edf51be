/*
 * Implements ResourceManager by forwarding each lookup to the wrapped Context and its Resources.
 * Drawables and colours go through the AndroidX compat helpers so they resolve the same way on
 * older API levels. Drawables are resolved against the context's theme, so themed attributes
 * inside them follow whichever Context is passed in.
 */
package ru.melvilor.dmbonus.utils.resources

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ArrayRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

class ResourceProvider(override val context: Context) : ResourceManager {

    override fun getDrawable(@DrawableRes id: Int): Drawable? = ResourcesCompat.getDrawable(context.resources, id, context.theme)

    override fun getQuantityString(@PluralsRes id: Int, quantity: Int, vararg args: Any?): String = context.resources.getQuantityString(id, quantity, *args)

    override fun getString(@StringRes id: Int): String = context.getString(id)

    override fun getString(@StringRes id: Int, vararg args: Any?): String = context.getString(id, *args)

    override fun getStringArray(@ArrayRes id: Int): Array<String?> = context.resources.getStringArray(id)

    fun getCharSequence(@StringRes id: Int): CharSequence = context.resources.getText(id)

    /**
     * Delegates to the public getCharSequence, so styled string resources keep their spans.
     */
    override fun getText(@StringRes id: Int): CharSequence = getCharSequence(id)

    override fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(context, id)
}
