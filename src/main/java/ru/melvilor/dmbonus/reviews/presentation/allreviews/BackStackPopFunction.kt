/*
 * Pops the main navigator's back stack when invoked, using the bound receiver cast to
 * AllReviewsViewModel.
 */
package ru.melvilor.dmbonus.reviews.presentation.allreviews

import kotlin.jvm.internal.FunctionReferenceImpl

final class BackStackPopFunction(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Unit> {
    override fun invoke() {
        ((receiver) as AllReviewsViewModel).mainNavigator.pop()
    }
}
