/*
 * Reads catsRecyclerViewState from the bound receiver as a property reference, returning the
 * RecyclerRegularLiveData held by a SubCatsDelegate.
 */
package ru.melvilor.dmbonus.presentation.goodslist

import kotlin.jvm.internal.PropertyReference0Impl

import ru.melvilor.dmbonus.presentation.goodslist.delegates.SubCatsDelegate

internal class CatsRecyclerViewStateReference(owner: Any?) : PropertyReference0Impl(owner, SubCatsDelegate::class.java, "catsRecyclerViewState", "getCatsRecyclerViewState()Lru/melvilor/dmbonus/ui/RecyclerRegularLiveData;", 0) {
            /**
             * The receiver is cast to SubCatsDelegate on every read; any other owner type throws.
             */
            override fun get() = (receiver as SubCatsDelegate).catsRecyclerViewState
        }
