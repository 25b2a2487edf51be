/*
 * These are the Parcelable arguments for the pet creator. When omitted, profileId defaults to null
 * and isEnabled defaults to false.
 */
package ru.melvilor.dmbonus.petcreator.api.nav.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.melvilor.dmbonus.analytics.Analytics

@Parcelize
class PetCreatorArgs(
    val creatorType: String,
    val profileType: Analytics.PetProfileType?,
    val profileId: Int? = null,
    val isEnabled: Boolean = false
) : Parcelable
