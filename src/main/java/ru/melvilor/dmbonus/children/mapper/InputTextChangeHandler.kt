/*
 * Forwards only the entered text from a three-argument input callback.
 */
package ru.melvilor.dmbonus.children.mapper

import ru.melvilor.dmbonus.children.edit.TextOrClickHandler

class InputTextChangeHandler(val onTextChanged: TextOrClickHandler) : (Boolean, String, String) -> Unit{
    /**
     * requiresValidation and fieldType are dropped without being read.
     */
    override fun invoke(requiresValidation: Boolean, fieldType: String, inputText: String) {
        onTextChanged.invoke(inputText)
    }
}
