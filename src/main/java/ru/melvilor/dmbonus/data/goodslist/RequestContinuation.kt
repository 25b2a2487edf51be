/*
 * Continuation for fetchGoodsTotal that keeps a cache key and the last result. Each resumption
 * stores the result, sets the sign bit of state and calls fetchGoodsTotal again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.melvilor.dmbonus.data.goodslist

import kotlin.coroutines.jvm.internal.ContinuationImpl

class RequestContinuation(val repository: GoodsListRepositoryImpl, completion: ContinuationImpl?) : ContinuationImpl(completion) {

    var cacheKey: String? = null

    var result: Any? = null
    var state: Int = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result;
        this.state = state or Int.MIN_VALUE;
        return (repository.fetchGoodsTotal(null, 0, null, false, null, this));
    }
}
