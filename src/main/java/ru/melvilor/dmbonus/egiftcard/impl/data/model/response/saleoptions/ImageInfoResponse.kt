/*
 * One design entry of the variants list: code, active flag, design file type and id, and url, all
 * nullable.
 */
package ru.melvilor.dmbonus.egiftcard.impl.data.model.response.saleoptions

import com.google.gson.annotations.SerializedName

data class ImageInfoResponse(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("active")
    val active: Boolean? = null,
    @SerializedName("designFileType")
    val designFileType: String? = null,
    @SerializedName("designFileId")
    val designFileId: String? = null,
    @SerializedName("url")
    val url: String? = null,
)
