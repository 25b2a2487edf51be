@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.melvilor.dmbonus.catalog.presentation.delegates

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation класс - обёртка для доставания локальных переменных suspend функции
 * и сохранения значений и флагов state machine.
 */
class DelegateSuspendContinuation(
    val owner: CustomizationCatsDelegate,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    var result: Any? = null
    var label = 0
    var savedFlag: Boolean = false
    var savedPage: Any? = null
    var savedValue: Any? = null

    public override fun invokeSuspend(newResult: Result<Any?>): Any? {
        result = newResult
        // Setting the top bit marks this call as a resume. The lower bits still hold the step
        // number that loadCustomization continues from.
        label = label or Int.MIN_VALUE
        return owner.loadCustomization(null, false, 0, false, this)
    }
}
