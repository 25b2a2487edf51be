package ru.melvilor.dmbonus.authorization.presentation.bonus.enter.mapper

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

internal class FieldStateMapper(
    private val resManager: ResourceProvider
) {
    /**
     * Defaults describe an empty, idle, unvalidated field with no error and no callbacks.
     */
    data class DataModel(
        val value: String = "",
        val error: String? = null,
        val isLoading: Boolean = false,
        val isValidated: Boolean = false,
        val onValueChanged: ((DataModel) -> Unit)? = null,
        val onImeActionClick: (() -> Unit)? = null
    )
}
