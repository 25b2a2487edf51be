/*
 * Shows the VK social-auth button and runs an auth flow tied to the bound state. Each bind shows
 * or hides the button by whether b is non-null. It then cancels any running job and launches
 * runAuthFlow for the new state in the main-thread scope. Detaching from the window cancels that
 * job.
 */
package ru.melvilor.dmbonus.cabinetauth.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.cabinetauth.databinding.SocialAuthItemViewBinding
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.zoo.R

class SocialAuthVkItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding: SocialAuthItemViewBinding

    private var job: Job? = null

    private var state: SocialAuthVkItem.State? = null

    /**
     * Coroutines launched here start on the main thread.
     */
    val scope = CoroutineScope(Dispatchers.Main)

    init {
        layoutInflater.inflate(R.layout.social_auth_item_view, this)
        binding = SocialAuthItemViewBinding.bind(this)
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        orientation = VERTICAL
    }

    fun bind(newState: SocialAuthVkItem.State) {
        this.state = newState

        newState.b?.let {
            binding.authOfferBtnVk.visibility = View.VISIBLE
            binding.authOfferBtnVk.bindState(it)
        } ?: run { binding.authOfferBtnVk.visibility = View.GONE }

        // Cancelling first keeps at most one flow per view, so rebinding replaces the running flow
        // instead of stacking a second one.
        job?.cancel()
        state?.apply {
            // this@apply is the just-stored state, passed along with the view itself.
            job = scope.launch { runAuthFlow(this@apply, this@SocialAuthVkItemView) }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the flow when the view leaves the window. The scope itself is not cancelled, so a
        // later bind can still launch a new job.
        job?.cancel()
    }
}
