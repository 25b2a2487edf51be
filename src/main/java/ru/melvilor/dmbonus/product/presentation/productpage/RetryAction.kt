/*
 * Function reference whose invoke calls onSuccess on its receiver; the receiver must be a
 * ProductPageViewModel, or the cast throws.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Ссылка на функцию ProductPageViewModel.onSuccess
 */
class RetryAction(arity: Int, receiver: Any?, owner: Class<*>?, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Unit {

    override fun invoke() {
        (receiver as ProductPageViewModel).onSuccess()
    }
}
