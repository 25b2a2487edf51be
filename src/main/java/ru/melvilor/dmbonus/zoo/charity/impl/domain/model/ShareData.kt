/*
 * Title, description and image path for sharing; Pet holds it as an optional field.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.domain.model

data class ShareData(
    val title: String,
    val description: String,
    val imagePath: String
) {
    override fun toString(): String =
        "ZooCharityShareDataModel(title=$title, description=$description, imagePath=$imagePath)"
}
