/*
 * Builds the promocoins info sheet's short description as styled text. A localized sentence
 * template has its placeholders filled from the config, and then a colored link span is attached
 * that runs the catalog action.
 */
package ru.melvilor.dmbonus.promocoins.presentation.dialog.mapper

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import androidx.core.content.ContextCompat
import kotlin.collections.listOf
import ru.melvilor.dmbonus.promocoins.domain.data.PromocoinsConfig
import ru.melvilor.dmbonus.promocoins.presentation.dialog.info.GoToProductCatalogReference
import ru.melvilor.dmbonus.utils.SpannableUtils
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class InfoTextMapper(
    private val resManager: ResourceProvider,
) {

    fun buildDescription(
        reference: PromocoinsConfig,
        shortDescLinkAction: GoToProductCatalogReference
    ): SpannableString {
        return with(reference) {
            val builder = SpannableStringBuilder(
                resManager.getCharSequence(R.string.promocoins_info_sheet_short_first_paragraph_first_sentence)
            )
            // Supplies the coin cost, the partner form in genitive and the singular accusative
            // coin form as the template arguments, in that order.
            SpannableUtils.replaceArgs(
                builder,
                coinCost.toString(),
                partnerForms.genitive,
                coinForms.singular.accusative,
            )
            // The link named promocoins_goods is tied to the catalog action and colored with the
            // secondary color resolved through the provider's context. The value of this call is
            // what with returns, so it is the method's result.
            SpannableUtils.buildLinkedText(
                string = SpannedString.valueOf(builder),
                color = ContextCompat.getColor(resManager.context, R.color.secondary),
                links = listOf(SpannableUtils.LinkModel("promocoins_goods", shortDescLinkAction))
            )
        }
    }
}
