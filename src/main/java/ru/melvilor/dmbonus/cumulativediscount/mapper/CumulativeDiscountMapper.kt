/*
 * Turns a cumulative-discount load result into recycler items. Loading gives a progress item,
 * failure gives an error item with a retry callback, and success gives one
 * CumulativeDiscountItem.State per brand. On success the shared BaseSuccessMapper is first loaded
 * with the width, the data and both click callbacks. It then builds each brand's title,
 * description and template text, and each item's click action receives that same mapper. Because
 * this state lives in the mapper, every call to map overwrites the fields it holds.
 */
package ru.melvilor.dmbonus.cumulativediscount.mapper

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.cumulativediscount.item.ui.CumulativeDiscountItem
import ru.melvilor.dmbonus.cumulativediscount.mapper.success.BaseSuccessMapper
import ru.melvilor.dmbonus.cumulativediscount.mapper.success.BrandSelectAction
import ru.melvilor.dmbonus.domain.usersapi.cumulativeDiscount.CumulativeDiscountData
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.loading.error.LoadingErrorItem
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.zoo.R

class CumulativeDiscountMapper(
    cumulativeDiscountSuccessItemMapper: BaseSuccessMapper,
    cumulativeDiscountLoadingItemMapper: LoadingItemMapper,
    cumulativeDiscountErrorItemMapper: ErrorItemMapper
) {

    /**
     * Exposed as a property because map writes its mutable fields on each call before building any
     * item.
     */
    val successItemMapper: BaseSuccessMapper = cumulativeDiscountSuccessItemMapper

    fun map(
        result: Result2<CumulativeDiscountData>,
        width: ViewDimension,
        onRetryClick: () -> Unit,
        onParticipatingCumulativeDiscountClicked: (String, Boolean) -> Unit,
        onCumulativeDiscountClicked: (brandId: String, brandTitle: String, startParticipate: Boolean, discountLevel: Int?) -> Unit
    ): List<RecyclerItem> = when (result) {
        Result2.Loading -> listOf(RequestState.Progress())
        is Result2.Error -> listOf(
            LoadingErrorItem.State(
                onRetryClick = onRetryClick
            )
        )
        is Result2.Success -> {
            val cumulativeDiscountData = result.data
            val res = successItemMapper.resManager
            val spanner = successItemMapper.templateTextParser
            // These four writes come before the brand loop, because buildTemplateText,
            // buildDescription and BrandSelectAction all work off this mapper.
            successItemMapper.viewDimension = width
            successItemMapper.cumulativeDiscountData = cumulativeDiscountData
            successItemMapper.participatingAction = onCumulativeDiscountClicked
            successItemMapper.startedParticipatingAction = onParticipatingCumulativeDiscountClicked

            cumulativeDiscountData.brands.map { brand ->
                val brandId = brand.id

                val userLevel = cumulativeDiscountData.getUserLevelForBrand(brand)

                val brandTitle = brand.title

                // The header template's params go through buildTemplateText before substitution.
                // With no user level, no header, or a null formatting result, the title falls back
                // to a resource string holding the brand title.
                val title = userLevel?.textTemplates?.header?.let {
                    with(spanner) {
                        it.text.formatWithPlaceholders(
                            it.params?.mapTo(ArrayList()) { param -> successItemMapper.buildTemplateText(param) }
                        )
                    }
                } ?: (res.getFormattedString(R.string.cumulative_discount_title_no_participating, brandTitle))

                val description = successItemMapper.buildDescription(cumulativeDiscountData.isBrandStartedParticipating(brand))

                val isStartedParticipate = cumulativeDiscountData.isBrandStartedParticipating(brand)
                // The first level that passes isValidLevel supplies the threshold amount shown for
                // brands the user has not joined.
                val validDiscountLevel = brand.discountLevels.find(BaseSuccessMapper::isValidLevel)

                val footerText = SpannableStringBuilder().apply {
                    // Participating brands use the footer template; other brands get a fixed
                    // sentence with the coloured threshold amount in the middle.
                    if (isStartedParticipate) {
                        val footer = userLevel?.textTemplates?.footer
                        append(
                            with(spanner) {
                                footer?.text.formatWithPlaceholders(
                                    footer?.params?.mapTo(ArrayList()) { param -> successItemMapper.buildTemplateText(param) }
                                )
                            }
                        )
                    } else {
                        append(res.getCharSequence(R.string.cumulative_discount_condition_no_participating_1))
                        append(" ")

                        val spanColor = ForegroundColorSpan(ContextCompat.getColor(res.context, R.color.nice_normal))
                        // index marks where the amount starts, so the span covers exactly the
                        // formatted amount; SPAN_INCLUSIVE_EXCLUSIVE extends it to text inserted
                        // at its start but not at its end.
                        val index = length
                        append(PriceFormatter.formatIntegerWithCurrency(validDiscountLevel?.purchaseLevelAmount))
                        setSpan(spanColor, index, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                        append(" ")
                        append(res.getCharSequence(R.string.cumulative_discount_condition_no_participating_2))
                    }
                }.let(::SpannedString)

                val imageUrl = brand.imageUrl

                val discountLevels = brand.discountLevels

                // Index of the user's current level among the valid levels. It is kept only when
                // startAccumulatingThisMonth is true or null (the Elvis binds before &&) and a
                // match exists. For example, valid levels 3, 5, 7 with currentLevel 5 give 1; if
                // startAccumulatingThisMonth is false, the result is null.
                val currentProgressIndex = discountLevels.filter(BaseSuccessMapper::isValidLevel)
                    .indexOfFirst { it.levelDiscount == userLevel?.currentLevel }
                    .takeIf { userLevel?.startAccumulatingThisMonth ?: true && it != -1 }

                // Labels come from the same filtered list, so their indices line up with
                // currentProgressIndex. The third flag still marks the current level when the
                // progress index was dropped.
                val discountLevelsState = discountLevels.filter { level ->
                    BaseSuccessMapper.isValidLevel(level)
                }.mapIndexed { index, level ->
                    CumulativeDiscountItem.ProgressLabelState(
                        level.levelDiscount.toString(),
                        index == currentProgressIndex,
                        level.levelDiscount == userLevel?.currentLevel
                    )
                }

                // The click action receives the shared mapper and this brand, not the callbacks
                // themselves.
                CumulativeDiscountItem.State(
                    id = brandId,
                    width = width,
                    title = title,
                    description = description,
                    conditions = footerText,
                    brandIconUrl = imageUrl,
                    progressLabelsStates = discountLevelsState,
                    onItemClickListener = BrandSelectAction(successItemMapper, brand)
                )
            }
        }
    }
}
