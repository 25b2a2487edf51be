/*
 * Pairs a resource provider with the text field's data model.
 */
package ru.melvilor.dmbonus.battlepass.presentation.email.mapper

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class TextFieldMapper(resManager: ResourceProvider) {
    val resManager: ResourceProvider = resManager

    /**
     * Defaults give an empty field with no error and no listener.
     */
    data class DataModel(
        val value: String = "",
        val error: String? = null,
        val onValueChanged: ((DataModel) -> Unit)? = null,
    )
}
