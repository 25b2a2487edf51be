/*
 * Wraps a list of Goods so it can travel as a Parcelable.
 */
package ru.melvilor.dmbonus.model.popularproducts

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

@Parcelize
data class PopularProducts(
        val products: List<Goods>
) : Parcelable
