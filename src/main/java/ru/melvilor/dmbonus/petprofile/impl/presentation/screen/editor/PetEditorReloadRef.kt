/*
 * A Kotlin function-reference object whose invoke calls fetchData on the bound receiver.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor

import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to [PetEditorViewModel.fetchData]. */
class PetEditorReloadRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Unit {

    /**
     * The receiver given to the constructor must be a PetEditorViewModel, or this cast throws
     * ClassCastException.
     */
    override fun invoke() {
        (this.receiver as PetEditorViewModel).fetchData()
    }
}
