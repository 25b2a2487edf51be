/*
 * Holds an optional no-argument callback; null, the default, means none.
 */
package ru.melvilor.dmbonus.model.auth.deepdiscountmodel

data class OpenSizeSelectionModel(
    val openSizeSelectionAction: (() -> Unit)? = null
)
