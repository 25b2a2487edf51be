/*
 * View callback whose invoke ignores the view and does nothing.
 */
package ru.melvilor.dmbonus.utils

import android.view.View

class EmptyViewCallbackTwo: kotlin.Function1<View, Unit>{
    override fun invoke(view: View) {}
}
