/*
 * Plain holder for one FAQ question's id, title, body, category and site.
 */
package ru.melvilor.dmbonus.model.order

data class OrderFaqQuestion(
    val id: String,
    val title: String,
    val body: String,
    val category: String,
    val site: String
)
