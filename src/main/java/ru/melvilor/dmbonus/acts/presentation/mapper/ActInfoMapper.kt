/*
 * Picks the label shown beside an act's sum for a given VAT rate, and builds the info row state
 * that holds that label and the formatted amount. createNdsState takes such a label as its text
 * and returns null when the label is null, so an OTHER rate yields no row.
 */
package ru.melvilor.dmbonus.acts.presentation.mapper

import androidx.compose.ui.unit.DpRect
import java.math.BigDecimal
import ru.melvilor.dmbonus.acts.ui.info.ActInfoItem
import ru.melvilor.dmbonus.domain.acts.model.VatRate
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class ActInfoMapper(
    val resManager: ResourceProvider,
    val actTypeMapper: ActTypeMapper
) {

    /**
     * The zero and NONE rates share one label. The four taxed rates put vatRate.value into a
     * format string. OTHER returns null.
     */
    fun getSumText(vatRate: VatRate): String? {
        return when (vatRate) {
            VatRate.NONE, VatRate.NDS_0 -> {
                resManager.getString(
                    R.string.sum_without_nds
                )
            }
            VatRate.NDS_10, VatRate.NDS_20, VatRate.NDS_10_110, VatRate.NDS_20_120 -> {
                resManager.getFormattedString(
                    R.string.sum_with_nds,
                    vatRate.value
                )
            }
            VatRate.OTHER -> null
        }
    }

    companion object {
        @JvmStatic
        fun createNdsState(
            id: String,
            vatRate: VatRate,
            sum: BigDecimal,
            text: String?,
            rect: DpRect
        ): ActInfoItem.State? {
            // The id is built from the act id and the rate value. For act "5" it has the form
            // "act_5_nds_" plus the value, so it is unique only per act and rate.
            return text?.let {
                ActInfoItem.State(
                    id = "act_${id}_nds_${vatRate.value}",
                    info = text,
                    infoStyle = R.style.Regular_100_BaseDark,
                    infoValue = PriceFormatter.formatPriceWithCurrency(sum),
                    infoValueStyle = R.style.Regular_100_BaseDark,
                    paddings = rect,
                )
            }
        }
    }
}
