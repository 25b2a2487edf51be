/*
 * Bundles a type string with a list of service products and an optional title and subtitle, which
 * default to null.
 */
package ru.melvilor.dmbonus.model.services

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ServicesProductListData(
    val type: String,
    val productList: List<ServicesProductData>,
    val title: String? = null,
    val subtitle: String? = null
) : Parcelable
