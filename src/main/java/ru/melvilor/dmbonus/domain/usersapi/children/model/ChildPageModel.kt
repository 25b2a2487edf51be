/*
 * Parcelable group of nullable state, title and description strings for a child page.
 */
package ru.melvilor.dmbonus.domain.usersapi.children.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChildPageModel(
    val state: String?,
    val title: String?,
    val description: String?
): Parcelable
