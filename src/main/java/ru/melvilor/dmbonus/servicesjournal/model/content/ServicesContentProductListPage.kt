/*
 * Pairs a page title with a mutable list of product entries; equality compares both.
 */
package ru.melvilor.dmbonus.servicesjournal.model.content

data class ServicesContentProductListPage(val title: String, val products: ArrayList<ServicesContentProductListProduct>)
