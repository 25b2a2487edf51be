package ru.melvilor.dmbonus.cabinet.presentation.main

import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch

/** Bound reference to the view model's user loading, used as the retry action of the error state. */
class LoadUserRetryHandler(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), () -> Any? {

    override fun invoke(): Any? {
        val viewModel = receiver as CabinetMainViewModel
        // Every call starts a new load in viewModelScope. Nothing here cancels an earlier one, and
        // clearing the view model cancels them all.
        viewModel.viewModelScope.launch(block = LoadUserCoroutine(viewModel))
        return Unit
    }
}
