/*
 * Saves the state of a suspended CabinetMainViewModel.buildItems call and re-enters it on resume;
 * the suppression is needed because ContinuationImpl is internal to the Kotlin standard library.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.melvilor.dmbonus.cabinet.presentation.main

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of the cabinet item building.
internal class CabinetLoadContinuation(completion: Continuation<Any?>?, val owner: CabinetMainViewModel) : ContinuationImpl(completion) {
    var presenter: CabinetMainViewModel? = null

    var items: ArrayList<Any?>? = null

    var result: Result<Any?>? = null

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result;
        // The awaited outcome is stored first, then the sign bit of label is set before buildItems
        // runs again with this object.
        this.label = label or Int.MIN_VALUE;
        return CabinetMainViewModel.buildItems(this, owner);
    }
}
