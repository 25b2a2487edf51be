/*
 * Reads promoConditionsState from the bound receiver as a property reference, returning the
 * read-only LiveData held by a PromoConditionsDelegate.
 */
package ru.melvilor.dmbonus.presentation.goodslist

import kotlin.jvm.internal.PropertyReference0Impl

import ru.melvilor.dmbonus.presentation.goodslist.delegates.PromoConditionsDelegate

internal class PromoConditionsStateReference(owner: Any?) : PropertyReference0Impl(owner, PromoConditionsDelegate::class.java, "promoConditionsState", "getPromoConditionsState()Landroidx/lifecycle/LiveData;", 0) {
            /**
             * The receiver is cast to PromoConditionsDelegate on every read; any other owner type
             * throws.
             */
            override fun get() = (receiver as PromoConditionsDelegate).promoConditionsState
        }
