/*
 * Turns the wrapped owner lambda's result into a ViewModelStoreOwner.
 */
package ru.melvilor.dmbonus.basemaps.container

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerLambda(private val ownerLambda: OwnerLambda) :  Function0<ViewModelStoreOwner> {
    /**
     * The cast throws ClassCastException if the result is not a ViewModelStoreOwner.
     */
    override fun invoke(): ViewModelStoreOwner = ownerLambda.invoke() as ViewModelStoreOwner
}
