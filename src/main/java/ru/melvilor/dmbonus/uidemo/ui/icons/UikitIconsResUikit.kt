/*
 * Holds one icon's resource entry name and its drawable id.
 */
package ru.melvilor.dmbonus.uidemo.ui.icons

data class UikitIconsResUikit(
    val name: String,
    val resId: Int
)
