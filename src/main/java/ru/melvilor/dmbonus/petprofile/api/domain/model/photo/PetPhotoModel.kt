/*
 * Photo reference whose id, Android Uri and url default to null.
 */
package ru.melvilor.dmbonus.petprofile.api.domain.model.photo

import android.net.Uri

data class PetPhotoModel(
    val id: String? = null,
    val uri: Uri? = null,
    val url: String? = null,
)
