/*
 * Describes how a web view screen shows its close button: hidden, default, or custom colors and
 * icon, and it is Parcelable so it can travel inside a navigation Bundle.
 */
package ru.melvilor.dmbonus.webview.api.model

import android.os.Parcelable
import androidx.annotation.ColorInt
import kotlinx.parcelize.Parcelize

sealed interface CloseBtnArgs : Parcelable {

    @Parcelize
    data class Custom(
        @ColorInt val backgroundColor: Int,
        @ColorInt val iconColor: Int,
        val icon: Int,
    ):CloseBtnArgs

    @Parcelize
    object Hidden : CloseBtnArgs

    @Parcelize
    object Default : CloseBtnArgs
}
