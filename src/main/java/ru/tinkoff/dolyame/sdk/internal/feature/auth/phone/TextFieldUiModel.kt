/*
 * Parcelable snapshot of the phone field, saved under "text_field_ui_model" and restored by
 * PhoneInputViewModel.
 */
package ru.tinkoff.dolyame.sdk.internal.feature.auth.phone

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class TextFieldUiModel(
    val text: String?,
    val regex: String?,
    val editable: Boolean,
) : Parcelable
