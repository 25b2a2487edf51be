/*
 * A vertical linear layout that inflates the VK button layout into itself and shows or hides that
 * button from the state passed to bindState.
 */
package ru.melvilor.dmbonus.personaldataandsettings.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.personaldataandsettings.databinding.SocialVkButtonBinding

internal class SocialVkButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr),
    SocialVkButton.View {

    /**
     * Inflated into this view once, at construction, so bindState only changes the existing
     * button's visibility and state.
     */
    private val binding = SocialVkButtonBinding.inflate(getLayoutInflater(), this)

    private var state: SocialVkButton.State? = null

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT,
        )
        orientation = VERTICAL
    }

    override fun bindState(state: SocialVkButton.State) {
        this.state = state
        with(state) {
            if (vkLoginButton != null) {
                binding.socialBtVk.visibility = View.VISIBLE
                // Binds a copy whose onClick forwards to the original lambda. If the original
                // onClick is null, the copy's click does nothing instead of being null.
                binding.socialBtVk.bindState(vkLoginButton.copy(onClick = { vkLoginButton.onClick?.invoke(it) }))
            } else {
                // GONE rather than INVISIBLE, so a missing button adds no height to the
                // WRAP_CONTENT layout.
                binding.socialBtVk.visibility = View.GONE
            }
        }
    }
}
