/*
 * Describes one design image by code, file type and id, URL and active flag.
 */
package ru.melvilor.dmbonus.egiftcard.impl.domain.model.saleoptions

data class ImageInfoModel(
    val code: String,
    val designFileType: String,
    val designFileId: String,
    val url: String,
    val active: Boolean
)
