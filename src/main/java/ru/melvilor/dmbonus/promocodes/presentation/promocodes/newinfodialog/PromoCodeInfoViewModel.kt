/*
 * Turns a promo code's saved info into the list of item states for a promo code info dialog, and
 * signals the dialog to close. At startup it reads the saved promo code state, optionally
 * refreshes the remaining count from the catalog interactor, and then builds the items once.
 * Screens collect `items` and `requestState`. `events` carries a `Unit` when loading fails or the
 * dialog is dismissed. The promo code state is shared between the refresh step and the item
 * builder, so the refresh must finish before `updateItems` runs.
 */
package ru.melvilor.dmbonus.promocodes.presentation.promocodes.newinfodialog

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.domain.catalogpromocodes.CatalogPromocodesInteractor
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.ext.TextExt
import ru.melvilor.dmbonus.model.domain.catalogpromocodes.PromocodeInfoState
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.promocodes.domain.PromoCodesDelegate
import ru.melvilor.dmbonus.promocodes.mapper.PromoCodeButtonClickListener
import ru.melvilor.dmbonus.promocodes.mapper.PromoCodesMapper
import ru.melvilor.dmbonus.promocodes.ui.qr.PromoCodeQrItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.product.ProductItem
import ru.melvilor.dmbonus.uikit.promocode.promo_qr_code.PromoQrCodeCardItem
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class PromoCodeInfoViewModel(
    private val catalogPromoCodesInteractor: CatalogPromocodesInteractor,
    private val promoCodesMapper: PromoCodesMapper,
    private val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    private val navigation: Navigator,
    private val resManager: ResourceManager,
    private val promoCodesDelegate: PromoCodesDelegate,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * Mutable because `refreshCountLeft` swaps it for a copy with a fresher `countLeft`. A missing
     * entry leads to the load-error path in `init`.
     */
    private var promocodeInfoState = savedStateHandle.get<PromocodeInfoState>("PROMOCODE_INFO")

    /**
     * The stored value is an index into the enum entries, so 0 selects the first source. A missing
     * key or an out-of-range index falls back to `UNKNOWN`.
     */
    private val analyticsCopyCouponFrom =
        savedStateHandle.get<Int?>("ANALYTICS_COPY_COUPON_FROM")
            ?.let { Analytics.CouponCopySource.entries.getOrNull(it) }
            ?: Analytics.CouponCopySource.UNKNOWN

    /**
     * Starts as an empty list. `updateItems` replaces the whole list in one assignment.
     */
    private val mutableItems = MutableStateFlow<List<Any>?>(listOf())
    val items = mutableItems.asStateFlow()

    /**
     * Starts in `Progress` and only `updateItems` moves it to `Idle`. The error path leaves it
     * unchanged.
     */
    private val mutableRequestState = MutableStateFlow<RequestState>(RequestState.Progress())
    val requestState = mutableRequestState.asStateFlow()

    /**
     * A replay of one lets a collector that subscribes after the emission still receive the close
     * signal. `DROP_LATEST` lets `tryEmit` in `onDismiss` return without suspending.
     */
    private val mutableEvents = MutableSharedFlow<Any>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )
    val events = mutableEvents.asSharedFlow()

    init {
        viewModelScope.launch {
            if (promocodeInfoState == null) {
                showLoadError()
            } else {
                // `isLimited` is nullable, and only `true` triggers a network refresh. Both
                // `false` and `null` build the items from the saved data as it is.
                when (promocodeInfoState?.isLimited) {
                    true -> refreshCountLeft()
                    else -> updateItems()
                }
            }
        }
    }

    private suspend fun refreshCountLeft() {
        val success = try {
            // If `code` is null, the block is skipped and `success` is still true, so the items
            // are built with the saved count.
            promocodeInfoState?.code?.let { promocodeId ->
                val updatedValue =
                    catalogPromoCodesInteractor.observePromocodeById(promocodeId)
                        .await().redeem?.countLeft
                // A null `redeem` gives a null `countLeft`, and `updateItems` then hides the
                // quantity row.
                promocodeInfoState = promocodeInfoState?.copy(countLeft = updatedValue)
            }
            true
        } catch (throwable: Throwable) {
            // Rethrowing keeps coroutine cancellation, for example when `viewModelScope` is
            // cancelled, from being reported as a load error.
            if (throwable is CancellationException) throw throwable
            generalExceptionHandlerDelegate.handle(throwable, ErrorAnalyticsUtils.NO_DESCRIPTION, true, true)
            false
        }

        if (success) {
            updateItems()
        } else {
            // On failure no items are published. The user sees a toast and the dialog is told to
            // close.
            showLoadError()
        }
    }

    private fun showLoadError() {
        navigation.showMessage(
            resManager.getString(R.string.general_toast_error),
            true
        )
        // `emit` suspends, so it runs in its own coroutine, which lets this function stay
        // non-suspending for `init`.
        viewModelScope.launch {
            mutableEvents.emit(Unit)
        }
    }

    /**
     * Sends the same `Unit` close signal as the error path. It is also handed to the main button's
     * click listener.
     */
    fun onDismiss() {
        mutableEvents.tryEmit(Unit)
    }

    fun onPromoCodeTextClick(promoCode: String, isPersonal: Boolean) {
        promoCodesDelegate.copyPromoCode(promoCode, isPersonal, analyticsCopyCouponFrom)
    }

    /**
     * Items are added in a fixed order: QR code, expiry header, quantity, title, description,
     * promo code card, goods preview and button. `requestState` becomes `Idle` even when the state
     * is null and no items are published.
     */
    private fun updateItems() {
        promocodeInfoState?.let { promoCodeInfo ->
            val recyclerItems = ArrayList<Any>()
            val (expireDateText, expireDateColor) = promoCodesMapper.mapExpireDate(promoCodeInfo.expireDate)

            // No promo codes left means the offer is over; a small remainder is highlighted
            val (isOver, quantityColor) = when (val countLeft = promoCodeInfo.countLeft) {
                // Unknown count: the offer is not over and no quantity row is shown.
                null -> Pair<Boolean, Int?>(false, null)
                // A count of 0 marks the offer as over, which removes the QR and code card and
                // switches the title, description and button text. For example, 3 gives the
                // `focus` colour, 10 gives `base`, and a negative count also reaches the `else`
                // branch.
                0 -> Pair<Boolean, Int?>(true, null)
                in 1 until 10 -> Pair<Boolean, Int?>(false, R.color.focus)
                else -> Pair<Boolean, Int?>(false, R.color.base)
            }

            val qrBitmap = if (promoCodeInfo.showQr) {
                // A failure to generate the QR code only drops the QR item. The rest of the dialog
                // is still built.
                runCatching {
                    promoCodesMapper.qrCodeGenerator.generate(promoCodeInfo.code, ViewDimension.Dp(144))
                }.getOrNull()
            } else {
                null
            }
            if (!isOver && qrBitmap != null) {
                recyclerItems.add(PromoCodeQrItem.State(qrBitmap))
            }

            if (expireDateText.isNotEmpty()) {
                recyclerItems.add(
                    TitleItem.State(
                        id = "promocode_info_header",
                        text = expireDateText,
                        textColor = expireDateColor,
                        padding = Dimens2.headerPadding,
                        textAppearance = R.style.Regular_100,
                    )
                )
            }

            val resources = promoCodesMapper.resManager
            // A colour exists only when the count is non-null and not 0. The count is passed
            // twice: once to pick the plural form and once as the format argument.
            if (quantityColor != null) {
                val quantityText = resources.getQuantityString(
                    R.plurals.promocodes_info_quantity,
                    promoCodeInfo.countLeft ?: 0,
                    promoCodeInfo.countLeft ?: 0
                )
                recyclerItems.add(
                    TitleItem.State(
                        id = "promocode_info_quantity",
                        text = quantityText,
                        textColor = quantityColor,
                        textAppearance = R.style.Regular_100,
                    )
                )
            }

            // "Over" takes priority over `showQr` when choosing the title.
            val titleText = resources.getString(
                if (isOver) {
                    R.string.promocode_info_promocodes_over_title
                } else if (promoCodeInfo.showQr) {
                    R.string.promocode_info_promocodes_title
                } else {
                    R.string.promocode_info_promocodes_title_no_qr
                }
            )
            recyclerItems.add(
                TitleItem.State(
                    id = "promocode_info_title",
                    text = titleText,
                    textColor = R.color.basedark1,
                    padding = Dimens2.textPadding,
                    textAppearance = R.style.Bold_160B,
                    maxLines = 5,
                )
            )

            // When the offer is over, the promo code's own title is replaced by a fixed
            // explanation shown in `focus` colour.
            val descriptionText = if (isOver) {
                resources.getString(R.string.promocode_info_promocodes_over_description)
            } else {
                TextExt.orEmptyText(promoCodeInfo.title)
            }
            val descriptionColor = if (isOver) R.color.focus else R.color.basedark1
            recyclerItems.add(
                TitleItem.State(
                    id = "promocode_info_description",
                    text = descriptionText,
                    textColor = descriptionColor,
                    padding = Dimens2.textPadding,
                    textAppearance = R.style.Regular_100,
                    maxLines = 10,
                )
            )

            // Tapping the code text calls `onPromoCodeTextClick`, which copies it through the
            // delegate using the analytics source read at construction.
            if (!isOver) {
                recyclerItems.add(
                    PromoQrCodeCardItem.State(
                        id = "promocode_qr_code_id",
                        promoCode = TextExt.toPromoCodeText(promoCodeInfo.promocode),
                        padding = Dimens2.contentPadding,
                        iconType = PromoQrCodeCardItem.IconType(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_copy, false),
                        isPersonal = promoCodeInfo.isPersonal,
                        onPromoCodeTextClick = ::onPromoCodeTextClick,
                    )
                )
            }

            val goodsPreview = promoCodeInfo.goodsPreview
            if (goodsPreview != null) {
                // The old total comes first and the current total second. Both are converted to
                // `Double` for formatting.
                val priceState = ProductItem.PriceState(
                    PriceFormatter.formatPrice(goodsPreview.totalOld.toDouble()),
                    PriceFormatter.formatPrice(goodsPreview.total.toDouble())
                )
                recyclerItems.add(
                    ProductItem.State(
                        id = goodsPreview.id,
                        title = TextExt.orEmptyText(goodsPreview.name),
                        imageUrl = goodsPreview.imageUrl,
                        label = resources.getString(R.string.promocode_info_promocodes_with),
                        price = priceState,
                        padding = Dimens2.textPadding,
                    )
                )
            }

            // The button appears only when there is a catalog URL. Its listener receives `isOver`
            // and `onDismiss`, so it can act differently once the offer is over.
            if (promoCodeInfo.catalogUrl.isNotEmpty()) {
                val buttonText = resources.getString(
                    if (isOver) R.string.promocode_info_too_bad else R.string.promocode_info_all_by_this_promocode
                )
                recyclerItems.add(
                    ButtonItem.State(
                        id = "promocode_info_button",
                        type = ButtonItem.Type.MAIN_BIG,
                        fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                        text = buttonText,
                        onClick = PromoCodeButtonClickListener(::onDismiss, isOver, promoCodesMapper, promoCodeInfo),
                        padding = Dimens2.contentPadding,
                        width = ViewDimension.MatchParent,
                    )
                )
            }

            // Publishes the finished list in one step, so collectors never see a partly built
            // list.
            mutableItems.value = recyclerItems
        }

        mutableRequestState.value = RequestState.Idle
    }

}
