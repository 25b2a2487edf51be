/*
 * Parcelable child record with required id, name, birthday, gender and ordinal number, while notes
 * and bonus info default to null.
 */
package ru.melvilor.dmbonus.domain.usersapi.children.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChildModel(
    val id: String,
    val name: String,
    val birthday: String,
    val gender: Gender,
    val ordinalNumber: Int,
    val notes: String? = null,
    val bonusInfo: ChildBonusInfoModel? = null
): Parcelable
