/*
 * Each call runs onDismiss on the stored editor callbacks.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.mapper

internal class EditorActionsInvoker(
    private val receiver: PetsEditorMapper.EditorCallbacks,
) : () -> Unit {
    override fun invoke(): Unit = with(receiver) { onDismiss() }
}
