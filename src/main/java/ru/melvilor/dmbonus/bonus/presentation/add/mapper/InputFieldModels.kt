package ru.melvilor.dmbonus.bonus.presentation.add.mapper

class InputFieldModels {
    /**
     * Immutable field state; each change is sent out as a new copy through onValueChanged.
     */
    data class DataModel(
        val value: String = "",
        val isError: Boolean = false,
        val isLoading: Boolean = false,
        val isValidated: Boolean = false,
        val onValueChanged: ((DataModel) -> Unit)? = null
    )
}
