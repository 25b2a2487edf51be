package spay.payment

import android.view.View
import ru.melvilor.dmbonus.catalog.ui.onboarding.OnboardingTooltip

// Shared click listener: kind 0 serves the SDK screen button, any other kind the onboarding tooltip
class TooltipClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Kind 0 requires target to be an SdkScreenFragment; any other type makes the cast
                // throw.
                val fragment: BaseSdkFragment = target as SdkScreenFragment
                (fragment.viewModel as SdkScreenViewModel).handleEvent(ButtonClickEvent)
            }
            else -> OnboardingTooltip.handleClick(target as OnboardingTooltip, view)
        }
    }
}
