/*
 * Continuation for fetchGoodsListSorted that holds the request's store, region, sort, filter,
 * catalog, query, token, page and cache values between suspensions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.melvilor.dmbonus.data.goodslist

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ReloadContinuation(val repository: GoodsListRepositoryImpl, completion: ContinuationImpl?) : ContinuationImpl(completion) {

    var storeId: String? = null

    var regionId: String? = null

    var previousResult: Any? = null

    var sortKey: String? = null

    var filterKey: String? = null

    var catalogId: String? = null

    var query: String? = null

    var token: String? = null

    var page: Int = 0

    var withStores: Boolean = false
    var cacheTtl: Long = 0L

    var state: Int = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result;
        // ORing in Int.MIN_VALUE sets the sign bit of state and leaves its lower bits unchanged.
        // The call then re-enters fetchGoodsListSorted with this object as its continuation.
        this.state = state or Int.MIN_VALUE;
        return (repository.fetchGoodsListSorted(null, 0, 0L, null, null, null, null, null, false, false, null, null, null, null, this));
    }

    var includeStores: Boolean = false
    var result: Any? = null
}
