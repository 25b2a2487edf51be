/*
 * Builds a VK-coloured button that requests a sign-in code for the bound phone and opens the
 * confirm-code screen with the resulting channel. bindPhone supplies phone and authType. A click
 * with a non-empty phone sets requestState to Progress and notifies the parent. The launched
 * coroutine then resets the state to Idle and notifies the parent again, whatever the result.
 * Unlike the Telegram variant, the use case result is used directly rather than taken from a flow,
 * and every successful response is reported as a "vk" success.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.code.delegate

import com.melvilor.recycli.adapters.RecyclerItem

import kotlinx.coroutines.launch

import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthConfirmCodeArgument
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthTypeModel
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantCodeModel
import ru.melvilor.dmbonus.authorization.domain.usecase.code.AuthCodeUseCase
import ru.melvilor.dmbonus.authorization.presentation.base.mapper.model.map
import ru.melvilor.dmbonus.authorization.presentation.entrypoint.code.analytics.CodeAnalytics
import ru.melvilor.dmbonus.authorization.presentation.entrypoint.code.mapper.ErrorSnackbarMapper
import ru.melvilor.dmbonus.authorization.presentation.entrypoint.code.mapper.variant.VariantResourceWrapper
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.domain.formatter.PhoneFormatter
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

internal class VkCodeDelegate(
    private val requestCodeUseCase: AuthCodeUseCase,
    private val variantMapper: VariantResourceWrapper,
    private val messageMapper: ErrorSnackbarMapper,
    private val analytics: CodeAnalytics,
    private val navigation: AppNavigator,
    private val navAuthorization: AuthNavigator,
    private val resManager: ResourceProvider,
    private val formatter: PhoneFormatter,
    feature: FeatureFlagManager,
) : BaseDelegate(), SmsCodeDelegate {

    /**
     * Null until bindPhone; forwarded as is to the confirm-code argument.
     */
    private var authType: AuthTypeModel? = null
    private val featureEnabled by feature.lazyBooleanFlag(FeatureFlag.AuthConfirmCodeVkFeature)

    /**
     * Set to Progress on click and back to Idle when the request finishes; build() turns it into
     * the loading flag.
     */
    private var requestState: RequestState = RequestState.Idle
    private var phone: String = ""

    override fun build(): RecyclerItem {
        val isLoading = requestState.isProgress()

        // The fill is the PRIMARY preset with only its background replaced by the VK colour
        // resource.
        return ButtonItem.State(
            id = "auth_vk_code_button_view",
            isLoading = isLoading,
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.PRIMARY.copy(backgroundColor = ColorValue.Res(R.color.colorDefaultVk)),
            size = ButtonItem.Size.Medium(),
            text = variantMapper.resManager.getString(R.string.auth_code_entry_point_vk_button),
            leadingIcon = ImageValue.Res(
                value = ru.melvilor.dmbonus.uikit.R.drawable.ic_soc_vk_blue
            ),
            onClick = { onNextActionClick() },
            dmPadding = DpRectPresets.presetRect001,
            width = ViewDimension.MatchParent
        )
    }

    private fun onNextActionClick() {
        // A click before bindPhone, or with an empty phone, is ignored.
        if (phone.isNotEmpty()) {
            requestState = RequestState.Progress()
            parentListener?.onSuccess()
            delegateScope.launch {
                runCatching {
                    requestCodeUseCase(
                        AuthCodeUseCase.SendCodeParams(phone = phone)
                    )
                }.onSuccess { result ->
                    requestState = RequestState.Idle
                    parentListener?.onSuccess()

                    // Reported before the variant is known, so an SMS fallback still counts as a
                    // "vk" success.
                    analytics.reportCodeSuccess(method = "vk")

                    // A null from map() falls back to VK. Any non-null variant, Sms included, is
                    // passed on without a snackbar.
                    val variant = result.map() ?: AuthVariantCodeModel.VK
                    val args = AuthConfirmCodeArgument(
                        authType = authType,
                        codeModel = variant,
                        socialVariant = null
                    )
                    navAuthorization.openConfirmCode(args)
                }.onFailure {
                    // Any exception from the use case lands here: loading stops, a generic error
                    // snackbar is shown and navigation is skipped.
                    requestState = RequestState.Idle
                    parentListener?.onSuccess()
                    val error = messageMapper.createErrorSnackbar(title = resManager.getString(R.string.general_toast_error), description = null)
                    navigation.showSnackbarItem(error)
                }
            }
        }
    }

    override fun isEnabled(): Boolean {
        return featureEnabled
    }

    /**
     * Only stores the values; the request reads them at click time, so a later call replaces the
     * phone used by the next click.
     */
    override fun bindPhone(authType: AuthTypeModel?, phone: String) {
        this.authType = authType
        this.phone = phone
    }
}
