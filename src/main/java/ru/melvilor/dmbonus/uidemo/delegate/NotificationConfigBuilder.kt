package ru.melvilor.dmbonus.uidemo.delegate

import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uidemo.utils.toOptionList
import ru.melvilor.dmbonus.uikit.notification.NotificationItem

/**
 * Every property reference is bound to the given state, so each control reads and writes that
 * NotificationDemoDelegate instance.
 */
class NotificationConfigBuilder(val state: NotificationDemoDelegate) : Function1<DelegateBuilder, Unit> {
    override fun invoke(builder: DelegateBuilder) {
        builder.run {
            // Controls are registered in the order written here: three radio groups first, then
            // the switches.
            addRadioGroupDefault(
                this,
                SizeProperty(
                    state, NotificationDemoDelegate::class.java, "size",
                    "getSize()Lru/melvilor/dmbonus/uikit/notification/NotificationItem\$Size;", 0
                ),
                toOptionList(
                    listOf(
                        NotificationItem.Size.Small,
                        NotificationItem.Size.Medium
                    )
                )
            )
            // Mode passes coil.compose.g(1) as its callback, while fill and the gated switches
            // pass a method reference on state.
            addRadioGroup(
                ModeProperty(
                    state, NotificationDemoDelegate::class.java, "mode",
                    "getMode()Lru/melvilor/dmbonus/uikit/notification/NotificationItem\$Mode;", 0
                ),
                coil.compose.g(1),
                toOptionList(
                    listOf(
                        NotificationItem.Mode.Light,
                        NotificationItem.Mode.Dark
                    )
                )
            )
            // Fill offers all eleven listed Fill values, with None last. state::onChangeFill is
            // the callback for this group.
            addRadioGroup(
                FillProperty(
                    state, NotificationDemoDelegate::class.java, "fill",
                    "getFill()Lru/melvilor/dmbonus/uikit/notification/NotificationItem\$Fill;", 0
                ),
                state::onChangeFill,
                toOptionList(
                    listOf(
                        NotificationItem.Fill.BaseLight,
                        NotificationItem.Fill.BaseDark,
                        NotificationItem.Fill.BaseTransparent,
                        NotificationItem.Fill.BrandLight,
                        NotificationItem.Fill.BrandDark,
                        NotificationItem.Fill.Info,
                        NotificationItem.Fill.Focus,
                        NotificationItem.Fill.Nice,
                        NotificationItem.Fill.Default,
                        NotificationItem.Fill.Promo,
                        NotificationItem.Fill.None
                    )
                )
            )
            // Plain switches all go through addSwitchDefaults with a null callback and the same
            // trailing arguments, false and 6.
            addSwitchDefaults(
                this,
                ShowProgressProperty(state, NotificationDemoDelegate::class.java, "isLinked", "isLinked()Z", 0),
                null, false, 6
            )
            addSwitchDefaults(
                this,
                ShowStartIconProperty(state, NotificationDemoDelegate::class.java, "leadingIcon", "getLeadingIcon()Z", 0),
                null, false, 6
            )
            // Switches built with addSwitch take a change callback and an enabled flag. The flag
            // is read from state once, when this builder runs.
            addSwitch(
                ShowEndIconProperty(state, NotificationDemoDelegate::class.java, "trailingIcon", "getTrailingIcon()Z", 0),
                state::onChangeIsTrailingIcon,
                state.iconsEnabled
            )
            addSwitch(
                ShowSwitchProperty(state, NotificationDemoDelegate::class.java, "progress", "getProgress()Z", 0),
                state::onChangeIsProgress,
                state.progressEnabled
            )
            addSwitch(
                QuickActionFlagProperty(state, NotificationDemoDelegate::class.java, "switch", "getSwitch()Z", 0),
                state::onChangeIsSwitcher,
                state.switchEnabled
            )
            addSwitchDefaults(
                this,
                ShowDividerProperty(state, NotificationDemoDelegate::class.java, "isLoading", "isLoading()Z", 0),
                null, false, 6
            )
            addSwitchDefaults(
                this,
                HasTopDividerProperty(state, NotificationDemoDelegate::class.java, "isArrow", "isArrow()Z", 0),
                null, false, 6
            )
            addSwitchDefaults(
                this,
                HasBottomDividerProperty(state, NotificationDemoDelegate::class.java, "hasStroke", "getHasStroke()Z", 0),
                null, false, 6
            )
            addSwitch(
                CustomStyleProperty(state, NotificationDemoDelegate::class.java, "customStyle", "getCustomStyle()Z", 0),
                state::onChangeTextStyle,
                state.titleEnabled
            )
            addSwitch(
                UseDefaultStyleProperty(state, NotificationDemoDelegate::class.java, "longText", "getLongText()Z", 0),
                state::onChangeLongText,
                state.captionEnabled
            )
            addSwitch(
                UseStyle24Property(state, NotificationDemoDelegate::class.java, "textSize", "getTextSize()Z", 0),
                state::onChangeTextSize,
                state.linkEnabled
            )
            addSwitchDefaults(
                this,
                HideTitleProperty(state, NotificationDemoDelegate::class.java, "title", "getTitle()Z", 0),
                null, false, 6
            )
            addSwitchDefaults(
                this,
                HideCaptionProperty(state, NotificationDemoDelegate::class.java, "caption", "getCaption()Z", 0),
                null, false, 6
            )
            addSwitchDefaults(
                this,
                HideLinkProperty(state, NotificationDemoDelegate::class.java, "link", "getLink()Z", 0),
                null, false, 6
            )
        }
    }
}
