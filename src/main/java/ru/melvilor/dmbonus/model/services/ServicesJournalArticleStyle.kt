/*
 * Parcelable article display settings: block divider height in dp, header icon visibility and
 * image ratio.
 */
package ru.melvilor.dmbonus.model.services

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ServicesJournalArticleStyle(
    val blockDividerHeightDp: Int,
    val isShowArticleHeaderIcon: Boolean,
    val imageRatio: ServicesJournalArticleImageRatio
) : Parcelable
