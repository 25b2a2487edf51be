/*
 * Holds one mutable, process-wide scale factor that starts at 1.
 */
package ru.melvilor.dmbonus.utils

object ScaleHolder {
    var scale = 1f
}
