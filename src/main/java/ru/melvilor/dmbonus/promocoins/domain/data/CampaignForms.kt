/*
 * Nominative and genitive strings for the campaign word.
 */
package ru.melvilor.dmbonus.promocoins.domain.data

data class CampaignForms(
    val nominative: String,
    val genitive: String,
) {
    /**
     * Printed as PromocoinsCampaignFormsModel.
     */
    override fun toString(): String =
        "PromocoinsCampaignFormsModel(nominative=$nominative, genitive=$genitive)"
}
