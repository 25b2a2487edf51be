/*
 * Bound function reference that, when invoked with no arguments, casts its receiver to
 * PetCreatorViewModel and calls navigateBack on it.
 */
package ru.melvilor.dmbonus.petcreator.impl.presentation.screen.creator

import kotlin.jvm.internal.FunctionReferenceImpl

internal class PetsCreatorActionRef(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : Function0<Unit>, FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags) {

    override fun invoke() {
        (receiver as PetCreatorViewModel).navigateBack()
    }
}
