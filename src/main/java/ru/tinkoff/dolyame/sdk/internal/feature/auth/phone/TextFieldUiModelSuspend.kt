/*
 * Builds a focused text field model with the configured input hint, stores it in saved state and
 * publishes it on the view model's state flow.
 */
package ru.tinkoff.dolyame.sdk.internal.feature.auth.phone

import ru.tinkoff.dolyame.sdk.internal.data.repository.ConfigRepositoryImpl

internal class TextFieldUiModelSuspend(
    private val viewModel: PhoneInputViewModel
) : suspend (String?, String?) -> TextFieldUiModel {

    override suspend fun invoke(
        text: String?,
        defaultText: String?
    ): TextFieldUiModel {
        val defaultText2 = defaultText.orEmpty()

        val textFieldUiModel = TextFieldUiModel(
            text = text ?: defaultText2,
            inputHint = (viewModel.configRepository as ConfigRepositoryImpl).localConfigHandler.getLocalConfig().getInputHint(),
            isFocused = true
        )

        viewModel.savedStateHandle["text_field_ui_model"] = textFieldUiModel

        viewModel.stateFlow.value = textFieldUiModel

        return textFieldUiModel
    }

}
