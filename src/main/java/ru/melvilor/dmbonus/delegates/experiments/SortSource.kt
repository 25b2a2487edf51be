/*
 * Identifies which search backend supplies sorting for the category experiment.
 */
package ru.melvilor.dmbonus.delegates.experiments

enum class SortSource {
    SOLR,
    DETECTUM,
    DETECTUM_NEW
}
