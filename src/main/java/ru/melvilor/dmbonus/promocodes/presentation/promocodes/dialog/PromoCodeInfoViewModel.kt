/*
 * Shows a dialog about one promo code, read from saved state at creation, with its remaining
 * redeem count refreshed from the catalog repository. On start the view model loads the promo code
 * by its code, copies the new count into the saved info and then turns that info into a list of
 * recycler item states published through items. A failed load is reported, a snackbar error is
 * shown and the dialog is asked to close about 1.5 seconds later through dismissFlow.
 * requestStateFlow starts in progress and becomes idle only once the list has been built, so it
 * stays in progress after a failure.
 */
package ru.melvilor.dmbonus.promocodes.presentation.promocodes.dialog

import android.graphics.Bitmap
import androidx.lifecycle.SavedStateHandle
import com.melvilor.recycli.adapters.RecyclerItem
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.domain.catalogpromocodes.CatalogPromocodesInteractor
import ru.melvilor.dmbonus.domain.legacy.model.catalogpromocodes.CatalogPromocode
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ext.replaceSpacesWithNbsp
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.promocodes.presentation.promocodes.delegate.PromocodeActionsDelegate
import ru.melvilor.dmbonus.promocodes.presentation.promocodes.mapper.PromoCodeButtonAction
import ru.melvilor.dmbonus.promocodes.presentation.promocodes.mapper.PromoCodeMapper
import ru.melvilor.dmbonus.promocodes.ui.qr.PromoCodeQrItem
import ru.melvilor.dmbonus.promocodesapi.presentation.promocodes.model.PromocodeInfoState
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.product.ProductItem
import ru.melvilor.dmbonus.uikit.promocode.promocodetimer.PromoCodeTimerItem
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class PromoCodeInfoViewModel(
    private val catalogPromoCodesInteractor: CatalogPromocodesInteractor,
    private val promoCodesMapper: PromoCodeMapper,
    private val generalExceptionHandlerDelegate: ErrorReporter,
    private val navigation: AppNavigator,
    private val resManager: ResourceProvider,
    private val promoCodesDelegate: PromocodeActionsDelegate,
    feature: FeatureFlagManager,
    savedStateHandle: SavedStateHandle,
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Read once from the saved state handle under this key; later updates to the count are kept
     * only in this field and are not written back. While it is null the builder publishes no
     * items.
     */
    private var promoCodeInfo: PromocodeInfoState? =
        savedStateHandle["PROMOCODE_INFO"]

    /**
     * Resolved lazily, so the flag value is read the first time the builder needs it.
     */
    private val isNewExpirationFormat by feature.lazyBooleanFlag(FeatureFlag.NewPromoCodeExpirationFormat)

    private val itemsState = MutableStateFlow(listOf<RecyclerItem>())
    val items = itemsState.asStateFlow()

    private val requestState = MutableStateFlow<RequestState>(RequestState.Progress())
    val requestStateFlow: StateFlow<RequestState> = requestState.asStateFlow()

    /**
     * One replayed event lets a collector that subscribes after the close request still receive
     * it, and the non-suspending tryEmit calls below depend on this buffer.
     */
    private val dismissEvents = MutableSharedFlow<Unit>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )

    val dismissFlow: SharedFlow<Unit> = dismissEvents.asSharedFlow()

    init {
        viewModelScope.launch {
            refreshRedeemCount()
        }
    }

    /**
     * Failure handlers run in order: the error is reported first, then the toast and delayed close
     * follow. When the info or its code is missing, the block returns early as a success, so
     * buildItems still runs and only switches the state to idle.
     */
    private suspend fun refreshRedeemCount() {
        runCatching {
            val code = promoCodeInfo?.code ?: return@runCatching
            val promocode: CatalogPromocode = catalogPromoCodesInteractor.catalogPromocodesRepository.loadPromocode(code)
            // A promo code without redeem data sets the count to null, which hides the counter and
            // never marks the code as used up.
            promoCodeInfo = promoCodeInfo?.copy(countLeft = promocode.redeem?.countLeft)
        }.onFailure { t ->
            generalExceptionHandlerDelegate.reportError(t, CallerFinder.findCaller(), true, true)
        }.onSuccess {
            buildItems()
        }.onFailure {
            showErrorToast()
        }
    }

    /**
     * The snackbar goes through the app navigator, and the close event is delayed so the message
     * can appear before the dialog disappears.
     */
    private fun showErrorToast() {
        navigation.showSnackbarError(resManager.getString(R.string.general_toast_error), true)
        viewModelScope.launch {
            delay(1500L)
            dismissEvents.tryEmit(Unit)
        }
    }

    private fun onDismiss() {
        dismissEvents.tryEmit(Unit)
    }

    private fun onPromoCodeTextClick(text: String) {
        promoCodesDelegate.copyPromocode(text)
    }

    private fun onPromoItemListClick(link: String, action: String) {
        promoCodesDelegate.openDeepLink(link, action)
    }

    /**
     * Builds the list from top to bottom: QR image, timer or expiry header, remaining count,
     * redeem value, title, description, extra text, code chip, goods preview and catalog button.
     * The count decides isOver, which removes the QR image and code chip and swaps the texts for
     * the used-up variants.
     */
    private fun buildItems() {
        promoCodeInfo?.let { promoCodeInfo ->
            val isNewFormat = isNewExpirationFormat
            val resources = resManager

            val list = mutableListOf<RecyclerItem>()
            val promoCodeCount = promoCodeInfo.countLeft

            // Example: count 0 gives isOver true and no counter; count 5 gives the focus colour;
            // count 12 gives the base colour; a null count gives neither a used-up state nor a
            // counter.
            val (isOver, counterColor) = if (promoCodeCount != null) {
                when (promoCodeCount) {
                    0 -> true to null
                    in 1..9 -> false to R.color.focus_normal
                    else -> false to R.color.base_normal
                }
            } else {
                false to null
            }

            val needShowQR = promoCodeInfo.showQr

            val qr: Bitmap? = if (!needShowQR) {
                null
            } else {
                // Codes without these digit pairs are encoded with a prefix
                val qrCodeData = if (
                    !promoCodeInfo.code.contains("77") &&
                    !promoCodeInfo.code.contains("55") &&
                    !promoCodeInfo.code.contains("33")
                ) {
                    "PROMOE_${promoCodeInfo.code}"
                } else {
                    promoCodeInfo.code
                }
                // A failed render yields null, and the QR item is then omitted without any error
                // being shown.
                runCatching {
                    promoCodesMapper.qrCodeGenerator.renderBitmap(PromoCodeMapper.QR_CODE_WIDTH, qrCodeData)
                }.getOrNull()
            }

            if (!isOver && qr != null) {
                list.add(PromoCodeQrItem.State("promocode_info_qr", qr))
            }

            // The countdown timer replaces the expiration header when the new format is enabled
            val timerDate = promoCodeInfo.expireDateWithTimeZone?.takeIf { isNewFormat }
            // The timer is used only when the flag is on and a time-zoned expiry date exists;
            // otherwise the plain expiry label from the mapper is shown.
            if (timerDate != null) {
                list.add(
                    PromoCodeTimerItem.State(
                        tickIntervalMillis = 1000L,
                        endDate = timerDate,
                        isShowSeconds = true,
                        dmPadding = DpRectPresets.headerPadding
                    )
                )
            } else {
                val (headerText, headerColor) = promoCodesMapper.getEndDateLabel(promoCodeInfo.expireDate)
                // An empty label from the mapper means no header row is added.
                if (headerText.isNotEmpty()) {
                    list.add(
                        TitleItem.State(
                            id = "promocode_info_header",
                            title = headerText,
                            textColor = headerColor,
                            dmPadding = DpRectPresets.headerPadding,
                            titleStyle = R.style.Regular_100
                        )
                    )
                }
            }

            // A non-null colour is set only for counts from 1 upwards, so the count is known to be
            // present here.
            if (counterColor != null) {
                list.add(
                    TitleItem.State(
                        id = "promocode_info_quantity",
                        title = resources.getQuantityString(
                            R.plurals.promocodes_info_quantity,
                            promoCodeCount.orZeroInt(),
                            promoCodeCount.orZeroInt()
                        ),
                        textColor = counterColor,
                        titleStyle = R.style.Regular_100
                    )
                )
            }

            val redeemValue = promoCodeInfo.redeemValue
            // A redeem value of zero means there is nothing to show, so the row is skipped.
            if (redeemValue != 0) {
                list.add(
                    TitleItem.State(
                        id = "promocode_info_redeem_value",
                        title = promoCodesMapper.getRedeemValueText(redeemValue),
                        textColor = R.color.base_normal,
                        titleStyle = R.style.Regular_100
                    )
                )
            }

            // The used-up state takes priority over the QR choice when picking the title text.
            list.add(
                TitleItem.State(
                    id = "promocode_info_title",
                    title = resources.getString(
                        if (isOver) R.string.promocode_info_promocodes_over_title
                        else if (needShowQR) R.string.promocode_info_promocodes_title
                        else R.string.promocode_info_promocodes_title_no_qr
                    ),
                    textColor = R.color.base_dark,
                    dmPadding = DpRectPresets.contentPadding,
                    titleStyle = R.style.Bold_160B,
                    maxLines = 5
                )
            )

            // For a used-up code the promo title is replaced by a fixed description in the focus
            // colour; otherwise spaces become non-breaking so the title does not wrap between
            // words.
            val promoCodeTitle = if (isOver) {
                resources.getString(R.string.promocode_info_promocodes_over_description)
            } else {
                promoCodeInfo.title.replaceSpacesWithNbsp()
            }

            list.add(
                TitleItem.State(
                    id = "promocode_info_description",
                    title = promoCodeTitle,
                    textColor = if (isOver) R.color.focus_normal else R.color.base_dark,
                    dmPadding = DpRectPresets.contentPadding,
                    titleStyle = R.style.Regular_100,
                    maxLines = 10
                )
            )

            val excusableText = promoCodeInfo.excusableText
            // Int.MAX_VALUE leaves this text without a line limit, unlike the title and
            // description rows.
            if (excusableText != null) {
                list.add(
                    TitleItem.State(
                        id = "promocode_info_excusable_view",
                        title = excusableText,
                        dmPadding = DpRectPresets.itemPadding,
                        titleStyle = R.style.Regular_60_BaseNormal,
                        maxLines = Int.MAX_VALUE
                    )
                )
            }

            // The code chip is hidden once the code is used up; tapping it copies the text through
            // the actions delegate.
            if (!isOver) {
                list.add(
                    promoCodesMapper.getPromoQrCodeState(
                        promoCodeInfo.promocode,
                        false,
                        DpRectPresets.itemPadding,
                        this::onPromoCodeTextClick
                    )
                )
            }

            // Both totals are converted to Double for the formatter, the old total first and the
            // current total second.
            promoCodeInfo.goodsPreview?.let { goodsPreview ->
                list.add(
                    ProductItem.State(
                        id = goodsPreview.id,
                        name = goodsPreview.name.replaceSpacesWithNbsp(),
                        imageUrl = goodsPreview.imageUrl,
                        note = resources.getString(R.string.promocode_info_promocodes_with),
                        priceState = ProductItem.PriceState(
                            PriceFormatter.formatDoubleWithCurrency(goodsPreview.totalOld.toDouble()),
                            PriceFormatter.formatDoubleWithCurrency(goodsPreview.total.toDouble())
                        ),
                        paddings = DpRectPresets.contentPadding
                    )
                )
            }

            // The button appears only when a catalog link exists; both the close and the deep-link
            // callbacks are handed to the action object together with the current info.
            if (promoCodeInfo.catalogUrl.isNotEmpty()) {
                list.add(
                    ButtonItem.State(
                        id = "promocode_info_button",
                        kind = ButtonItem.Kind.MAIN,
                        fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                        size = ButtonItem.Size.Medium(),
                        text = if (isOver) {
                            resources.getString(R.string.promocode_info_too_bad)
                        } else {
                            resources.getString(R.string.promocode_info_all_by_this_promocode)
                        },
                        onClick = PromoCodeButtonAction(
                            onClose = this::onDismiss,
                            onApply = this::onPromoItemListClick,
                            promocodeInfo = promoCodeInfo
                        ),
                        dmPadding = DpRectPresets.itemPadding,
                        width = ViewDimension.MatchParent
                    )
                )
            }
            // The whole list replaces the previous one in a single assignment, so collectors never
            // see a partly built list.
            itemsState.value = list
        }
        // Set even when the info is null, so the progress state ends whenever the load succeeded.
        requestState.value = RequestState.Idle
    }
}
