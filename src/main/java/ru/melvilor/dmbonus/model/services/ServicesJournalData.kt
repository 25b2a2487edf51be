/*
 * Parcelable journal texts; each field defaults to empty, so no-argument construction works.
 */
package ru.melvilor.dmbonus.model.services

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ServicesJournalData(
    val title: String = "",
    val toolbarTitle: String = "",
    val toolbarSubtitle: String = ""
) : Parcelable
