/*
 * Handles a callback of one argument in two ways: the auth error screen is closed, or a link from
 * the feedback screen starts a coroutine that checks authorization, opens a web view, or goes to
 * the deep link router.
 */
package ru.melvilor.dmbonus.authorization.presentation.error

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.feedback.presentation.AuthorizationCheckCoroutine
import ru.melvilor.dmbonus.feedback.presentation.FeedbackChoiceHandler
import ru.melvilor.dmbonus.feedback.presentation.FeedbackViewModel
import ru.melvilor.dmbonus.utils.isEsheBuild
import ru.melvilor.dmbonus.webview.api.model.CloseBtnArgs

// kind 0 closes the auth error screen; any other kind opens a link from the feedback screen
class ErrorCallback(
    private val target: Any,
    private val kind: Int,
) : (Any) -> Unit {

    override operator fun invoke(p1: Any) {
        when (kind) {
            // The argument is ignored here, and target must be an AuthErrorFragment or the cast
            // throws.
            0 -> ((target as AuthErrorFragment)).viewModel.navAuthorization.canNavigateBack()
            else -> run {
                // Both casts throw unless target is a FeedbackViewModel and the argument is a
                // String.
                val target = target as FeedbackViewModel
                val url = p1 as String
                val id = FeedbackViewModel.DEFAULT_COUNT
                if (url == "https://www.shop.example/profile/family/") {
                    val handler = FeedbackChoiceHandler(target, 0)
                    target.viewModelScope.launch(block = AuthorizationCheckCoroutine(target, handler))
                } else {
                    val isEsheBuildFlow = target.buildConfigProvider.isEsheBuild()
                    // For example, when isEsheBuild() returns false, even a url the router does
                    // not support goes to handle(). The web view is used only when it returns true
                    // and the router rejects the url.
                    if (isEsheBuildFlow && !target.deepLinkRouter.isSupported(url, false)) {
                        target.navWebView.openWebView(url, closeBtnArgs = CloseBtnArgs.Default)
                    } else {
                        target.deepLinkRouter.handle(url, Analytics.DeepLinkSource.UNDEFINED_DEEPLINK)
                    }
                }
            }
        }
    }

}
