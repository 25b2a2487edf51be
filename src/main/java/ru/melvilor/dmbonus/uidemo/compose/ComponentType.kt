/*
 * Lists the non-demo previews; each entry name is the string key passed between screens.
 */
package ru.melvilor.dmbonus.uidemo.compose

enum class ComponentType {
	ColorPalette,
	ColorFilter
}
