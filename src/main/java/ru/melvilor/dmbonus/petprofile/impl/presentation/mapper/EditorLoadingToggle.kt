/*
 * Passes the given Boolean straight to onSave on the editor callbacks.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.mapper

internal class EditorLoadingToggle(
    private val receiver: PetsEditorMapper.EditorCallbacks,
) : (Boolean) -> Unit {
    override fun invoke(flag: Boolean): Unit = with(receiver) { onSave(flag) }
}
