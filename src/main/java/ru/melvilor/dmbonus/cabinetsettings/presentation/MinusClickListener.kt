/*
 * Handles a one-argument callback whose meaning depends on kind. For kind 0 the argument is a
 * switch state: turning it on calls settingActivator.activate. Turning it off launches a coroutine
 * that loads the authorized user on the IO dispatcher and saves a copy with isSettingEnabled
 * false, then either updates the view model or shows an error toast. In both cases the change
 * event and the analytics call are sent at once. Other kinds map the Goods argument to a product
 * model and pass it to the product delegate's onMinusClick.
 */
package ru.melvilor.dmbonus.cabinetsettings.presentation

import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.servicesjournal.presentation.article.article.ArticleViewModel
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.zoo.R

class MinusClickListener(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {

    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                val isChecked = p0 as Boolean
                val viewModel = receiver as CabinetSettingsViewModel
                if (isChecked) {
                    viewModel.settingActivator.activate()
                } else {
                    // launch returns at once, so the settings-changed event and analytics below
                    // run before the user update finishes, and they also run when it fails.
                    viewModel.viewModelScope.launch {
                        val result: Result<UserSelf.Authorized> = try {
                            Result.success(
                                withContext(Dispatchers.IO) {
                                    // Load and update run one after the other; the user returned
                                    // by updateUser, not the loaded one, becomes the success
                                    // value.
                                    val authorized = viewModel.userRepository.loadAuthorizedUser().await()
                                    val updated = authorized.copy(
                                        user = authorized.user.copy(isSettingEnabled = false)
                                    )
                                    viewModel.userRepository.updateUser(updated).await()
                                }
                            )
                        } catch (e: Throwable) {
                            // Cancellation is rethrown so the coroutine stops with viewModelScope
                            // instead of being turned into an error toast.
                            if (e is CancellationException) throw e
                            // Any failure other than cancellation, including the load, is reported
                            // here and becomes a failure result instead of escaping the coroutine.
                            viewModel.exceptionHandler.handle(e, CallerFinder.find(), false, true)
                            Result.failure(e)
                        }
                        result.onSuccess { authorized ->
                            viewModel.onUserUpdated(authorized)
                            viewModel.updateState()
                        }
                        if (result.exceptionOrNull() != null) {
                            viewModel.toastManager.show(
                                viewModel.resManager.getString(R.string.general_toast_error),
                                true
                            )
                        }
                    }
                }
                viewModel.eventExchanger.send("EVENT_SETTINGS_CHANGED", true)
                viewModel.analytics.track(viewModel.analyticsScreen)
            }
            else -> {
                val goods = p0 as Goods
                val articleViewModel = receiver as ArticleViewModel
                articleViewModel.productDelegate.onMinusClick(articleViewModel.productMapper.map(goods))
            }
        }
        return Unit
    }
}
