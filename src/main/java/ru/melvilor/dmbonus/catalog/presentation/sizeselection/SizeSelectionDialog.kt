/*
 * Bottom-sheet dialog that lets the user pick one size from a list with a NumberPicker and passes
 * the choice back through a DataMediator under requestId. onCreate reads the request id, the later
 * code and the analytics values from the arguments, and it takes the size list from the exchanger.
 * onCreateView fills the picker, and the button click publishes the chosen product id and then
 * dismisses. onDismiss publishes a result without a product id when the click has not already sent
 * one.
 */
package ru.melvilor.dmbonus.catalog.presentation.sizeselection

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.core.os.BundleCompat
import javax.inject.Inject
import kotlin.math.max
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.basepresentation.bottomsheet.LegacyBottomSheetDialog
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.model.cart.SizeVariantModel
import ru.melvilor.dmbonus.model.sizeselection.SizeSelectionResult
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.zoo.R

class SizeSelectionDialog : SizeSelectionBottomSheetBase() {

    override val screenName: Analytics.ScreenName get() = Analytics.ScreenName.SizeSelection

    override val extraLayoutRes: Int
        get() = R.layout.old_size_selection_view

    @Inject
    lateinit var exchanger: DataMediator

    private var requestId: String = ""
    private var laterCode: Int = 0
    private var analyticsData: GoodsDelegateAnalyticsData? = null
    private var analyticsId: String = ""
    private var sizes: ArrayList<SizeVariantModel>? = null
    private var sizePicker: NumberPicker? = null
    /**
     * This is set by the button click so that onDismiss skips its fallback result.
     */
    private var resultSent: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestId = arguments?.getString("FOR_ID_STATE_KEY", "") ?: ""
        laterCode = arguments?.getInt("LATER_CODE_STATE_KEY", 0).orZeroInt()
        analyticsId = arguments?.getString("ANALYTICS_ID_KEY", "") ?: ""
        // The sizes arrive through the exchanger rather than the arguments; a null value leaves
        // the picker unconfigured.
        sizes = exchanger.consumeValue("SIZES_STATE_KEY") as ArrayList<SizeVariantModel>?
        analyticsData = arguments?.let {
            BundleCompat.getParcelable(it, "GOODS_DELEGATE_ANALYTICS_DATA", GoodsDelegateAnalyticsData::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        sizePicker = view.findViewById(R.id.size_selection_button_picker)
        titleView?.text = context?.getString(R.string.choose_size)
        val buttonText = requireContext().getString(R.string.select)
        // The button is labelled with the select string, and clicks go to onButtonClick.
        bindButtonState(LegacyBottomSheetDialog.ButtonState(buttonText, ::onButtonClick))
        sizes?.let { sizeList ->
            if (sizeList.isNotEmpty()) {
                // Null titles become empty strings, so there is one displayed entry per size and
                // picker index i matches sizeList[i].
                val sz: Array<String> = sizeList.map { it.title.orEmpty() }.toTypedArray()
                sizePicker?.wrapSelectorWheel = true
                sizePicker?.minValue = 0
                // The list is non-empty here, so three sizes give the range 0..2.
                sizePicker?.maxValue = max(sz.size - 1, 0)
                sizePicker?.displayedValues = sz
                sizePicker?.value = 0
            }
        }
        return view
    }

    private fun onButtonClick(sender: ButtonItem.State) {
        sizes?.let { sizeList ->
            if (sizeList.isNotEmpty()) {
                // The picker value is an index into sizeList; if the picker is null, the index
                // defaults to 0, which is the first size.
                sizePicker?.value.orZeroInt().let { pos ->
                    if (pos < sizeList.count()) {
                        val sel: SizeVariantModel = sizeList[pos]
                        // The result is published as a Pair of SizeSelectionResult and the
                        // analytics data, keyed by requestId, so the requester can match it.
                        exchanger.setValueForKey(
                            SizeSelectionResult(
                                selectedProductId = sel.productId,
                                laterCode = laterCode,
                                analyticsId = analyticsId
                            ) to analyticsData,
                            requestId
                        )
                    }
                }
            }
        }
        // This is set before dismiss() so that the following onDismiss does not publish a second
        // result.
        resultSent = true
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!resultSent) {
            // This is the result for closing without pressing the button: it carries the later
            // code and analytics but no selectedProductId.
            exchanger.setValueForKey(
                SizeSelectionResult(
                    laterCode = laterCode,
                    analyticsId = analyticsId
                ) to analyticsData,
                requestId
            )
        }
    }
}
