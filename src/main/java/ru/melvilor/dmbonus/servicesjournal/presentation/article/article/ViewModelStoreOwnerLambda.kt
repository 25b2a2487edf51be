/*
 * Returns the producer's fragment as a ViewModelStoreOwner; the cast throws if the fragment is not
 * one.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.article.article

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerLambda(private val ownerProducer: FragmentOwnerLambda) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return (ownerProducer.invoke() as ViewModelStoreOwner)
    }
}
