/*
 * Wraps a PetEditorViewModel so that invoking it with no arguments runs its loadEditorData.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor

/**
 * Bound reference to [PetEditorViewModel.loadEditorData].
 */
class EditorLoadFunctionReference(val receiver: PetEditorViewModel) : Function0<kotlin.Unit> {
	override fun invoke(): kotlin.Unit {
		receiver.loadEditorData()
		return kotlin.Unit
	}
}
