/*
 * Turns the promo conditions in a goods list response into UI state for the promo conditions
 * block, rendering the HTML description and body as Spanned text. It returns null when the
 * response has no promo conditions or no description. The checkbox callback writes back into the
 * supplied LiveData by copying its current value. Toggling therefore only takes effect once that
 * LiveData holds a state.
 */
package ru.melvilor.dmbonus.mapper.goods

import android.os.Build
import android.text.Html
import android.text.Spanned
import androidx.lifecycle.MutableLiveData
import ru.melvilor.dmbonus.presentation.goodslist.BaseGoodsListViewModel
import ru.melvilor.dmbonus.ui.promoconditions.PromoConditions
import utils.FilterItem2

class PromoConditionsMapper {

    private fun textFromHtml(text: String): Spanned =
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            Html.fromHtml(text)
        } else {
            Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        }

    fun fromGoodsListResponse(
        response: BaseGoodsListViewModel.Response,
        conditionsLiveData: MutableLiveData<PromoConditions.State?>
    ): PromoConditions.State? =
        response.promoConditions?.let { promoConditions ->
            promoConditions.description?.let { description ->
                PromoConditions.State(
                    id = "promo_conditions",
                    padding = FilterItem2.promoConditionsPadding,
                    photoUrl = promoConditions.pictures.firstOrNull()?.thumbnail,
                    titleSpanned = textFromHtml(description),
                    bodySpanned = promoConditions.body?.let { body -> textFromHtml(body) },
                    isChecked = false,
                    onCheckedChange = { isChecked ->
                        conditionsLiveData.value = conditionsLiveData.value?.copy(isChecked = isChecked)
                    }
                )
            }
        }

}
