/*
 * Continuation for requestGoodsList that keeps a loader, a region code and the last result between
 * suspensions. Each resumption calls requestGoodsList again with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.melvilor.dmbonus.data.goodslist

import kotlin.coroutines.jvm.internal.ContinuationImpl

class LoadGoodsListContinuation(val repository: GoodsListRepositoryImpl, completion: ContinuationImpl?) : ContinuationImpl(completion) {

    var loader: GoodsListRepositoryImpl? = null

    var regionCode: String? = null

    var result: Any? = null
    var state: Int = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result;
        this.state = state or Int.MIN_VALUE;
        return (repository.requestGoodsList(null, 0, 0L, null, null, null, null, null, false, null, false, false, null, this));
    }
}
