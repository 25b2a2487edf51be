/*
 * One support contact, held as a type and value string pair.
 */
package ru.melvilor.dmbonus.model.services

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ServicesProviderSupportContactData(
    val type: String,
    val value: String
) : Parcelable
