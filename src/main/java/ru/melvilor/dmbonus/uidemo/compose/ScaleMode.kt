/*
 * Two scaling modes, in ordinal order: Default is zero, Scaled is one.
 */
package ru.melvilor.dmbonus.uidemo.compose

enum class ScaleMode {
    Default, Scaled
}
