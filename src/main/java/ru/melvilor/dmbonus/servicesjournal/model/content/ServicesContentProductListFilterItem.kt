/*
 * Wraps one page index, so two instances are equal when their indexes match.
 */
package ru.melvilor.dmbonus.servicesjournal.model.content

data class ServicesContentProductListFilterItem(val pageIndex: Int)
