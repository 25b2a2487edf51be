/*
 * Contract for switcher styles: supply thumb and track drawables, optionally preset to a state.
 */
package ru.melvilor.dmbonus.uikit.switcher.style

import android.content.Context
import android.graphics.drawable.Drawable

interface UiKitSwitcherStyle {
    fun getThumb(context: Context, state: IntArray? = null): Drawable
    fun getTrack(context: Context, state: IntArray? = null): Drawable
}
