/*
 * Clears the action after running it, so later runOnce calls do nothing.
 */
package ru.melvilor.dmbonus.utils

class OneShotAction(var action: (() -> Unit)?) {
    fun runOnce() {
        action?.invoke()
        action = null
    }
}
