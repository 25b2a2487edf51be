/*
 * Holds resume state for SigmaDetailsViewModel.searchUnleashFlags. On each resume it stores the
 * result, sets the top bit of label and calls searchUnleashFlags(null, this) again, so that method
 * gets this object back along with its saved fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ViewModelContinuation(
    val model: SigmaDetailsViewModel,
    impl: ContinuationImpl?
) : ContinuationImpl(impl) {

    var savedModel: SigmaDetailsViewModel? = null
    var result: Result<Any?>? = null
    var label = 0

    // Resumes searchUnleashFlags from its last suspension point
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return model.searchUnleashFlags(null, this)
    }
}
