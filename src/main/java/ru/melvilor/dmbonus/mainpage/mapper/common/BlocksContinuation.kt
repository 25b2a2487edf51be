/*
 * Saves the locals and step counter of a suspended loadItems call on a MainPageBlockMapper and
 * resumes that call when the awaited work finishes. The nullable fields are read and written by
 * loadItems across suspension, not by this class. invokeSuspend records the incoming result, flags
 * state, then calls loadItems through an untyped seventeen-argument function view with this
 * continuation last.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package ru.melvilor.dmbonus.mainpage.mapper.common

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper

class BlocksContinuation(val mainPageMapper: MainPageBlockMapper, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var outerMapper: MainPageBlockMapper? = null
    var blockData: BlocksData.BlockData? = null
    var blockId: String? = null
    var scrollProvider: ScrollKeeper.Provider? = null
    var onComplete: (() -> Unit)? = null
    var blockTitle: String? = null
    var result: Any? = null
    var state = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Stores the raw value held inside Result, so a failure stays in its wrapped form here
        // instead of being thrown.
        this.result = result.value
        // Setting the top bit keeps the lower bits intact; for example, state 1 becomes
        // -2147483647.
        this.state = this.state or Int.MIN_VALUE
        // Re-enters the suspending loadItems with this continuation so that it resumes its stored state
        val loadItems = mainPageMapper::loadItems as Function17<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?,
                Any?, Any?, Any?, Any?, Any?, Any?, Any?, Continuation<Any?>, Any?>
        // The sixteen leading arguments are all null except the second, which is false.
        return loadItems(
            null,
            false,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            this
        )
    }
}
