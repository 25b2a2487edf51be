/*
 * Shows a dialog where the user picks one box with a number picker and returns the choice through
 * the injected exchanger. onCreate reads the goods from the exchanger and reads the target key,
 * code and box list from the arguments. The select button stores a Result with the chosen box
 * under that key. onDismiss stores a Result with a null box when nothing was sent, so the goods
 * come back either way, provided goods were found.
 */
package ru.melvilor.dmbonus.presentation.boxselection

import ru.melvilor.dmbonus.analytics.Analytics
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import ru.melvilor.dmbonus.exchanger.Exchanger
import javax.inject.Inject
import kotlin.math.max
import ru.melvilor.dmbonus.model.goods.Box
import ru.melvilor.dmbonus.model.goods.Goods
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.ext.onClick

class BoxSelectionFragment : Hilt_BoxSelectionFragment() {

    /**
     * The box is null when the dialog closes without a choice, and goods is passed back as it was
     * read.
     */
    data class Result(
        val box : Box? = null,
        val laterCode : Int = 0,
        val goods : Goods
    )

    private var goods: Goods? = null
    private var laterCode : Int = 0
    private var boxes: ArrayList<Box>? = null
    /**
     * The exchanger key that results are put under; it is an empty string when the argument is
     * missing.
     */
    private lateinit var forId: String

    @Inject lateinit var exchanger: Exchanger

    private lateinit var numberPicker: NumberPicker
    /**
     * The select button sets this before dismiss(), so the later onDismiss does not replace the
     * chosen result with an empty one.
     */
    private var withData: Boolean = false

    override fun getLayoutId(): Int? = R.layout.box_selection_view

    override fun getScreenName(): Analytics.ScreenName = Analytics.ScreenName.BoxSelection

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        goods = exchanger.get("BOXES_STATE_KEY_GOODS") as Goods?
        forId = arguments?.getString("FOR_ID_STATE_KEY", "") ?: ""
        laterCode = arguments?.getInt("LATER_CODE_STATE_KEY", 0) ?: 0
        boxes = arguments?.getParcelableArrayList<Box>("BOXES_STATE_KEY")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState).apply {
            numberPicker = findViewById(R.id.box_selection_button_picker)
            title.text = this@BoxSelectionFragment.context?.getString(ru.melvilor.dmbonus.ui.R.string.choose_box)
            bottomButton.text = this@BoxSelectionFragment.context?.getString(R.string.select)
            bottomButton.onClick {
                boxes?.let { boxes ->
                    val box = boxes.get(numberPicker.value)
                    box.isSelected = true
                    goods?.let { goods ->
                        exchanger.put(forId, Result(box, laterCode, goods))
                    }
                }
                withData = true
                dismiss()
            }
            boxes?.let { boxes ->
                val titles = boxes.map { it.title }.toTypedArray()
                numberPicker.apply {
                    wrapSelectorWheel = true
                    minValue = 0
                    maxValue = titles.size - 1
                    displayedValues = titles
                    // indexOfFirst returns -1 when no box is selected, and max clamps that to 0.
                    // If B is selected in A, B, C, the picker starts at 1; if none is selected, it
                    // starts at 0.
                    val selectedPosition = max(boxes.indexOfFirst { it.isSelected }, 0)
                    value = selectedPosition
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This path only stores a result when goods is not null.
        if (!withData) {
            goods?.let { goods ->
                exchanger.put(forId, Result(null, laterCode, goods))
            }
        }

    }

}
