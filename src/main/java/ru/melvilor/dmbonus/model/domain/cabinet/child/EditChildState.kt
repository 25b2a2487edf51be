/*
 * Parcelable state that either creates a new child, carrying the current children count, or edits
 * an existing Child.
 */
package ru.melvilor.dmbonus.model.domain.cabinet.child

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class EditChildState : Parcelable {

    /**
     * Создание нового реба
     */
    @Parcelize
    data class New(
        val childrenCount: Int = 0,
    ) : EditChildState()

    /**
     * Редактирование существующего реба
     */
    @Parcelize
    data class Edit(
        val child: Child,
    ) : EditChildState()
}
