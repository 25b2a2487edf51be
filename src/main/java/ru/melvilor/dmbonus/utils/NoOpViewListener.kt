/*
 * A three-argument view callback that ignores its arguments, used as TouchGestureHandler's
 * default.
 */
package ru.melvilor.dmbonus.utils

import android.view.View

class NoOpViewListener : (View, Boolean, Boolean) -> Unit {

	override fun invoke(view: View, dismissRight: Boolean, dismissBottom: Boolean) = Unit
}
