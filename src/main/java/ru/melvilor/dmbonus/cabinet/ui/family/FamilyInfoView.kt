/*
 * A compound view that inflates family_info_view and fills it from a FamilyItem.InfoState. It
 * shows a title and an icon, an optional description, optional cancellation and info text buttons,
 * and an optional large button. Each optional part is hidden with GONE when its value is null, so
 * it takes no layout space. Debounced click listeners are attached once in init. Each bindState
 * call replaces the callbacks those listeners invoke, so taps before the first bind do nothing.
 */
package ru.melvilor.dmbonus.cabinet.ui.family

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ext.setTopMargin
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.uikit.button.ButtonItemView

class FamilyInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), FamilyItem.View<FamilyItem.InfoState> {

    private val infoButton: TextView

    private val cancellationButton: TextView

    private val largeButton: ButtonItemView

    private val title: TextView

    private val description: TextView

    private val ico: ImageView

    /**
     * Holds the callback from the most recently bound state. The listener set in init reads it at
     * click time, so a rebind changes what a tap does without registering the listener again.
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
        // Registered only once here. The listener forwards to whatever action field is current
        // when the tap arrives.
        cancellationButton.setOnDebouncedClickListener {
            onCancellationButtonClickAction?.invoke()
        }
        infoButton.setOnDebouncedClickListener {
            onInfoButtonClickAction?.invoke()
        }
    }

    override fun bindState(state: FamilyItem.InfoState) {
        title.text = state.title
        ico.setImageResource(state.ico)
        setTopMargin(state.valueIcoTopMargin, ico)
        // The description is a string resource id, resolved through the context before it is
        // shown.
        if (state.description != null) {
            description.visibility = View.VISIBLE
            description.text = context.getString(state.description)
        } else {
            description.visibility = View.GONE
        }
        val buttonsType = state.buttonsType
        // A null buttonsType hides both text buttons. Otherwise each button is shown only when its
        // own text resource id is non-null, so a state can show one, both or neither.
        if (buttonsType != null) {
            if (buttonsType.buttonCancellationText != null) {
                cancellationButton.visibility = View.VISIBLE
                cancellationButton.text = context.getString(buttonsType.buttonCancellationText)
            } else {
                cancellationButton.visibility = View.GONE
            }
            if (buttonsType.buttonInfoText != null) {
                infoButton.visibility = View.VISIBLE
                infoButton.text = context.getString(buttonsType.buttonInfoText)
            } else {
                infoButton.visibility = View.GONE
            }
        } else {
            cancellationButton.visibility = View.GONE
            infoButton.visibility = View.GONE
        }
        // Inside apply, this is largeButtonState. The large button is given that state before it
        // is made visible.
        state.largeButtonState.apply {
            if (this != null) {
                largeButton.bindState(this)
                largeButton.visibility = View.VISIBLE
            } else {
                largeButton.visibility = View.GONE
            }
        }
        // Both actions are assigned on every bind, so a null in the new state clears the callback
        // left by an earlier state.
        onCancellationButtonClickAction = state.onCancellationButtonClickAction
        onInfoButtonClickAction = state.onInfoButtonClickAction
    }

}
