/*
 * Holds one integer constant, DEFAULT_FLAG, set to zero.
 */
package ru.melvilor.dmbonus.data.push

object PushConstants {

    const val DEFAULT_FLAG: Int = 0
}
