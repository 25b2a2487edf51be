/*
 * Adapts a three-argument text callback to one that takes only the new text. The state and key
 * arguments are dropped.
 */
package ru.melvilor.dmbonus.personaldataandsettings.mapper

class TextInputAdapter(
    private val onTextChanged: (String) -> Unit
) : Function3<Boolean, String, String, Unit> {
    override fun invoke(state: Boolean, key: String, inputText: String) {
        onTextChanged(inputText)
    }
}
