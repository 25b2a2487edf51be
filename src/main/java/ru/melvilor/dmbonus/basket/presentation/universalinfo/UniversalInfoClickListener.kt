/*
 * Serves as the click listener of the universal info sheet, in one of two modes fixed by the
 * public constructor used. In fragment mode, it reveals the extra info text when the state's flag
 * asks for it. Otherwise, it opens the state's actionUrl as a deep link. In handler mode, it
 * simply calls the function it was given. The argument is ignored and Unit is always returned.
 */
package ru.melvilor.dmbonus.basket.presentation.universalinfo

import ru.melvilor.dmbonus.analytics.Analytics

internal class UniversalInfoClickListener private constructor(
    val kind: Int, val target: Any
) : Function1<Any, Any> {
    /**
     * Kind 0: fragment mode.
     */
    constructor(bottomSheet: UniversalInfoFragment) : this(0, bottomSheet)
    /**
     * Kind 1, although invoke sends any kind other than 0 to the handler branch.
     */
    constructor(handler: () -> Unit) : this(1, handler)

    override fun invoke(p1: Any): Any {
        when (kind) {
            0 -> {
                val fragment = (target as UniversalInfoFragment)
                val viewModel = fragment.viewModel

                when {
                    // For example, infoText "A" and infoTextExtra "B" give "A<br><br>B". The flag
                    // itself is not changed by the copy.
                    viewModel.mutableState.value?.showinfoTextExtra == true -> {
                        // Appends the extra text to the main text
                        viewModel.mutableState.value = viewModel.mutableState.value?.let { infoState ->
                            infoState.copy(
                                infoText = infoState.infoText + "<br><br>" + infoState.infoTextExtra,
                                infoTextExtra = null
                            )
                        }
                    }
                    else -> {
                        // With no state or no actionUrl, the click does nothing.
                        viewModel.mutableState.value?.actionUrl?.let {
                            viewModel.deepLink.handleWithAnalytics(it, Analytics.GoodsViewFrom.UNDEFINED_DEEPLINK())
                        }
                    }
                }
            }
            else -> {
                // Only the handler constructor stores a non-fragment target, so this branch
                // receives the function passed there.
                val handler = target as Function0<Unit>
                handler()
            }
        }
        return Unit
    }
}
