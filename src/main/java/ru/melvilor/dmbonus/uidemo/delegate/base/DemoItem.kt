/*
 * A sealed marker with no members, so its implementations must share this package and module.
 */
package ru.melvilor.dmbonus.uidemo.delegate.base

sealed interface DemoItem {
}
