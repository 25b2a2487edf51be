/*
 * Reads expressPromoItem from the bound receiver as a property reference, returning the
 * MutableLiveData held by an ExpressDelegate.
 */
package ru.melvilor.dmbonus.presentation.goodslist

import kotlin.jvm.internal.PropertyReference0Impl

import ru.melvilor.dmbonus.presentation.goodslist.delegates.ExpressDelegate

internal class ExpressPromoItemReference(owner: Any?) : PropertyReference0Impl(owner, ExpressDelegate::class.java, "expressPromoItem", "getExpressPromoItem()Landroidx/lifecycle/MutableLiveData;", 0) {
            /**
             * The receiver is cast to ExpressDelegate on every read; any other owner type throws.
             */
            override fun get() = (receiver as ExpressDelegate).expressPromoItem
        }
