/*
 * Builds the UI item states for the phone screen and publishes them through read-only StateFlows
 * that a screen can collect. updateContent picks the layout by auth type. Sign-in types get an
 * enter-phone app bar, an optional consent checkbox and an approval text. Change-number gets a
 * change-phone app bar and a subtitle. Each flow holds null until the matching branch writes it,
 * so null means that item has not been built. The mutable checkBoxState is shared with callers:
 * updateContent reads it to draw the checkbox selection and forces it true where no consent
 * checkbox applies.
 */
package ru.melvilor.dmbonus.authorization.presentation.phone.delegate

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthTypeModel
import ru.melvilor.dmbonus.authorization.presentation.base.mapper.view.AppBarStateMapper
import ru.melvilor.dmbonus.authorization.presentation.phone.mapper.AuthPhoneTextItemMapper
import ru.melvilor.dmbonus.uikit.FontStyle
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.BuildConfigChecks
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class PhoneViewStateDelegate(
    private val authAppBarItemMapper: AppBarStateMapper,
    private val authPhoneTextItemMapper: AuthPhoneTextItemMapper,
    private val resManager: ResourceProvider,
) {

    /**
     * The backing MutableStateFlows stay private and only their asStateFlow views are exposed, so
     * only this class can change what collectors see.
     */
    private val appBarState = MutableStateFlow<AppBarItem.State.Icons?>(null)
    val appBarFlow = appBarState.asStateFlow()

    private val subtitleState = MutableStateFlow<DmTextItem.State?>(null)
    val subtitleFlow = subtitleState.asStateFlow()

    private val checkBoxItemState = MutableStateFlow<CheckBoxItem.State?>(null)
    val checkBoxFlow = checkBoxItemState.asStateFlow()

    private val approvalState = MutableStateFlow<DmTextItem.State?>(null)
    val approvalFlow = approvalState.asStateFlow()

    /**
     * Whether the consent is given: the view model stores each checkbox click here. Set true in
     * change-number mode and when no consent checkbox is built; this class never sets it back to
     * false.
     */
    var checkBoxState: Boolean = false
    /**
     * The checkbox state copies checkBoxState and isError at call time, so a new call is needed to
     * redraw it. For example, after a click sets checkBoxState to true, calling again with
     * isError=false publishes a selected checkbox with no error text.
     */
    fun updateContent(
        type: AuthTypeModel?,
        onCheckBoxCallback: (CheckBoxItem.State) -> Unit,
        onBackCallback: () -> Unit,
        isError: Boolean
    ) {
        // A null type or any other type leaves every flow and checkBoxState unchanged.
        when(type) {
            is AuthTypeModel.Authorization,
            is AuthTypeModel.SocialAuthorization -> {
                updateAppBar(isEnterMode = true, onBackCallback)
                // The processing consent checkbox is shown only when the build config requires it
                val processingState = if (BuildConfigChecks.isProcessingCheckRequired(authPhoneTextItemMapper.config)) {
                    CheckBoxItem.State(
                        "auth_phone_processing_item_view",
                        authPhoneTextItemMapper.processingText,
                        if (isError) TextValueState(authPhoneTextItemMapper.processingErrorText) else null,
                        CheckBoxItem.DEFAULT_STYLE.copy(ColorValue.Res(R.color.base_normal), 14f, FontStyle.REGULAR),
                        isSelected = checkBoxState,
                        isError = isError,
                        height = ViewDimension.Dp(48),
                        paddings = DpRectPresets.presetRect013,
                        onClick = onCheckBoxCallback
                    )
                } else {
                    null
                }
                // Without a checkbox nothing could tick consent, so the flag is set true, as the
                // change-number branch also does.
                if (processingState == null) checkBoxState = true
                // This is written even when the value is null, so a checkbox from an earlier call
                // is cleared if the config no longer requires it.
                checkBoxItemState.value = processingState
                approvalState.value = DmTextItem.State(
                    id = "auth_phone_approval_item_view",
                    appearance = R.style.Regular_70_BaseNormal,
                    padding = DpRectPresets.presetRect013,
                    spannedText = authPhoneTextItemMapper.approvalText
                )
            }
            is AuthTypeModel.ChangeNumber -> {
                updateAppBar(isEnterMode = false, onBackCallback)
                // This branch never writes checkBoxFlow or approvalFlow, and the sign-in branch
                // never writes subtitleFlow, so values from an earlier call with another type stay
                // published.
                subtitleState.value = DmTextItem.State(
                    id = "auth_phone_subtitle_item_view",
                    text = resManager.getString(R.string.cabinet_change_phone_sub_title),
                    appearance = R.style.Regular_100_BaseDark,
                    padding = DpRectPresets.presetRect013
                )
                checkBoxState = true
            }
            else -> {}
        }
    }

    /**
     * Publishes a back-icon app bar whose nav icon runs the given callback. The title is the
     * enter-phone string when isEnterMode is true and the change-phone string otherwise.
     */
    fun updateAppBar(isEnterMode: Boolean, onAuthAppBarNavIconClick: () -> Unit) {
        val resId = if (isEnterMode) {
            R.string.cabinet_enter_phone_title
        } else {
            R.string.cabinet_change_phone_title
        }
        appBarState.value = authAppBarItemMapper.createBackIconState(
            title = resManager.getString(resId),
            onClickBack = onAuthAppBarNavIconClick
        )
    }
}
