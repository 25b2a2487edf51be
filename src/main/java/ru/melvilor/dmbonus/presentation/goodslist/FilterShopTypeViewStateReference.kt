/*
 * Reads filterShopTypeViewState from the bound receiver as a property reference, returning the
 * MutableLiveData held by a ShopsFilterDelegate.
 */
package ru.melvilor.dmbonus.presentation.goodslist

import kotlin.jvm.internal.PropertyReference0Impl

import ru.melvilor.dmbonus.presentation.goodslist.delegates.ShopsFilterDelegate

internal class FilterShopTypeViewStateReference(owner: Any?) : PropertyReference0Impl(owner, ShopsFilterDelegate::class.java, "filterShopTypeViewState", "getFilterShopTypeViewState()Landroidx/lifecycle/MutableLiveData;", 0) {
            /**
             * The receiver is cast to ShopsFilterDelegate on every read; any other owner type
             * throws.
             */
            override fun get() = (receiver as ShopsFilterDelegate).filterShopTypeViewState
        }
