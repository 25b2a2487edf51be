/*
 * Sealed errors for adding a cabinet child, where each singleton case supplies the string resource
 * to show as a toast message.
 */
package ru.melvilor.dmbonus.model.error

import androidx.annotation.StringRes
import ru.melvilor.dmbonus.model.retention.R

sealed class AddCabinetChildException : RuntimeException(){
    /**
     * Each case overrides this with a fixed resource id, so callers can show it without checking
     * the case.
     */
    @get:StringRes abstract val toastMessageRes: Int
    object Conflict : AddCabinetChildException(){
        @StringRes override val toastMessageRes = R.string.cabinet_add_child_conflict_message
    }

    object AgeExcess : AddCabinetChildException(){
        @StringRes override val toastMessageRes = R.string.cabinet_add_child_incorrect_age_message
    }
}
