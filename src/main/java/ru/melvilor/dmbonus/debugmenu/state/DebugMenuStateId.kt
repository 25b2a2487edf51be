/*
 * Open base type carrying a string id that subclasses may override.
 */
package ru.melvilor.dmbonus.debugmenu.state

open class DebugMenuStateId(open val id: String) {

}
