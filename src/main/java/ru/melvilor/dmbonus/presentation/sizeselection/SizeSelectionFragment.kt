/*
 * Shows a number picker of size titles and reports the user's choice back through the exchanger
 * under the key passed as FOR_ID_STATE_KEY. onCreate reads the key and the later code from
 * arguments, and the size list and base goods from the exchanger. onCreateView fills the picker
 * and wires the select button to post a Result. onDismiss posts a fallback Result with no size
 * unless the button already handled it, so the receiver gets an answer however the dialog closes.
 */
package ru.melvilor.dmbonus.presentation.sizeselection

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.model.goods.Goods
import ru.melvilor.dmbonus.utils.ViewUtils
import ru.melvilor.dmbonus.analytics.Analytics

class SizeSelectionFragment : Hilt_SizeSelectionFragment() {
    lateinit var exchanger: Exchanger

    /**
     * Set by the select button so onDismiss skips posting a second, empty Result.
     */
    private var withData = false
    private var goods: Goods? = null
    private lateinit var forId: String
    /**
     * Copied unchanged into every Result so the receiver can tell which action started this
     * selection.
     */
    private var laterCode: Int = 0
    private var sizes: ArrayList<Goods>? = null

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.SizeSelection

    private lateinit var numberPicker: NumberPicker

    override val layoutId: Int?
        get() = ru.melvilor.dmbonus.zoo.R.layout.size_selection_view

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument leaves forId as an empty string rather than leaving the lateinit
        // unset.
        forId = arguments?.getString("FOR_ID_STATE_KEY", "") ?: ""
        laterCode = arguments?.getInt("LATER_CODE_STATE_KEY", 0) ?: 0
        // Nullable cast: a null stays null, but a stored value of another type throws
        // ClassCastException here.
        sizes = exchanger.getData("SIZES_STATE_KEY") as ArrayList<Goods>?
        goods = exchanger.getData("SIZES_GOODS_KEY") as Goods?
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val o = super.onCreateView(inflater, container, savedInstanceState)
        numberPicker = o.findViewById(ru.melvilor.dmbonus.zoo.R.id.size_selection_button_picker)
        title.text = context?.getString(ru.melvilor.dmbonus.ui.R.string.choose_size)
        bottomButton.text = context?.getString(ru.melvilor.dmbonus.zoo.R.string.select)
        ViewUtils.setClickListener(bottomButton) {
            sizes?.let {
                // The picker value is used directly as an index into sizes; with three sizes the
                // values run 0..2, so value 2 picks the third entry.
                if (it.isNotEmpty() && numberPicker.value < it.size) {
                    exchanger.putData(
                        forId,
                        Result(
                            goods = goods,
                            sizeGoods = it[numberPicker.value],
                            laterCode = laterCode
                        )
                    )
                }
            }
            // Set before dismiss() so onDismiss, triggered by it, sees the flag.
            withData = true
            dismiss()
        }

        sizes?.let {
            if (it.isNotEmpty()) {
                val titles = it.map { size -> size.title }.toTypedArray<String>()
                numberPicker.wrapSelectorWheel = true
                numberPicker.minValue = 0
                // With titles non-empty this equals titles.size - 1, so four titles give the range
                // 0..3.
                numberPicker.maxValue = maxOf(titles.size - 1, 0)
                // The displayed array has exactly maxValue - minValue + 1 entries, matching the
                // range set above.
                numberPicker.displayedValues = titles
                numberPicker.value = 0
            }
        }
        return o
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Covers closing without the button, posting goods and laterCode with a null sizeGoods.
        if (!withData) {
            exchanger.putData(forId, Result(goods, null, laterCode))
        }
    }

    data class Result(val goods: Goods? = null, val sizeGoods: Goods? = null, val laterCode: Int = 0)
}
