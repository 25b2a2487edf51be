/*
 * Exposes a list of titled ColorSection groups for display.
 */
package ru.melvilor.dmbonus.uidemo.mapper.uikitcolors

interface ColorGroupProvider {
    val groups: List<ColorSection>
}
