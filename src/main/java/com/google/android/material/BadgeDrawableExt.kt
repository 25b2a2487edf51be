/*
 * Adds an extension that styles a BadgeDrawable's badge text from a text appearance resource by
 * reaching its private text helper through reflection.
 */
package com.google.android.material

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.internal.TextDrawableHelper
import com.google.android.material.resources.TextAppearance

@SuppressLint("RestrictedApi")
fun BadgeDrawable.setTextAppearance(id: Int, context: Context) {
    try {
        // BadgeDrawable keeps its TextDrawableHelper private, so it is read via reflection
        val f = BadgeDrawable::class.java.getDeclaredField("textDrawableHelper")
        // Without this, reading the private field throws IllegalAccessException.
        f.isAccessible = true
        val helper = f.get(this) as TextDrawableHelper
        helper.setTextAppearance(TextAppearance(context, id), context)
    } catch (e: Exception) {
        // Any failure, such as a renamed field or a bad resource id, is only logged, and the badge
        // text stays unchanged.
        Log.w("BadgeDrawable", "Error setTextAppearance $e")
    }
}
