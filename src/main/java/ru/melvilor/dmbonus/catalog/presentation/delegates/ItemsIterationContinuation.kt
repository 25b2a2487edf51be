/*
 * Saves the locals and resume state of the delegate's suspending mapBlocks; on resume it stores
 * the result, sets label's sign bit and calls mapBlocks again with itself so work continues from
 * the saved step.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.melvilor.dmbonus.catalog.presentation.delegates

import kotlin.coroutines.jvm.internal.ContinuationImpl

import ru.melvilor.dmbonus.catalog.presentation.goodlist.BaseGoodsListViewModel

/**
 * Continuation класс - обёртка для доставания локальных переменных suspend функции
 * и сохранения значений и флагов state machine.
 */
class ItemsIterationContinuation(
    val owner: CustomizationCatsDelegate,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    var result: Any? = null
    var label = 0
    var onComplete: Function0<*>? = null
    var service: CustomizationCatsDelegate? = null
    /**
     * items, index, iterator and item keep the loop position across suspensions.
     */
    var items: List<*>? = null
    var index = 0
    var iterator: MutableIterator<*>? = null
    var item: BaseGoodsListViewModel? = null

    public override fun invokeSuspend(newResult: Result<Any?>): Any? {
        result = newResult
        // The sign bit set here is what the called function can check to tell a resume from a
        // first call.
        label = label or Int.MIN_VALUE
        return owner.mapBlocks(null, null, this)
    }
}
