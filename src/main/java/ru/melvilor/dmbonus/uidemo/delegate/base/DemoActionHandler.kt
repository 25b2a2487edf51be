package ru.melvilor.dmbonus.uidemo.delegate.base

import ru.melvilor.dmbonus.uidemo.DemoAction

/**
 * Implemented by classes that react to a DemoAction.
 */
interface DemoActionHandler {
    fun onAction(action: DemoAction)
}
