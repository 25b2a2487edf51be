/*
 * Inflates a pet button layout into this frame, gathers its four child views into a binding by
 * hand, and shows a bound State's image and label. The click action on the inner container reads
 * whichever State was bound last. So bindState must run before a tap does anything, and until then
 * a tap is ignored.
 */
package ru.melvilor.dmbonus.mainpage.ui.button_pets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.mainpage.databinding.ButtonPetsBinding
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.zoo.R

class ButtonIconsPetItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr),
    ButtonIconsPetItem.View {

    /**
     * Built in init from views found by ID, so it is ready before any bindState call.
     */
    private val binding: ButtonPetsBinding

    /**
     * Null until the first bindState; the click handler reads it at tap time instead of capturing
     * it.
     */
    private var state: ButtonIconsPetItem.State? = null

    init {
        // Attaches the layout to this frame itself, so the ID lookups below search this view's own
        // children.
        getLayoutInflater().inflate(R.layout.button_icons_pet_item_view, this)

        // A view missing from the inflated layout fails with its resource name
        val petButtonContainer = ViewBindings.findChildViewById<LinearLayout>(this, R.id.pet_button_container)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.pet_button_container))
        val petButtonIconBg = ViewBindings.findChildViewById<FrameLayout>(this, R.id.pet_button_icon_bg)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.pet_button_icon_bg))
        val petButtonIconPets = ViewBindings.findChildViewById<ImageView>(this, R.id.pet_button_icon_pets)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.pet_button_icon_pets))
        val petButtonIconPetsText = ViewBindings.findChildViewById<DmTextView>(this, R.id.pet_button_icon_pets_text)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.pet_button_icon_pets_text))

        // This frame is passed as the binding root, followed by the four children in the order the
        // binding expects.
        binding = ButtonPetsBinding(
            this,
            petButtonContainer,
            petButtonIconBg,
            petButtonIconPets,
            petButtonIconPetsText
        )

        // Wrap-content default; a parent that assigns its own layout params replaces these.
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )

        // The container is the tap target, and the lambda looks up state lazily so rebinding
        // changes what a tap does.
        setClickAction(petButtonContainer) { state?.onClick?.invoke() }
    }

    override fun bindState(state: ButtonIconsPetItem.State) {
        // Stored before drawing so a later tap invokes this state's onClick.
        this.state = state
        with(binding) {
            icon.load(state.imageState)
            title.text = state.text
        }
    }

    companion object {
        /** The tap on [clicked] that the item's click action handles: runs the bound onClick. */
        @JvmStatic
        fun onViewClicked(view: ButtonIconsPetItemView, clicked: android.view.View) = view.state?.onClick?.invoke()
    }
}
