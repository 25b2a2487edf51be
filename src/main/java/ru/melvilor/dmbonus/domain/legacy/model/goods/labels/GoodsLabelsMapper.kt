/*
 * Joins label lists into single "; "-separated strings, split into actions (name "action") and all
 * other labels, and converts labels from other types into its own Parcelable Label.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods.labels

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import ru.melvilor.dmbonus.ext.nullIfEmpty

object GoodsLabelsMapper {
    private const val ACTION_NAME = "action"
    private const val SEPARATOR = "; "

    private fun isAction(it: Label) = it.name == ACTION_NAME

    private fun map(labels: List<Label>?): String {
        if (labels == null) {
            return ""
        }
        // Each label shows its title, or its name where title?.nullIfEmpty() gives null; a null
        // list yields "" rather than null.
        return labels.map { it.title?.nullIfEmpty() ?: it.name }.joinToString(SEPARATOR)
    }

    fun getPromoActions(labels: List<Label>?): String =
        map(labels?.filter { isAction(it) })

    fun getLabels(labels: List<Label>?): String =
        map(labels?.filter { !isAction(it) })

    /**
     * Each pair becomes Label(first as name, second as title); only non-action labels are kept,
     * and a null list gives null.
     */
    fun getLabelsFromPairForAnalytics(labels: List<Pair<String, String>>?): String? =
        labels?.let { pairs -> getLabels(pairs.map { Label(it.first, it.second) }).nullIfEmpty() }

    @Parcelize
    data class Label(
        val name: String?,
        val title: String?
    ) : Parcelable

    fun mapGoodsLabelsToAnalyticsLabels(label: ru.melvilor.dmbonus.model.commons.Label?): Label? =
        label?.run {
            Label(
                name = name,
                title = title
            )
        }
}
