/*
 * Holds the integer constant DEFAULT_VALUE in a companion object.
 */
package ru.melvilor.dmbonus.data.webauth

class WebAuthConstants {
    companion object {
        const val DEFAULT_VALUE = 0
    }
}
