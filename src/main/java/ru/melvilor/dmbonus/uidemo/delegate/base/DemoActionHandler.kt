/*
 * Declares a single callback that takes the DemoStateUpdater to act on.
 */
package ru.melvilor.dmbonus.uidemo.delegate.base

import ru.melvilor.dmbonus.uidemo.DemoStateUpdater

interface DemoActionHandler {
    fun onAction(parent: DemoStateUpdater)
}
