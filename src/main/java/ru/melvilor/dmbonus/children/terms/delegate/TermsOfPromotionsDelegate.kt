package ru.melvilor.dmbonus.children.terms.delegate

import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.children.mapper.ChildTermsSpannableMapper
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.webview.api.WebViewOpener

/**
 * The public properties are what ButtonClickAdapter and DefaultClick reach through their receiver,
 * so they must stay visible.
 */
class TermsOfPromotionsDelegate(
    val childTermsMapper: ChildTermsSpannableMapper,
    val nav: AppNavigator,
    val navWebView: WebViewOpener,
    val resManager: ResourceProvider,
    feature: FeatureFlagManager
) : BaseDelegate() {

    /**
     * Whether the new birthday spending conditions apply, backed by the feature flag manager.
     */
    val birthdayConditionsEnabled by feature.lazyBooleanFlag(FeatureFlag.NewBirthdaySpendingConditionFeature)
}
