/*
 * Loads one act by id from the repository and turns it into a flat list of recycler item states
 * for a detail screen, exposed through toolbar, request-state and item flows. start reads the act
 * and order ids from the arguments, sets a back-and-title toolbar and calls loadAct. loadAct
 * fetches inside viewModelScope and builds rows in a fixed order: title, optional date, divider,
 * header, per-item rows, divider, total, then VAT totals. A missing id, a null act or a thrown
 * error all end in showLoadError, whose Error state carries loadAct as its retry action.
 */
package ru.melvilor.dmbonus.acts.presentation.act

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.acts.presentation.mapper.ActInfoMapper
import ru.melvilor.dmbonus.acts.ui.divider.ActDividerItem
import ru.melvilor.dmbonus.acts.ui.info.ActInfoItem
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.acts.model.Act
import ru.melvilor.dmbonus.domain.acts.model.VatRate
import ru.melvilor.dmbonus.domain.acts.repository.ActsRepository
import ru.melvilor.dmbonus.ext.addNonNull
import ru.melvilor.dmbonus.ext.capitalizeFirst
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class ActDetailViewModel(
    private val nav: AppNavigator,
    private val generalExceptionHandlerDelegate: ErrorReporter,
    private val repository: ActsRepository,
    private val resManager: ResourceProvider,
    private val actMapper: ActInfoMapper,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    /**
     * actId is written only by start and read by loadAct, so a retry from the error state fetches
     * the same act again; act holds the last fetched result, including null.
     */
    private var actId: String? = null
    private var act: Act? = null

    /**
     * Стейт тулбара
     */
    private val toolbarState = MutableStateFlow<DmToolbar.ToolbarState?>(null)
    /**
     * Stays null until start builds the toolbar, so collectors must handle the null initial value.
     */
    val toolbarStateFlow = toolbarState.asStateFlow()

    /**
     * Стейт экрана
     */
    private val mutableRequestState = MutableStateFlow<RequestState>(RequestState.Idle)
    val requestState = mutableRequestState.asStateFlow()

    /**
     * Стейт экрана
     */
    private val mutableItems = MutableStateFlow<List<RecyclerItem>>(listOf())
    val items = mutableItems.asStateFlow()

    /**
     * Must run before any load. If "ARG_ACT_ID" is absent, actId stays null and loadAct goes
     * straight to the error state without launching a coroutine; a null order id is passed to the
     * formatter as it is.
     */
    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        actId = arguments.getString("ARG_ACT_ID")
        val orderId = arguments.getString("ARG_ORDER_ID")

        toolbarState.value = DmToolbar.asBackAndTitleCenter(
            nav::pop,
            resManager.getFormattedString(R.string.order_number, orderId)
        )

        loadAct()
    }

    private fun loadAct() {
        // Copied into a local val because the property is a var, so the null check can smart-cast
        // it for use inside the coroutine.
        val actId = actId
        if (actId == null) {
            showLoadError()
            return
        }
        viewModelScope.launch {
            // Progress is published before the fetch so the screen shows loading, and it also
            // replaces an earlier Error when a retry starts.
            mutableRequestState.value = RequestState.Progress()
            runCatching {
                mutableRequestState.value = RequestState.Progress()
                repository.fetchAct(actId)
            }
                .onSuccess { act ->
                    this@ActDetailViewModel.act = act
                    val items = mutableListOf<RecyclerItem>()
                    // fetchAct may yield null; then the elvis at the end of this block calls
                    // showLoadError, the still-empty list is published, and the Error state is
                    // kept because Idle is only set for a non-null act.
                    act?.let {
                        val vm = actMapper
                        // Row ids embed the act id, so for act 42 this row is "act_42_info_title".
                        // This keeps rows distinct between acts.
                        items += ActInfoItem.State(
                            "act_${it.id}_info_title",
                            vm.resManager.getFormattedString(
                                R.string.act_info_title,
                                vm.actTypeMapper.getActTypeText(it.type)
                            ),
                            paddings = DpRectPresets.presetRect031
                        )
                        // note is passed to the Joda DateTime constructor as a UTC instant and
                        // shown as dd.MM.yyyy HH:mm:ss; when note is null the date row is simply
                        // left out.
                        it.note?.let { dateTime ->
                            items += ActInfoItem.State(
                                "act_${it.id}_date",
                                // Дата приходит в UTC
                                DateTime(dateTime, DateTimeZone.UTC).toString(
                                    DateTimeFormat.forPattern("dd.MM.yyyy HH:mm:ss")
                                ),
                                infoStyle = R.style.Regular_100_BaseDark,
                                paddings = DpRectPresets.presetRect073
                            )
                        }
                        // Both dividers use the same id "divider".
                        items += ActDividerItem.State("divider", paddings = DpRectPresets.presetRect073)
                        // Column header row: the order label sits on the left and the sum label
                        // takes the value slot on the right.
                        items += ActInfoItem.State(
                            "act_info_order_title",
                            info = vm.resManager.getString(R.string.order),
                            infoValueStyle = R.style.Regular_100_BaseNormal,
                            infoValue = vm.resManager.getString(R.string.sum),
                            infoStyle = R.style.Regular_100_BaseNormal,
                            paddings = DpRectPresets.presetRect073
                        )

                        // Each act item adds up to three rows in list order: name with total
                        // price, quantity with unit price, and a VAT row. listOfNotNull drops the
                        // VAT row when createNdsState returns null. For index 1 of act 42 the ids
                        // are "act_42_item_1_name" and "act_42_items_1_quantity".
                        items += it.items.flatMapIndexed { index, actItem ->
                            listOfNotNull(
                                ActInfoItem.State(
                                    "act_${it.id}_item_${index}_name",
                                    info = actItem.name,
                                    infoStyle = R.style.Bold_100B_BaseDark,
                                    paddings = DpRectPresets.presetRect031,
                                    infoValueStyle = R.style.Bold_100B_BaseDark,
                                    infoValue = PriceFormatter.formatPriceWithCurrency(
                                        actItem.totalPrice.amount
                                    )
                                ),
                                ActInfoItem.State(
                                    "act_${it.id}_items_${index}_quantity",
                                    vm.resManager.getFormattedString(
                                        R.string.act_items_count_format,
                                        actItem.quantity,
                                        PriceFormatter.formatPriceWithCurrency(actItem.price.amount)
                                    ),
                                    paddings = DpRectPresets.presetRect073,
                                    infoStyle = R.style.Regular_100_BaseDark
                                ),
                                ActInfoMapper.createNdsState(
                                    it.id,
                                    actItem.vat,
                                    actItem.vatAmount,
                                    vm.getSumText(actItem.vat)?.let(String::capitalizeFirst),
                                    rect = DpRectPresets.presetRect073
                                )
                            )
                        }
                        items += ActDividerItem.State("divider", paddings = DpRectPresets.presetRect073)
                        // Grand total uses the act's totalAmount as given, not a sum of the item
                        // rows.
                        items += ActInfoItem.State(
                            "act_${it.id}_info_total",
                            vm.resManager.getString(R.string.act_total),
                            infoStyle = R.style.Bold_150B_BaseDark,
                            infoValue = PriceFormatter.formatPriceWithCurrency(it.totalAmount),
                            infoValueStyle = R.style.Bold_150B_BaseDark,
                            paddings = DpRectPresets.presetRect031
                        )
                        // A rate missing from vatMap becomes zero through orZero; addNonNull
                        // appends only when createNdsState returns a row.
                        items.addNonNull(
                            ActInfoMapper.createNdsState(
                                it.id,
                                VatRate.NDS_20,
                                it.vatMap[VatRate.NDS_20]?.amount.orZero(),
                                "${vm.resManager.getString(R.string.sum)} ${vm.getSumText(VatRate.NDS_20)}",
                                rect = DpRectPresets.presetRect031
                            )
                        )
                        // Same as the 20% row, using the 10% bucket of vatMap.
                        items.addNonNull(
                            ActInfoMapper.createNdsState(
                                it.id,
                                VatRate.NDS_10,
                                it.vatMap[VatRate.NDS_10]?.amount.orZero(),
                                "${vm.resManager.getString(R.string.sum)} ${vm.getSumText(VatRate.NDS_10)}",
                                rect = DpRectPresets.presetRect031
                            )
                        )
                        // Сумма без НДС показывается как НДС 0%
                        items.addNonNull(
                            ActInfoMapper.createNdsState(
                                it.id,
                                VatRate.NDS_0,
                                it.vatMap[VatRate.NONE]?.amount.orZero(),
                                "${vm.resManager.getString(R.string.sum)} ${vm.getSumText(VatRate.NONE)}",
                                rect = DpRectPresets.presetRect031
                            )
                        )
                    } ?: showLoadError()
                    // Runs for a null act as well, so the list is reset to empty instead of
                    // keeping rows from an earlier load.
                    mutableItems.value = items
                    if (act != null) mutableRequestState.value = RequestState.Idle
                }
                .onFailure {
                    // Reports the throwable together with the calling location before switching
                    // the screen to the error state.
                    generalExceptionHandlerDelegate.reportError(it, CallerFinder.findCaller(), false, true)
                    showLoadError()
                }
        }
    }

    private fun showLoadError() {
        // The function reference makes the reload button re-run the whole load with the stored
        // actId.
        mutableRequestState.value = RequestState.Error(reloadClicked = ::loadAct)
    }

}
