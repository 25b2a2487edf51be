/*
 * Reads adsBannersViewState from the bound receiver as a property reference, so callers get the
 * MutableLiveData held by a BannersDelegate.
 */
package ru.melvilor.dmbonus.presentation.goodslist

import kotlin.jvm.internal.PropertyReference0Impl

import ru.melvilor.dmbonus.presentation.goodslist.delegates.BannersDelegate

internal class AdsBannersViewStateReference(owner: Any?) : PropertyReference0Impl(owner, BannersDelegate::class.java, "adsBannersViewState", "getAdsBannersViewState()Landroidx/lifecycle/MutableLiveData;", 0) {
            /**
             * Each read casts the receiver to BannersDelegate, so an owner of another type throws
             * ClassCastException.
             */
            override fun get() = (receiver as BannersDelegate).adsBannersViewState
        }
