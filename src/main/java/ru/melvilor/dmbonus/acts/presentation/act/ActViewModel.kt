/*
 * Loads a single act by id from the repository and turns it into a flat list of display rows for a
 * screen: a numbered title, an optional date, a column header, name, quantity and VAT rows for
 * each item, a total and VAT totals. start reads the act and order ids from the arguments, sets a
 * back-and-title toolbar, then calls loadAct. loadAct publishes Progress and fetches the act in
 * viewModelScope. On success it stores the act, replaces items and returns the state to Idle. A
 * missing id or a failed request publishes an Error whose retry reruns loadAct, and screens
 * observe the read-only flows while only this class writes the mutable ones.
 */
package ru.melvilor.dmbonus.acts.presentation.act

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import ru.melvilor.dmbonus.acts.presentation.mapper.ActMapper
import ru.melvilor.dmbonus.acts.ui.divider.ActDividerItem
import ru.melvilor.dmbonus.acts.ui.info.ActInfoItem
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.domain.acts.model.Act
import ru.melvilor.dmbonus.domain.acts.model.VatRate
import ru.melvilor.dmbonus.domain.acts.repository.ActsRepository
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.ext.addNotNull
import ru.melvilor.dmbonus.ext.toDecimal
import ru.melvilor.dmbonus.ext.formatLabel
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class ActViewModel(
    val nav: Navigator,
    val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    val repository: ActsRepository,
    val resManager: ResourceManager,
    val actMapper: ActMapper,
) : BaseViewModel() {

    /**
     * Must be set, normally by start, before loadAct runs; a null id makes loadAct publish the
     * error state instead of loading.
     */
    var actId: String? = null
    /**
     * Holds the last successfully loaded act; it is replaced on each success and left as it was
     * when a load fails.
     */
    var act: Act? = null

    /**
     * Stays null until start builds the toolbar from the order id.
     */
    val toolbarState = MutableStateFlow<DmToolbar.ToolbarState?>(null)
    val toolbarStateFlow = toolbarState.asStateFlow()

    val actState = MutableStateFlow<RequestState>(RequestState.Idle)
    val actStateFlow = actState.asStateFlow()

    /**
     * Mixed row list of ActInfoItem.State and ActDividerItem.State values; each successful load
     * replaces the whole list rather than appending to it.
     */
    val items = MutableStateFlow<List<Any>>(emptyList())
    val itemsFlow = items.asStateFlow()

    /**
     * The error state carries a retry lambda, so a retry from the UI reruns the whole load with
     * whatever actId holds at that moment.
     */
    fun showLoadError() {
        actState.value = RequestState.Error {
            loadAct()
        }
    }

    fun loadAct() {
        // The early return leaves items untouched, so rows from an earlier load stay in the list
        // while the error state is shown.
        val actId = actId ?: kotlin.run {
            showLoadError()
            return
        }
        actState.value = RequestState.Progress()
        viewModelScope.launch {
            // Wrapping the call in a Result splits the work: any thrown error is first reported to
            // the exception handler, and then onFailure below switches the screen to the error
            // state.
            val result = try {
                actState.value = RequestState.Progress()
                Result.success(repository.getAct(actId))
            } catch (e: Throwable) {
                generalExceptionHandlerDelegate.handleException(e, ErrorAnalyticsUtils.getErrorPlace(), false, true)
                Result.failure(e)
            }
            result.onSuccess { loadedAct ->
                act = loadedAct
                val itemsList = mutableListOf<Any>()

                act?.let { currentAct ->
                    val rows = ArrayList<Any>()
                    // Row ids join the act id with a fixed suffix so each row keeps a stable key
                    // across reloads; act 42 gives "act_42_info_title".
                    rows.add(
                        ActInfoItem.State(
                            id = "act_${currentAct.id}_info_title",
                            title = actMapper.resManager.getString(
                                R.string.act_info_title,
                                actMapper.numberFormatter.format(currentAct.number)
                            ),
                            padding = Dimens2.headerPadding,
                        )
                    )
                    // The date row appears only when the act has a date, because addNotNull drops
                    // the null. The date is rendered in UTC rather than the device zone, as
                    // day.month.year with 24-hour time.
                    rows.addNotNull(
                        currentAct.date?.let { date ->
                            ActInfoItem.State(
                                id = "act_${currentAct.id}_date",
                                title = DateTime(date, DateTimeZone.UTC)
                                    .toString(DateTimeFormat.forPattern("dd.MM.yyyy HH:mm:ss")),
                                titleStyle = R.style.Regular_100_Black,
                                padding = Dimens2.rowPadding,
                            )
                        }
                    )
                    rows.add(ActDividerItem.State())
                    // The column header pairs the order label with the sum label in the same gray
                    // style, and unlike the other rows its id does not include the act id.
                    rows.add(
                        ActInfoItem.State(
                            "act_info_order_title",
                            actMapper.resManager.getString(R.string.order),
                            R.style.Regular_100_GrayDark,
                            actMapper.resManager.getString(R.string.sum),
                            R.style.Regular_100_GrayDark,
                            Dimens2.rowPadding,
                        )
                    )

                    // Each item yields two or three rows: its name with the line sum, its quantity
                    // with the unit price, and a VAT row only when createVatItem returns one. Ids
                    // use the item index, so item 0 of act 42 gets "act_42_item_0_name".
                    val itemRows = ArrayList<Any>()
                    for ((index, item) in currentAct.items.withIndex()) {
                        itemRows.add(
                            ActInfoItem.State(
                                "act_${currentAct.id}_item_${index}_name",
                                item.name,
                                R.style.Bold_100B_Black,
                                PriceFormatter.formatPrice(item.sum.value),
                                R.style.Bold_100B_Black,
                                Dimens2.headerPadding,
                            )
                        )
                        itemRows.add(
                            ActInfoItem.State(
                                id = "act_${currentAct.id}_items_${index}_quantity",
                                title = actMapper.resManager.getString(
                                    R.string.act_items_count_format,
                                    item.quantity,
                                    PriceFormatter.formatPrice(item.price.value)
                                ),
                                titleStyle = R.style.Regular_100_Black,
                                padding = Dimens2.rowPadding,
                            )
                        )
                        // The safe call skips formatLabel when vatRateLabel gives no label for the
                        // rate, and a null label is then passed on to createVatItem.
                        val vatLabel = actMapper.vatRateLabel(item.vatRate)?.formatLabel()
                        itemRows.addNotNull(
                            ActMapper.createVatItem(currentAct.id, item.vatRate, item.vatSum, vatLabel, Dimens2.rowPadding)
                        )
                    }
                    rows.addAll(itemRows)

                    rows.add(ActDividerItem.State())
                    // The total row uses the act's own total field rather than a sum of the item
                    // rows, in a larger bold style than the item names.
                    rows.add(
                        ActInfoItem.State(
                            "act_${currentAct.id}_info_total",
                            actMapper.resManager.getString(R.string.act_total),
                            R.style.Bold_150B_Black,
                            PriceFormatter.formatPrice(currentAct.total),
                            R.style.Bold_150B_Black,
                            Dimens2.headerPadding,
                        )
                    )

                    // VAT totals; sums without VAT are shown under the zero rate
                    val vatRows = ArrayList<Any>()
                    // The vatSums lookup is nullable for rates the act does not contain. toDecimal
                    // converts the looked-up value, and addNotNull keeps a row only when
                    // createVatItem returns one, in the order 20, 10, then the zero rate.
                    vatRows.addNotNull(
                        ActMapper.createVatItem(
                            currentAct.id,
                            VatRate.NDS_20,
                            currentAct.vatSums[VatRate.NDS_20].toDecimal(),
                            "${actMapper.resManager.getString(R.string.sum)} ${actMapper.vatRateLabel(VatRate.NDS_20)}",
                            Dimens2.headerPadding
                        )
                    )
                    vatRows.addNotNull(
                        ActMapper.createVatItem(
                            currentAct.id,
                            VatRate.NDS_10,
                            currentAct.vatSums[VatRate.NDS_10].toDecimal(),
                            "${actMapper.resManager.getString(R.string.sum)} ${actMapper.vatRateLabel(VatRate.NDS_10)}",
                            Dimens2.headerPadding
                        )
                    )
                    vatRows.addNotNull(
                        ActMapper.createVatItem(
                            currentAct.id,
                            VatRate.NDS_0,
                            currentAct.vatSums[VatRate.NONE].toDecimal(),
                            "${actMapper.resManager.getString(R.string.sum)} ${actMapper.vatRateLabel(VatRate.NONE)}",
                            Dimens2.headerPadding
                        )
                    )
                    rows.addAll(vatRows)

                    itemsList.addAll(rows)
                } ?: kotlin.run {
                    showLoadError()
                }
                // The list is published in one assignment, so observers see either the previous
                // rows or the complete new set, never a partly built one.
                items.value = itemsList
                actState.value = RequestState.Idle
            }.onFailure {
                showLoadError()
            }
        }
    }

    /**
     * Sets actId before calling loadAct, so the load reads the id from these arguments. The
     * toolbar's back action pops the navigator, and its title formats the order id into the
     * order_number string.
     */
    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        // A missing argument leaves actId null, and loadAct then shows the error state with a
        // retry.
        actId = arguments.getString("ARG_ACT_ID")
        val orderId = arguments.getString("ARG_ORDER_ID")
        toolbarState.value = DmToolbar.asBackAndTitleCenter(nav::pop, resManager.getString(
            R.string.order_number,
            orderId
        ))
        loadAct()
    }
}
