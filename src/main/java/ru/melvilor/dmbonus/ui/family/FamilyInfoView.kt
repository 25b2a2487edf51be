/*
 * Shows the info variant of a family card: a title, an icon with a top margin taken from the
 * state, an optional description, an optional pair of text buttons and an optional large button.
 * The two text-button listeners are attached once in init and forward to nullable action fields.
 * bindState replaces those fields, so a rebind changes what a tap does without registering the
 * listeners again. Each optional part is shown when its value is present and set to GONE
 * otherwise.
 */
package ru.melvilor.dmbonus.ui.family

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ext.setOnClick
import ru.melvilor.dmbonus.ext.setTopMargin
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.uikit.button.ButtonItemView

class FamilyInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle), FamilyItem.View<FamilyItem.InfoState> {

    private val infoButton: TextView
    private val cancellationButton: TextView
    private val largeButton: ButtonItemView
    private val title: TextView
    private val description: TextView
    private val ico: ImageView

    /**
     * These stay null until bindState runs, so taps before the first bind do nothing.
     */
    private var onCancellationButtonClickAction: (() -> Unit)? = null
    private var onInfoButtonClickAction: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.family_info_view, this, true).run {
            infoButton = findViewById(R.id.family_info_button)
            cancellationButton = findViewById(R.id.family_info_cancellation_button)
            largeButton = findViewById(R.id.family_info_large_button)
            title = findViewById(R.id.family_info_title)
            description = findViewById(R.id.family_info_description)
            ico = findViewById(R.id.family_info_ico)
        }
        cancellationButton.setOnClick { onCancellationButtonClickAction?.invoke() }
        infoButton.setOnClick { onInfoButtonClickAction?.invoke() }
    }

    override fun bindState(state: FamilyItem.InfoState) {
        title.setText(state.title)
        ico.setImageResource(state.ico)
        ico.setTopMargin(state.valueIcoTopMargin)
        // Description and button texts are string resource ids, resolved through the view's
        // context.
        state.description?.let {
            description.visibility = VISIBLE
            description.text = context.getString(it)
        } ?: run { description.visibility = GONE }
        // A null buttonsType hides both text buttons. Otherwise each button is shown only if its
        // own text is set; for example, only buttonInfoText gives a lone info button.
        state.buttonsType?.apply {
            buttonCancellationText?.let {
                cancellationButton.visibility = VISIBLE
                cancellationButton.text = context.getString(it)
            } ?: run {
                cancellationButton.visibility = GONE
            }
            buttonInfoText?.let {
                infoButton.visibility = VISIBLE
                infoButton.text = context.getString(it)
            } ?: run {
                infoButton.visibility = GONE
            }
        } ?: run {
            cancellationButton.visibility = GONE
            infoButton.visibility = GONE
        }
        // A missing large-button state only hides the button and leaves its earlier binding in
        // place.
        state.largeButtonState?.let {
            largeButton.bindState(it)
            largeButton.visibility = VISIBLE
        } ?: run {
            largeButton.visibility = GONE
        }
        // Either action may be null, in which case a tap on the matching button does nothing.
        onCancellationButtonClickAction = state.onCancellationButtonClickAction
        onInfoButtonClickAction = state.onInfoButtonClickAction
    }
}
