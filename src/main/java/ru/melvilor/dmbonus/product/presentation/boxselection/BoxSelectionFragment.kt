/*
 * Bottom sheet that shows boxes in a NumberPicker and reports either the pick or a cancellation
 * through DataMediator. onCreate takes the product from the mediator, and the key, quantity, boxes
 * and analytics data from the arguments. onCreateView fills the picker and binds the select
 * button. The confirmed flag decides what onDismiss does: after a confirmed pick the result has
 * already been sent, otherwise a null box is sent so the caller still gets an answer.
 */
package ru.melvilor.dmbonus.product.presentation.boxselection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.DialogInterface
import android.widget.NumberPicker
import androidx.core.os.BundleCompat
import javax.inject.Inject
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.basepresentation.bottomsheet.LegacyBottomSheetDialog
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.model.boxselection.BoxSelectionResult
import ru.melvilor.dmbonus.product.core.nav.model.BoxSelectionArgs
import ru.melvilor.dmbonus.zoo.R

class BoxSelectionFragment : BoxSelectionHiltFragment() {

    @Inject
    lateinit var exchanger: DataMediator
    private var resultKey: String = ""
    private var boxes: List<BoxSelectionArgs.Box>? = null

    private var productId: ProductUniqueId? = null
    private var goods: Goods? = null
    private var quantity: Int = 0
    private var picker: NumberPicker? = null
    private var analyticsData: GoodsDelegateAnalyticsData? = null
    /**
     * Set by the select button before dismiss, so onDismiss does not follow the real result with a
     * null one.
     */
    private var confirmed = false

    override val screenName: Analytics.ScreenName get() =
        Analytics.ScreenName.BoxSelection

    override val extraLayoutRes get(): Int = R.layout.box_selection_view

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val product = exchanger.consumeValue<BoxSelectionArgs.Product2>(
            "BOXES_STATE_KEY_PRODUCT"
        )
        // goods stays null, so sendResult publishes only when the consumed product carried a
        // productId.
        goods = null
        productId = product?.productId
        val args = arguments?.let {
            BundleCompat.getParcelable(it, "KEY_ARGS", BoxSelectionArgs::class.java)
        } ?: BoxSelectionArgs()
        resultKey = args.forId
        quantity = args.laterCode
        boxes = args.boxes
        analyticsData = args.goodsDelegateAnalyticsData
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        picker = view.findViewById(R.id.box_selection_button_picker)

        titleView?.text = context?.getString(R.string.choose_box)
        bindButtonState(
            LegacyBottomSheetDialog.ButtonState(requireContext().getString(R.string.select)) {
                boxes?.let { boxes ->
                    // The picker's position is the index of the chosen box
                    val index = picker?.value.orZeroInt()
                    val box = boxes[index]
                    sendResult(BoxSelectionResult.Box(box.gid, box.count))
                }
                // Set even when boxes is null, in which case the sheet closes without publishing
                // anything.
                confirmed = true
                dismiss()
            }
        )

        boxes?.let { boxes ->
            val values = boxes.map { it.title }.toTypedArray()
            picker?.let {
                it.setWrapSelectorWheel(true)
                it.minValue = 0
                // Indices run from 0 to size - 1, matching the box list; for example, three boxes
                // give values 0, 1 and 2, shown by their titles.
                it.maxValue = values.size - 1
                it.displayedValues = values
            }
        }
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Any dismissal not preceded by the select button reports a null box with the same
        // quantity and product.
        if (!confirmed) sendResult(null)
    }

    private fun sendResult(box: BoxSelectionResult.Box?) {
        // Nothing is published without a product to attach the result to.
        if (goods == null && productId == null) return
        val state = BoxSelectionResult(
            box,
            quantity,
            BoxSelectionResult.Product(goods, productId),
        )
        // The result is paired with the analytics data and stored under the key taken from
        // args.forId.
        exchanger.setValueForKey(state to analyticsData, resultKey)
    }
}
