/*
 * Parcelable bundle of a child's bonus details, with list and page texts, a state and a listing
 * URL, all nullable.
 */
package ru.melvilor.dmbonus.domain.usersapi.children.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChildBonusInfoModel(
    val childrenList: ChildrenListModel?,
    val childPage: ChildPageModel?,
    val state: String?,
    val listingUrl: String?
): Parcelable
