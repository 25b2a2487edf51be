/*
 * Holds a shared default integer value of zero for the package.
 */
package ru.melvilor.dmbonus

internal object DefaultIntConstants {
    const val DEFAULT_INT = 0
}
