/*
 * Holds the chosen strings per criterion; CriteriaModel keys compare by content, as data classes.
 */
package ru.melvilor.dmbonus.model.reviews3.criteria

import android.os.Parcelable

@kotlinx.parcelize.Parcelize
data class ReviewsSelectedCriteria(
        var criteria: HashMap<CriteriaModel, MutableSet<String>> = HashMap()
) : Parcelable
