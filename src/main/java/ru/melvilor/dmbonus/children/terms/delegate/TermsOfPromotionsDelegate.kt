package ru.melvilor.dmbonus.children.terms.delegate

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.children.mapper.ChildTermsSpannableMapper
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.uikit.button.ButtonItem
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

    /** The mapper the terms view model builds its text with. */
    val termsMapper: ChildTermsSpannableMapper get() = childTermsMapper

    /** The new spending conditions' flag as the terms view model reads it (new birthday spending text). */
    val isNewAgeState: StateFlow<Boolean> by lazy { MutableStateFlow(birthdayConditionsEnabled) }

    /** The header's close: pops the dialog. */
    fun onClickClose() = DefaultClick(this).invoke()

    /** The button: opens the full conditions page (or tells of a bad link). */
    fun onClickButton(state: ButtonItem.State) = ButtonClickAdapter(this).invoke(state)
}
