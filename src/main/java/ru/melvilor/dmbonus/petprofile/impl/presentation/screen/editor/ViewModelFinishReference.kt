/*
 * Adapts PetEditorViewModel.onFinish into a no-argument function object for callback use.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor

private class ViewModelFinishReference(private val receiver: PetEditorViewModel) : Function0<Unit> {
    override fun invoke(): Unit = receiver.onFinish()
}
