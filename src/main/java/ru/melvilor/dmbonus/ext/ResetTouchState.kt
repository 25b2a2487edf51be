package ru.melvilor.dmbonus.ext

import android.view.View

/** Drops the pressed state and its ripple at once, as after a click that changes the view. */
fun View.resetTouchState() {
    isPressed = false
    jumpDrawablesToCurrentState()
}
