/*
 * Reloads reviews from the start on the bound AllReviewsViewModel receiver.
 */
package ru.melvilor.dmbonus.reviews.presentation.allreviews

import kotlin.jvm.internal.FunctionReferenceImpl

final class ReloadReviewsFunction2(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Unit> {
    /**
     * Loading items are removed before loadRange(0), so the reload from offset 0 begins without
     * the previous loading items still in the list.
     */
    override fun invoke() {
        ((receiver) as AllReviewsViewModel).removeLoadingItems()
        ((receiver) as AllReviewsViewModel).loadRange(0)
    }
}
