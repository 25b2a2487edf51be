/*
 * Turns a pet's treatment sum into list items: a currency-formatted fundraising row followed by a
 * shared empty item, or no items when the sum is missing or zero.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.details

import com.melvilor.recycli.adapters.RecyclerItem
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.zoo.charity.impl.domain.model.Pet
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.sumfortreatment.ZooCharityForTreatmentItem

class FundraisingDetailsDelegate : BaseCharityDetailsDelegate() {

    /**
     * Built once on first use by the factory and then reused for every call to buildItems.
     */
    private val emptyItem: EmptyItem.State by lazy(FundraisingEmptyItemFactory())

    override fun buildItems(model: Pet): List<RecyclerItem> {
        // A null sum stays null, since null != 0 passes the check; only a sum whose signum is 0,
        // such as 0.00, is turned into null.
        val sum = model.sumForTreatment.takeIf { it?.signum() != 0 }
        return if (sum != null) {
            // Prefer the Russian locale when the device provides it
            val russianLocale = Locale("ru", "RU")
            // Falls back to the default locale when ru_RU is not among the available locales.
            val currentLocale = Locale.getAvailableLocales().firstOrNull { it == russianLocale } ?: Locale.getDefault()
            val currencyFormat = NumberFormat.getCurrencyInstance(currentLocale)
            // A zero remainder on division by one marks a whole sum, so 1500 is printed with no
            // fraction digits and 1500.50 with two.
            val isSumWhole = sum.remainder(BigDecimal.ONE).signum() == 0
            currencyFormat.minimumFractionDigits = if (isSumWhole) 0 else 2
            currencyFormat.maximumFractionDigits = if (isSumWhole) 0 else 2
            listOf(ZooCharityForTreatmentItem.State(
                "zoo_charity_details_fundraising_id",
                currencyFormat.format(sum)
            ), emptyItem)
        } else {
            emptyList()
        }
    }

}
