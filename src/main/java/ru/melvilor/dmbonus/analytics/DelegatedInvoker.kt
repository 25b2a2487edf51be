package ru.melvilor.dmbonus.analytics

import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata.BackStackPopAction
import ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata.EnableLoaderAction
import ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata.PersonalDataFragment
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.showYesNoDialog

/**
 * Calls one fixed action chosen by kind: 0 reads a feature flag from a GalvenorAnalytics target,
 * and any other value treats target as a PersonalDataFragment.
 */
class DelegatedInvoker(
    val target: Any,
    val kind: Int,
) : () -> Any? {
    /**
     * A target of the wrong type for the given kind throws ClassCastException here.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> (target as GalvenorAnalytics).feature.isEnabled(FeatureFlag.IsSendSapKeyWithLocale)
        else -> {
            val screen = target as PersonalDataFragment
            screen.showYesNoDialog(
                themeRes = R.style.AlertDialogTheme,
                messageRes = ru.melvilor.dmbonus.zoo.R.string.save_changes_question,
                onPositive = { EnableLoaderAction(screen).invoke() },
                onNegative = { BackStackPopAction(screen).invoke() },
            )
            // The dialog path returns Unit; only kind 0 yields a value, the flag's Boolean.
            Unit
        }
    }
}
