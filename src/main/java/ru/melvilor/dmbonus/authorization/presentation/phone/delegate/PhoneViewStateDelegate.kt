package ru.melvilor.dmbonus.authorization.presentation.phone.delegate

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthTypeModel
import ru.melvilor.dmbonus.authorization.presentation.base.mapper.view.AppBarStateMapper
import ru.melvilor.dmbonus.authorization.presentation.phone.mapper.AuthPhoneTextItemMapper
import ru.melvilor.dmbonus.uikit.FontStyle
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.BuildConfigChecks
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * Exposes read-only StateFlows for the phone screen. Each flow stays null until updateContent sets
 * it.
 */
internal class PhoneViewStateDelegate(
    authAppBarItemMapper: AppBarStateMapper,
    private val authPhoneTextItemMapper: AuthPhoneTextItemMapper,
    private val resManager: ResourceProvider,
) {

    private val appBarState = MutableStateFlow<AppBarItem.State.Icons?>(null)
    val appBarFlow = appBarState.asStateFlow()

    private val subtitleState = MutableStateFlow<DmTextItem.State?>(null)
    val subtitleFlow = subtitleState.asStateFlow()

    private val checkBoxState = MutableStateFlow<CheckBoxItem.State?>(null)
    val checkBoxFlow = checkBoxState.asStateFlow()

    private val approvalState = MutableStateFlow<DmTextItem.State?>(null)
    val approvalFlow = approvalState.asStateFlow()

    /**
     * Set true in change-number mode and when no consent checkbox is built. This class never sets
     * it back to false.
     */
    var needsRefresh: Boolean = false
    fun updateContent(
        model: AuthTypeModel?,
        onCheckBoxClick: (CheckBoxItem.State) -> Unit,
        onBackClick: () -> Unit,
        processingCheck: Boolean
    ) {
        // A null model or any other type leaves every flow and needsRefresh unchanged.
        when(model) {
            is AuthTypeModel.Authorization,
            is AuthTypeModel.SocialAuthorization -> {
                // Plain and social authorization share the enter-phone title. The subtitle flow is
                // not touched in this branch.
                updateAppBar(isEnterMode = true, onBackClick)
                // The processing consent checkbox is shown only when the build config requires it
                val processingState = if (BuildConfigChecks.isProcessingCheckRequired(authPhoneTextItemMapper.config)) {
                    CheckBoxItem.State(
                        "auth_phone_processing_item_view",
                        authPhoneTextItemMapper.processingText,
                        if (processingCheck) TextValueState(authPhoneTextItemMapper.processingErrorText) else null,
                        CheckBoxItem.DEFAULT_STYLE.copy(ColorValue.Res(R.color.base_normal), 14f, FontStyle.REGULAR),
                        isError = processingCheck,
                        height = 48,
                        padding = DpRectPresets.presetRect013,
                        onClick = onCheckBoxClick
                    )
                } else {
                    null
                }
                // A null checkbox state is still published below, which clears any checkbox shown
                // earlier.
                if (processingState == null) needsRefresh = true
                checkBoxState.value = processingState
                approvalState.value = DmTextItem.State(
                    viewId = "auth_phone_approval_item_view",
                    style = R.style.Regular_70_BaseNormal,
                    rect = DpRectPresets.presetRect013,
                    spannableText = authPhoneTextItemMapper.approvalText
                )
            }
            is AuthTypeModel.ChangeNumber -> {
                // Change-number mode sets only the app bar and subtitle. The checkbox and approval
                // flows keep whatever they held before.
                updateAppBar(isEnterMode = false, onBackClick)
                subtitleState.value = DmTextItem.State(
                    resId = authPhoneTextItemMapper.resManager.getString2(R.string.cabinet_change_phone_sub_title),
                    style = R.style.Regular_100_BaseDark,
                    rect = DpRectPresets.presetRect013,
                    viewId = "auth_phone_subtitle_item_view"
                )
                needsRefresh = true
            }
            else -> {}
        }
    }

    /**
     * Publishes a back-icon app bar. isEnterMode only chooses between the enter-phone and
     * change-phone titles.
     */
    fun updateAppBar(isEnterMode: Boolean, onAuthAppBarNavIconClick: () -> Unit) {
        val resId = if (isEnterMode) {
            R.string.cabinet_enter_phone_title
        } else {
            R.string.cabinet_change_phone_title
        }
        appBarState.value = AppBarStateMapper.appBarBackIconState(
            title =  resManager.getString2(resId),
            navIconClick = onAuthAppBarNavIconClick
        )
    }
}
