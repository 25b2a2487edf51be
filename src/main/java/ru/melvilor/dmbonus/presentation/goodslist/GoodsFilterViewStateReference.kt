/*
 * Reads goodsFilterViewState from the bound receiver as a property reference, returning the
 * MutableLiveData held by a FiltersDelegate.
 */
package ru.melvilor.dmbonus.presentation.goodslist

import kotlin.jvm.internal.PropertyReference0Impl

import ru.melvilor.dmbonus.presentation.goodslist.delegates.FiltersDelegate

internal class GoodsFilterViewStateReference(owner: Any?) : PropertyReference0Impl(owner, FiltersDelegate::class.java, "goodsFilterViewState", "getGoodsFilterViewState()Landroidx/lifecycle/MutableLiveData;", 0) {
            /**
             * The receiver is cast to FiltersDelegate on every read; any other owner type throws.
             */
            override fun get() = (receiver as FiltersDelegate).goodsFilterViewState
        }
