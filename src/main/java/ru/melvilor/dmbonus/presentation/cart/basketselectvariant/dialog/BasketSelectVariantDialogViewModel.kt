/*
 * Drives a dialog that lists the basket's delivery variants as recycler items. It builds one of
 * three lists: store, pickup point or courier. The choice depends on which variants data and user
 * input the basket repository holds, and BasketMapper turns that data into items. Every change
 * rebuilds the whole list through updateState, and the items' callbacks lead back into
 * updateState, loadStatusForCourier or doSelectVariant. When a selection completes, the chosen
 * variant is put into the Exchanger under forId and the dialog is popped. start must run before
 * the store or pickup-point lists are built, because it creates the item helpers those lists read
 * with `!!`.
 */
package ru.melvilor.dmbonus.presentation.cart.basketselectvariant.dialog

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import basket.BasketRepository
import ru.melvilor.dmbonus.exchanger.Exchanger
import filters.UserFiltersRepository
import interactor.BasketInteractor
import interactor.BasketVariantsInteractor
import interactor.PaymentVariantInteractor
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import location.LocationRepository
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import com.melvilor.recycli.adapters.RecyclerAction
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.mapper.basket.BasketMapper
import ru.melvilor.dmbonus.model.basket.BasketRequest
import ru.melvilor.dmbonus.model.basket.BasketStatus
import ru.melvilor.dmbonus.model.basket.VariantsData
import ru.melvilor.dmbonus.model.commons.PaymentMethod
import ru.melvilor.dmbonus.model.delivery.DeliveryTypeVariant
import ru.melvilor.dmbonus.model.store.AssemblySlot
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.presentation.cart.basketselectvariant.BasketSelectVariantViewModel
import ru.melvilor.dmbonus.ui.BasketItemsHelper
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.ui.basketselectvariant.BasketSelectVariantItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.ext.applySchedulers

/**
 * Holds per-dialog selection state in plain mutable maps, which are read and written from the main
 * thread by the mapper callbacks and the Rx observers.
 */
class BasketSelectVariantDialogViewModel(
    private val basketRepository: BasketRepository,
    private val basketInteractor: BasketInteractor,
    private val basketVariantsInteractor: BasketVariantsInteractor,
    private val paymentVariantInteractor: PaymentVariantInteractor,
    private val basketMapper: BasketMapper,
    private val app: Application,
    private val nav: Navigator,
    private val locationRepository: LocationRepository,
    private val exchanger: Exchanger,
    private val dmPreferences: AppPreferences,
    private val userFiltersRepository: UserFiltersRepository,
) : BaseViewModel(), ScrollKeeper.Provider by ScrollKeeper.SimpleProvider() {

    /**
     * Key under which doneAndClose hands the chosen variant back, read from the arguments in
     * start.
     */
    private var forId: String? = null
    /**
     * Position of the item to scroll to and focus on the first build, and only when it is greater
     * than zero.
     */
    private var index: Int = 0

    /**
     * createStore passes this as a property reference, so the mapper sees its value at the moment
     * it reads it. createPos passes the value current at build time.
     */
    private var selectedAssemblySlot: AssemblySlot? = null

    val recyclerViewState = RecyclerRegularLiveData()
    val recyclerActions: MutableLiveData<RecyclerAction?> = MutableLiveData()
    val recyclerActionsIndex: MutableLiveData<Int?> = MutableLiveData()

    /**
     * Shared by every built item so they can show progress, and set to Progress only while
     * selectVariant is running.
     */
    private var selectVariantRequestState: RequestState = RequestState.Idle

    /**
     * Keyed by date; a null value means the variants for that date are collapsed.
     */
    private var selectedVariants = mutableMapOf<String, DeliveryTypeVariant?>()
    private val variantsStatuses = mutableMapOf<DeliveryTypeVariant, BasketStatus?>()
    /**
     * Store and pickup-point helpers are created in start, and courier helpers are created on the
     * first successful status load.
     */
    private val variantsHelpers = mutableMapOf<DeliveryTypeVariant, BasketItemsHelper>()

    /**
     * Wraps each store/pickup-point variant with its data and helper. It throws if the variants
     * data or storePosData is null, or if start did not create a helper for a variant.
     */
    private fun createPos(): List<RecyclerItem> {
        return basketMapper.getPosVariants(
            basketRepository.getVariantsData()?.storePosData?.mapValues { (variant, storeData) ->
                BasketSelectVariantViewModel.ShopVariantData(
                    storeData = storeData,
                    variant = variant,
                    basketItemsHelper = variantsHelpers[variant]!!,
                )
            }!!,
            nav,
            selectVariantRequestState,
            forced = BasketSelectVariantItem.Forced.BIG,
            onUpdateState = {
                updateState()
            },
            onCheckAutoAddGiftsAction = { _, _ -> },
            doSelectVariant = { variant, status, storeData ->
                doSelectVariant(
                    variantsData = basketRepository.getVariantsData(),
                    basketVariantStatus = status,
                    deliveryTypeVariant = variant,
                    selectedAssemblySlot = selectedAssemblySlot,
                    preSelectedVariantAvailablePaymentMethods = storeData?.paymentMethods
                ) {
                    // Runs only after selectVariant completes, so the variant handed back is the
                    // one just stored.
                    doneAndClose()
                }
            }
        )
    }

    private fun createSelectVariantItem(): List<RecyclerItem> {
        // The checks run in order, so a selected shop wins over a selected pickup point. For
        // example, non-empty storePosData with both selectedShopId and selectedPosId set gives the
        // store list, not the pickup-point list.
        return if (basketRepository.getVariantsData()?.storePosData?.isNotEmpty() == true && basketRepository.getUserInput().selectedShopId != null) {
            createStore()
        } else if (basketRepository.getVariantsData()?.storePosData?.isNotEmpty() == true && basketRepository.getUserInput().selectedPosId != null) {
            createPos()
        } else if (basketRepository.getVariantsData()?.courierData?.isNotEmpty() == true && basketRepository.getUserInput().courierAddress != null) {
            createCourier()
        } else {
            // With no matching data and input the dialog shows nothing, and a positive scroll
            // index would then fail in updateState.
            emptyList()
        }
    }

    private fun createStore(): List<RecyclerItem> {
        return basketMapper.getStoreVariants(
            basketRepository.getVariantsData()?.storePosData?.mapValues { (variant, storeData) ->
                BasketSelectVariantViewModel.ShopVariantData(
                    storeData = storeData,
                    variant = variant,
                    basketItemsHelper = variantsHelpers[variant]!!,
                )
            }!!,
            nav = nav,
            requestState = selectVariantRequestState,
            onUpdateState = {
                updateState()
            },
            selectedAssemblySlot = ::selectedAssemblySlot,
            onChangeSwitchPromoCodePayment = { _, _ -> },
            forced = BasketSelectVariantItem.Forced.BIG,
            doSelectVariant = { variant, status, storeData, assemblySlot ->
                doSelectVariant(
                    variantsData = basketRepository.getVariantsData(),
                    basketVariantStatus = status,
                    deliveryTypeVariant = variant,
                    selectedAssemblySlot = assemblySlot,
                    preSelectedVariantAvailablePaymentMethods = storeData?.paymentMethods
                ) {
                    doneAndClose()
                }
            }
        )
    }

    private fun doneAndClose() {
        // Reads the variant from the user input at completion time rather than using the variant
        // passed in.
        forId?.let { exchanger.put(it, basketRepository.getUserInput().selectedVariant) }
        nav.pop()
    }

    private fun loadStatusForCourier(deliveryTypeVariant: DeliveryTypeVariant) {
        safeSubscribe(::loadDisposable) {
            val variant = deliveryTypeVariant
            // courierAddress is non-null here only because createSelectVariantItem builds the
            // courier list when that address is set.
            basketRepository.loadBasketStatus(
                BasketRequest.forCourierVariant(basketRepository.getUserInput(), variant, basketRepository.getUserInput().courierAddress!!)
            ).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).doOnError {
                // On failure the message is shown, and every date is collapsed by clearing the
                // selections before the list is rebuilt.
                nav.showMessage(app.getString(ru.melvilor.dmbonus.ui.R.string.general_toast_error), true)
                selectedVariants.clear()
                updateState()
            }.subscribe({
                // The status is overwritten on every successful load, even when a helper for the
                // variant already exists.
                variantsStatuses[variant] = it

                val basketItemsHelper = BasketItemsHelper()
                basketItemsHelper.doWith(
                    it,
                    basketRepository.getBasketStatus(),
                    variant,
                    basketRepository.getUserInput().applyBonusCard,
                    app,
                    { updateState() }
                )
                // Only the helper from the first successful load for a variant is stored, and
                // later loads leave the stored one in place.
                if (variantsHelpers[variant] == null) {
                    variantsHelpers[variant] = basketItemsHelper
                }

                updateState()
            }, {
                // errors are already handled in doOnError
            })
        }
    }

    /**
     * Requires non-null variants data. The mapper receives the live selection, status and helper
     * maps, so it renders whatever has been loaded so far.
     */
    fun createCourier(): List<RecyclerItem> {
        return basketMapper.getCourierVariants(
            basketRepository.getVariantsData()!!,
            selectedVariants,
            variantsStatuses,
            variantsHelpers,
            nav,
            selectVariantRequestState,
            { updateState() },
            null,
            { option, bonusChecked, deliveryVariant ->
                basketVariantsInteractor.sendChooseDateTimeForCourierInBasketAnalyticsEvent(option, bonusChecked, deliveryVariant)
            },
            BasketSelectVariantItem.Forced.BIG,
            null,
            { date, selectedVariant, showVariants ->
                selectedVariants[date] = null
                // Picking a date first clears its selection and then stores the variant only when
                // it should be shown. Hiding a date therefore leaves a null entry rather than
                // removing the key.
                if (showVariants) {
                    selectedVariants[date] = selectedVariant
                }
                updateState()
                // The list is rebuilt before the status request starts, so the new selection shows
                // at once and the status fills in when loadStatusForCourier finishes.
                loadStatusForCourier(selectedVariant)
            },
            doSelectVariant = { variant, status ->
                doSelectVariant(
                    variantsData = basketRepository.getVariantsData(),
                    basketVariantStatus = status,
                    deliveryTypeVariant = variant,
                    selectedAssemblySlot = null,
                    preSelectedVariantAvailablePaymentMethods = variant.paymentMethods
                ) {
                    doneAndClose()
                }
            }
        )
    }

    /**
     * Runs the interactor's selection and mirrors its lifecycle in selectVariantRequestState. The
     * state goes to Progress on subscribe and back to Idle on error or completion, and the list is
     * rebuilt each time so the items reflect it.
     */
    fun doSelectVariant(
        variantsData: VariantsData?,
        basketVariantStatus: BasketStatus,
        deliveryTypeVariant: DeliveryTypeVariant,
        selectedAssemblySlot: AssemblySlot?,
        preSelectedVariantAvailablePaymentMethods: List<PaymentMethod>?,
        doOnComplete: () -> Unit
    ) {
        subscribeInDisposable {
            basketVariantsInteractor.selectVariant(
                variantsData,
                basketVariantStatus,
                deliveryTypeVariant,
                selectedAssemblySlot,
                preSelectedVariantAvailablePaymentMethods
            )
                .applySchedulers()
                .doOnSubscribe {
                    selectVariantRequestState = RequestState.Progress()
                    updateState()
                }
                .doOnError {
                    selectVariantRequestState = RequestState.Idle
                    updateState()
                    // The error is only shown as a message, and doOnComplete is not called, so the
                    // dialog stays open.
                    nav.showMessage(app.getString(ru.melvilor.dmbonus.ui.R.string.general_toast_error))
                }
                .doOnComplete {
                    selectVariantRequestState = RequestState.Idle
                    updateState()
                    // State is reset and the list rebuilt before the caller's completion, which in
                    // this class closes the dialog.
                    doOnComplete()
                }
                .subscribe()
        }
    }

    /**
     * Clears the one-shot scroll and focus values after the view has used them, so observing again
     * does not repeat the scroll.
     */
    fun resetRecyclerActions() {
        recyclerActions.setValue(null)
        recyclerActionsIndex.setValue(null)
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        // Skips setup once the list LiveData holds a value, so recreating the view does not reset
        // forId, index or the helpers.
        if (!recyclerViewState.isInited()) {
            forId = arguments.getString("FOR_ID_STATE_KEY").orEmpty()
            index = arguments.getInt("INDEX_STATE_KEY")

            // One empty helper is created per store/pickup-point variant. createPos and
            // createStore dereference these with `!!`.
            basketRepository.getVariantsData()?.storePosData?.forEach { (variant, _) ->
                val basketItemsHelper = BasketItemsHelper()
                variantsHelpers[variant] = basketItemsHelper
            }

            // Only this first build asks for a scroll to the stored index.
            updateState(true)
        }
    }

    fun updateState(scrollToIndex: Boolean = false) {
        val basketItems = createSelectVariantItem()
        recyclerViewState.setValue(basketItems)
        // basketItems[index] assumes the list is longer than index. For example, index 3 with two
        // items throws.
        if (scrollToIndex && index > 0) {
            recyclerActionsIndex.setValue(index)
            recyclerActions.setValue(RecyclerAction.SearchFocusAction(basketItems[index]))
        }
    }
}
