/*
 * Bound function reference that launches a coroutine in the receiver view model's scope, switches
 * the request state to progress, and then loads pet profiles, passing a reference to its
 * fetchTypes.
 */
package ru.melvilor.dmbonus.petcreator.impl.presentation.screen.creator

import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class StartLoadingRef(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : Function0<Unit>, FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags) {

    override fun invoke() {
        with(receiver as PetCreatorViewModel) {
            viewModelScope.launch {
                // Set before loading starts, so progress is already shown while profiles load.
                mutableRequestState.value = RequestState.Progress()
                loadPetProfiles(this@with::fetchTypes)
            }
        }
    }
}
