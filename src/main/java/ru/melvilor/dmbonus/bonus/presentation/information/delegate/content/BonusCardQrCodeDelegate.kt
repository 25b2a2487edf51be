/*
 * Renders QR code bitmaps for the family and personal cards and publishes them together as one
 * QrCodeStateModel. bindContent picks the two card summaries out of the content, then launches a
 * render job in the delegate scope. The state is written only after both bitmaps are built, so
 * collectors never see a half-filled model. A missing summary or null content gives a null state
 * for that card rather than an exception.
 */
package ru.melvilor.dmbonus.bonus.presentation.information.delegate.content

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.bonus.domain.model.LoyaltyBonusContentModel
import ru.melvilor.dmbonus.bonus.domain.model.card.CardKind
import ru.melvilor.dmbonus.bonus.domain.model.card.LoyaltyCardModel
import ru.melvilor.dmbonus.bonus.presentation.information.SelectedCardReference
import ru.melvilor.dmbonus.bonus.presentation.information.mapper.PlaceholderInformationMapper
import ru.melvilor.dmbonus.bonus.ui.BonusCardQrCodeItem
import ru.melvilor.dmbonus.qr.code.generator.QrCodeGenerator
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

internal class BonusCardQrCodeDelegate(
    resManager: ResourceProvider,
    private val bonusCardInformationCodeEncoder: QrCodeGenerator,
    private val bonusCardInformationQrCodesItemMapper: PlaceholderInformationMapper
) : BonusCardInfoContentDelegate<BonusCardQrCodeDelegate.QrCodeStateModel>(resManager) {

    data class QrCodeStateModel(
        val familyState: BonusCardQrCodeItem.State?,
        val personalState: BonusCardQrCodeItem.State?
    )

    /**
     * Holds the running render so that the next bind can cancel it, and is null before the first
     * bind.
     */
    private var renderJob: Job? = null

    override fun bindContent(
        kind: CardKind?,
        card: LoyaltyCardModel?,
        content: LoyaltyBonusContentModel?,
        colorModel: ColorStateModel,
        onSelected: SelectedCardReference
    ) {
        val familyCard = content?.bonusSummary?.value
        // The personal slot falls back to petSummary when cardsSummary has no value, while the
        // family slot has no fallback.
        val personalCard = content?.cardsSummary?.value ?: content?.petSummary?.value

        /**
         * Bitmap rendering runs on Dispatchers.Default, off the main thread. Each bind cancels
         * the previous job, so only the job started last publishes its state.
         */
        renderJob?.cancel()
        renderJob = getDelegateScope().launch(Dispatchers.Default) {
            val state =
                QrCodeStateModel(
                    familyState = familyCard
                        ?.let { bonusCardInformationCodeEncoder.renderBitmap(300, it.code) }
                        ?.let { bitmap ->
                            BonusCardQrCodeItem.State(
                                uniqueId = "bonus_card_qr_code_item_view",
                                bitmap = bitmap
                            )
                        },
                    personalState = personalCard
                        ?.let { bonusCardInformationCodeEncoder.renderBitmap(300, it.code) }
                        ?.let { bitmap ->
                            BonusCardQrCodeItem.State(
                                uniqueId = "bonus_card_qr_code_item_view",
                                bitmap = bitmap
                            )
                        }
                )
            // Checks for cancellation after rendering finishes, so a job cancelled by a newer bind
            // throws here instead of overwriting the newer state with bitmaps built from older
            // content.
            ensureActive()
            colorModelState.value = state
        }
    }
}
