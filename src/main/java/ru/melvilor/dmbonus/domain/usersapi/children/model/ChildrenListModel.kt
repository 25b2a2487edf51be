/*
 * Parcelable holder of nullable state, title and description strings, shaped like ChildPageModel
 * but a separate type.
 */
package ru.melvilor.dmbonus.domain.usersapi.children.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChildrenListModel(
    val state: String?,
    val title: String?,
    val description: String?
): Parcelable
