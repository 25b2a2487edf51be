/*
 * Turns a DataModel into the card-number TextFieldItem state. The value and loading flag pass
 * straight through, and isError picks the ERROR widget state. A ValueChangedHandler bound to the
 * same model sends each edit back as a fresh DataModel through that model's onValueChanged
 * callback.
 */
package ru.melvilor.dmbonus.bonus.presentation.add.mapper

import android.text.InputType
import ru.melvilor.dmbonus.uikit.base.WidgetState
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class InputFieldModels(private val resManager: ResourceProvider) {
    /**
     * Immutable snapshot of the field that each setCard call rebuilds from. When onValueChanged is
     * null, edits go nowhere, because ValueChangedHandler calls it only through a safe call.
     */
    data class DataModel(
        val value: String = "",
        val isError: Boolean = false,
        val isLoading: Boolean = false,
        val isValidated: Boolean = false,
        val onValueChanged: ((DataModel) -> Unit)? = null
    )

    /** The card number field: thirteen digits fill the mask and validate the value. */
    fun setCard(model: DataModel) = TextFieldItem.State(
        id = "bonus_card_add_field",
        value = model.value,
        onValueChanged = ValueChangedHandler(this, model),
        isLoading = model.isLoading,
        mask = TextFieldItem.Mask("[0000000000000]"),
        label = resManager.getString(R.string.bonus_card_enter_number),
        inputType = InputType.TYPE_CLASS_NUMBER,
        fill = TextFieldItemFill.AdditionalOutlined,
        size = TextFieldItemSize.ExactSize.Large,
        widgetState = if (model.isError) WidgetState.ERROR else WidgetState.ENABLED,
    )
}
