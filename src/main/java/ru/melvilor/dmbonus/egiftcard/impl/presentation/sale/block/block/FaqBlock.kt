/*
 * Builds the FAQ section of a gift card sale screen as recycler items wrapped in one container.
 * createEmptyState produces a shimmer title and eleven loading rows. onStart loads question and
 * answer pairs in a coroutine, stores them in faqTexts and refreshes, while failures are reported
 * and handed to handleError. computeState rebuilds the list from faqTexts and expandedItems, and
 * each row's expand click toggles that set and refreshes again.
 */
package ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.block.block

import androidx.compose.ui.unit.dp
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.egiftcard.impl.domain.model.uitexts.FaqItemModel
import ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.mapper.CertificatesLinkHandler
import ru.melvilor.dmbonus.egiftcard.impl.domain.usecase.GetEGiftCardUseCase
import ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.block.base.BaseDenominationBlock
import ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.mapper.RecyclerContainerMapper
import ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.mapper.SaleMapperDependencies
import ru.melvilor.dmbonus.ui.shimmer.ShimmerItem
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.faqitem.FaqItem
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.px
import ru.melvilor.dmbonus.zoo.R

class FaqBlock(
    private val getFaqTextsUseCase: GetEGiftCardUseCase,
    private val mapper: SaleMapperDependencies,
    exceptionHandlerDelegate: ErrorReporter,
) : BaseDenominationBlock<Unit, List<RecyclerItem>>(exceptionHandlerDelegate) {

    private var faqTexts: List<FaqItemModel> = emptyList()
    /**
     * Keys are index and question pairs. Equal question texts at different positions therefore
     * toggle independently, and an expanded row stays expanded after a reload only if its question
     * keeps the same index.
     */
    private val expandedItems = LinkedHashSet<FaqToggleName>()

    /**
     * Turns any load failure into no items at all.
     */
    override fun mapError(e: Throwable) = emptyList<RecyclerItem>()

    override fun createEmptyState(): List<RecyclerItem> {
        val items = mutableListOf<RecyclerItem>()

        items += ShimmerItem.State(
            id = "faq_shimmer_title",
            width = 290.dp.px,
            height = 24.dp.px,
            backgroundRes = R.color.base_light3,
            margins = DpRectPresets.presetRect028,
            corner = SaleMapperDependencies.spacing,
            paddings = null,
        )

        // With eleven rows, hasDivider is false only for index 10, the last one.
        val itemsCount = 11

        items += List(itemsCount) { index ->
            FaqItem.State(
                id = index.toString(),
                title = TextValueState(value = ""),
                caption = "",
                kind = FaqItem.Kind.COLLAPSED,
                showInfinityLoader = true,
                hasDivider = index != itemsCount - 1,
                linkClick = {},
                expandClick = {},
            )
        }

        return mapper.helperMapper.createContainer(
            provideId = FAQ_LOADING_ITEM_ID,
            value = items,
        )
    }

    override fun computeState(): List<RecyclerItem> {
        // A local snapshot, so iteration and lastIndex read the same list even if faqTexts is
        // reassigned later.
        val faqTexts = faqTexts
        // The click lambdas capture this reference to trigger a rebuild after toggling.
        val updateState = ::refreshState

        return buildList {
            this += DmTextItem.State(
                id = FAQ_TITLE_ITEM_ID,
                text = mapper.resManager.getString(R.string.gift_certificates_questions_answers_title),
                appearance = R.style.Bold_150B_BaseDark,
                padding = DpRectPresets.titlePadding,
            )

            // Destructuring takes the question and answer from FaqItemModel's first two
            // components.
            faqTexts.forEachIndexed { idx, (question, answer) ->
                val faqToggleName = idx to question
                this += FaqItem.State(
                    id = question,
                    title = TextValueState(value = question),
                    caption = answer,
                    kind = when (faqToggleName in expandedItems) {
                        true -> FaqItem.Kind.EXPANDED
                        else -> FaqItem.Kind.COLLAPSED
                    },
                    hasDivider = idx != faqTexts.lastIndex,
                    linkClick = CertificatesLinkHandler(mapper),
                    expandClick = {
                        if (faqToggleName in expandedItems) {
                            expandedItems.remove(faqToggleName)
                        } else {
                            expandedItems.add(faqToggleName)
                        }
                        updateState()
                    },
                )
            }
        }.let {
            mapper.helperMapper.createContainer(
                provideId = FAQ_ITEMS_ITEM_ID,
                value = it,
            )
        }
    }

    override fun onStart() {
        update()

        launch {
            // Failures are reported to the exception handler before the block handles them
            val result: Result<List<FaqItemModel>> = try {
                // The use case serves only to reach its repository here.
                Result.success(getFaqTextsUseCase.repository.getFaqTexts())
            } catch (e: Throwable) {
                generalExceptionHandlerDelegate.reportError(e, CallerFinder.find(), false, true)
                Result.failure(e)
            }
            result
                .onSuccess {
                    // expandedItems is not cleared when new texts arrive, so earlier expanded keys
                    // still apply wherever the index and question match.
                    faqTexts = it
                    refreshState()
                }
                .onFailure { handleError(it) }
        }
    }

    companion object {
        private const val FAQ_TITLE_ITEM_ID = "title_item_id"
        private const val FAQ_ITEMS_ITEM_ID = "questions_block_item_id"
        private const val FAQ_LOADING_ITEM_ID = "loading_block_item_id"
    }
}

/**
 * Pairs a row's position with its question text to identify its expanded state.
 */
private typealias FaqToggleName = Pair<Int, String>
