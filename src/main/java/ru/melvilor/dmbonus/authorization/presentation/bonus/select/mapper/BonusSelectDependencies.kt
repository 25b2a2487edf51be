/*
 * Holds the build config, external navigator and resources used to build the rules text item. The
 * rules text is wrapped in a SpannedString and passed to LinkTextUtils with the secondary colour
 * and one link keyed rules_link. Clicking that link opens the public offer URL from the build
 * config.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.select.mapper

import android.text.SpannedString
import android.view.Gravity
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.BuildConfigUtils
import ru.melvilor.dmbonus.utils.LinkTextUtils
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * Builds the bonus programme rules text, its "rules_link" annotation opening the public offer.
 */
class BonusSelectDependencies(
    val buildConfigProvider: BuildConfigProvider,
    val navExternal: AppNavigator,
    val resManager: ResourceProvider,
) {

    /**
     * Null when the build shows no rules.
     */
    fun getRulesTextState(): DmTextItem.State? {
        // The build config check comes first, so when rules are off no resources are read and no
        // link is built.
        if (!BuildConfigUtils.isRulesAvailable(buildConfigProvider)) return null
        val text = SpannedString(resManager.getText(R.string.cabinet_bonus_card_fork_rules_text))
        // The lambda reads the offer URL from the build config when the link is clicked, not when
        // the state is built.
        val links = listOf(LinkTextUtils.Link("rules_link", false) { navExternal.openUrl(buildConfigProvider.urlPublicOffer) })
        return DmTextItem.State(
            id = "auth_bonus_select_rules_text_view",
            appearance = R.style.Regular_70_GrayDark,
            gravity = Gravity.CENTER,
            spannedText = LinkTextUtils.makeLinks(text, resManager.getColor(R.color.secondary), links),
        )
    }
}
