/*
 * Groups the nullable title, description and button title texts for the service fee info content.
 */
package ru.melvilor.dmbonus.servicefee.domain.model

data class ServiceFeeContentModel(
    val info: Info
) {

    data class Info(
        val title: String?,
        val description: String?,
        val button: Button
    )

    data class Button(
        val title: String?
    )
}
