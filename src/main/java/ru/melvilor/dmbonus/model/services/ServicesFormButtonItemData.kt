/*
 * Parcelable data for a services-form button, overriding ServicesFormItemData's id and optional
 * paddings. It adds label text, size, an action string, an optional next form id and a url.
 */
package ru.melvilor.dmbonus.model.services

import android.os.Parcelable
import androidx.annotation.ColorRes
import kotlinx.parcelize.Parcelize

import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesFormIndent

@Parcelize
data class ServicesFormButtonItemData(
    override val id: String,
    override val paddings: ServicesFormIndent? = null,
    val text: String,
    @ColorRes val textColor: Int = R.color.baselight5,
    @ColorRes val backgroundColor: Int = R.color.primary,
    val textSize: Float,
    val action: String,
    val nextFormId: String?,
    val url: String
) : ServicesFormItemData(), Parcelable
