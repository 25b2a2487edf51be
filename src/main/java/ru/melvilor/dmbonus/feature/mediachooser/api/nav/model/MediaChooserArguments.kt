/*
 * Parcelable chooser arguments: an optional title and the media options the chooser should offer.
 */
package ru.melvilor.dmbonus.feature.mediachooser.api.nav.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MediaChooserArguments(
    val title: String?,
    val options: List<MediaChooserOption>
) : Parcelable
