/*
 * Shows a picker of size names in a bottom sheet and sends the chosen product back through the
 * shared exchanger, under a key the caller passes in. onCreate reads the key, codes and option
 * lists from the arguments and the exchanger. onCreateView fills the picker from sizeVariants when
 * that list is non-null, else from goodsList, and onButtonClick maps the picker index back to that
 * same list. The select button sends the chosen size. If no size was sent, onDismiss sends a
 * fallback that carries only laterCode and analyticsId.
 */
package ru.melvilor.dmbonus.legacy.presentation.sizeselection

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.basepresentation.bottomsheet.BottomSheetButtonState
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.model.cart.SizeVariantModel
import ru.melvilor.dmbonus.model.sizeselection.SizeSelectionResult
import ru.melvilor.dmbonus.zoo.R

class OldSizeSelectionFragment : BaseSizeSelectionFragment() {

    /**
     * Must be assigned before onCreate runs, because onCreate reads the option lists from it.
     */
    lateinit var exchanger: Exchanger

    private lateinit var numberPicker: NumberPicker
    private var sizeVariants: ArrayList<SizeVariantModel>? = null
    private var goodsList: ArrayList<Goods>? = null
    private lateinit var forId: String
    private var goods: Goods? = null
    private var analyticsData: GoodsDelegateAnalyticsData? = null
    private var analyticsId: String = ""
    private var laterCode: Int = 0
    /**
     * Starts false, so closing the sheet without a selection still produces the fallback in
     * onDismiss.
     */
    private var resultSent = false

    override fun getScreenName(): Analytics.ScreenName = Analytics.ScreenName.SizeSelection

    override fun getLayoutId(): Int = R.layout.old_size_selection_view

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments or keys become empty strings or zero rather than null, so the lateinit
        // forId is always set before onButtonClick or onDismiss read it.
        forId = arguments?.getString("FOR_ID_STATE_KEY", "") ?: ""
        laterCode = arguments?.getInt("LATER_CODE_STATE_KEY", 0) ?: 0
        analyticsId = arguments?.getString("ANALYTICS_ID_KEY", "") ?: ""
        // These casts check only that the value is an ArrayList, a Goods or null; element types
        // are not checked, hence the unchecked-cast suppression.
        sizeVariants = exchanger.get("SIZES_STATE_KEY") as ArrayList<SizeVariantModel>?
        goodsList = exchanger.get("SIZES_GOODS_KEY") as ArrayList<Goods>?
        goods = exchanger.get("GOODS_KEY") as Goods?

        analyticsData = arguments?.run {
            // API 33 added the typed getParcelable overload; older versions use the untyped one
            // with a safe cast, so a value of another type yields null.
            val value = if (Build.VERSION.SDK_INT >= 33) {
                getParcelable("GOODS_DELEGATE_ANALYTICS_DATA", GoodsDelegateAnalyticsData::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelable("GOODS_DELEGATE_ANALYTICS_DATA") as? GoodsDelegateAnalyticsData
            }
            value
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        numberPicker = view.findViewById(R.id.size_selection_button_picker)
        title.text = context?.getString(R.string.choose_size)

        updateButtonState(
            BottomSheetButtonState.Shown(
                requireContext().getString(R.string.select),
                true,
                ::onButtonClick
            )
        )
        // A non-null sizeVariants wins even when empty. In that case the picker stays unfilled and
        // goodsList is ignored, so pressing select finds no element at index 0 and the fallback is
        // sent.
        val sizes = sizeVariants
        if (sizes != null) {
            if (sizes.isNotEmpty()) {
                val titles = sizes.map { it.title }.toTypedArray()
                with(numberPicker) {
                    wrapSelectorWheel = true
                    minValue = 0
                    // For three titles, maxValue is 2, so picker values 0..2 match list indexes
                    // one to one.
                    maxValue = Math.max(titles.size - 1, 0)
                    displayedValues = titles
                    value = 0
                }
            }
        } else {
            val goodsItems = goodsList
            if (goodsItems != null && goodsItems.isNotEmpty()) {
                val titles = goodsItems.map { it.title }.toTypedArray()
                with(numberPicker) {
                    wrapSelectorWheel = true
                    minValue = 0
                    maxValue = Math.max(titles.size - 1, 0)
                    displayedValues = titles
                    value = 0
                }
            }
        }

        return view
    }

    private fun onButtonClick() {
        // The picker's value indexes the list it was filled from: sizeVariants when given, else
        // goodsList.
        val position = numberPicker.value
        val sizes = sizeVariants
        val result = if (sizes != null) {
            sizes.getOrNull(position)?.let { SizeSelectionResult(it.productId, it.code, laterCode, analyticsId) }
        } else {
            goodsList?.getOrNull(position)?.let { SizeSelectionResult(ProductUniqueId(it.id, it.skuId ?: ""), it.code, laterCode, analyticsId) }
        }
        // A null result, from an index outside the list or from having no list at all, skips the
        // put, so onDismiss sends the fallback instead.
        if (result != null) {
            exchanger.put(forId, result to analyticsData)
            // Set before dismiss(), so onDismiss does not publish the fallback over the chosen size.
            resultSent = true
        }
        dismiss()
    }

    /**
     * Runs on every dismissal, including the one that onButtonClick starts with dismiss().
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The fallback leaves the product fields at SizeSelectionResult's defaults and keeps only
        // laterCode and analyticsId.
        if (!resultSent) {
            exchanger.put(
                forId,
                SizeSelectionResult(
                    laterCode = laterCode,
                    analyticsId = analyticsId
                ) to analyticsData
            )
        }
    }
}
