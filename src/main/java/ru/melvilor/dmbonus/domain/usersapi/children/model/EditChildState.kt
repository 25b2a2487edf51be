/*
 * Parcelable state that is either New, whose count defaults to zero, or Edit, which wraps an
 * existing ChildModel.
 */
package ru.melvilor.dmbonus.domain.usersapi.children.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class EditChildState : Parcelable {

    @Parcelize
    data class New(val childrenCount: Int = 0) : EditChildState()

    @Parcelize
    data class Edit(val childModel: ChildModel) : EditChildState()
}
