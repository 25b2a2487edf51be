/*
 * Reads categoriesExpandedState from the bound receiver as a property reference, returning the
 * MutableLiveData held by a SubCatsDelegate.
 */
package ru.melvilor.dmbonus.presentation.goodslist

import kotlin.jvm.internal.PropertyReference0Impl

import ru.melvilor.dmbonus.presentation.goodslist.delegates.SubCatsDelegate

internal class CategoriesExpandedStateReference(owner: Any?) : PropertyReference0Impl(owner, SubCatsDelegate::class.java, "categoriesExpandedState", "getCategoriesExpandedState()Landroidx/lifecycle/MutableLiveData;", 0) {
            /**
             * The receiver is cast to SubCatsDelegate on every read; any other owner type throws.
             */
            override fun get() = (receiver as SubCatsDelegate).categoriesExpandedState
        }
