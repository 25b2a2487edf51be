/*
 * Gathers a provider's support texts, contacts, privacy terms url and alias under its numeric id.
 */
package ru.melvilor.dmbonus.model.services

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The contacts list can be parcelled because each element is itself Parcelable.
 */
@Parcelize
data class ServicesProviderSupportData(
    val providerId: Long,
    val supportTitle: String,
    val supportDescription: String,
    val supportContacts: List<ServicesProviderSupportContactData>,
    val privacyTermsUrl: String,
    val providerAlias: String
) : Parcelable
