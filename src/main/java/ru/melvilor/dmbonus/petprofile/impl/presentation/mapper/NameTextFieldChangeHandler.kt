/*
 * Adapts a three-argument text-change callback to one that takes only the new text.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.mapper

internal class NameTextFieldChangeHandler(
    private val onValueChange: NameChangeRef,
) : (Boolean, String, String) -> Unit {
    override fun invoke(flag: Boolean, oldValue: String, newValue: String) {
        // The flag and the old value are dropped.
        onValueChange(newValue)
    }
}
