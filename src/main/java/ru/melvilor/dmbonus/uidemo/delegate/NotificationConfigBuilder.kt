/*
 * Fills a DelegateBuilder with the notification demo's controls, each bound through a property
 * reference to a field of the NotificationDemoDelegate given to the constructor. Each call adds
 * three radio groups, for size, mode and fill, and then fourteen switches in a fixed order. Eight
 * of the switches use the builder's default form. The other six pass a handler nested in
 * NotificationDemoDelegate and built around the same state, together with an enabled value read
 * from that state. Nothing is kept between calls, so each invoke adds a full set to whichever
 * builder it receives.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uidemo.utils.ItemMapper
import ru.melvilor.dmbonus.uikit.notification.NotificationItem

/**
 * state is both the owner of every bound property and the object that each handler is built
 * around.
 */
class NotificationConfigBuilder(val state: NotificationDemoDelegate) : Function1<DelegateBuilder, Unit> {
    /**
     * Returns Unit; all of its output goes into the builder it is given.
     */
    override fun invoke(builder: DelegateBuilder) {
        builder.run {
            // Size uses the default radio group form, with only Small and Medium labeled through
            // ItemMapper.toLabeledItems.
            addRadioGroupDefault(
                state::size,
                ItemMapper.toLabeledItems(
                    listOf(
                        NotificationItem.Size.Small,
                        NotificationItem.Size.Medium
                    )
                )
            )
            // Mode has no callback, while fill and the gated switches pass one of the delegate's
            // handlers.
            addRadioGroup(
                state::mode,
                {},
                ItemMapper.toLabeledItems(
                    listOf(
                        NotificationItem.Mode.Light,
                        NotificationItem.Mode.Dark
                    )
                )
            )
            // Fill offers all eleven listed Fill values, with None last. ApplyFillColor is
            // the callback for this group.
            addRadioGroup(
                state::fill,
                NotificationDemoDelegate.ApplyFillColor(state),
                ItemMapper.toLabeledItems(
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
            // Plain switches all go through addSwitchDefaults, with no callback and always
            // enabled.
            addSwitchDefaults(
                state::isLoading
            )
            addSwitchDefaults(
                state::showStartIcon
            )
            // showEndIcon, showProgress and showSwitch each receive a new handler instance on
            // state, plus an enabled value taken from state when this call runs.
            addSwitch(
                state::showEndIcon,
                NotificationDemoDelegate.ToggleProgressAndSwitch(state),
                state.iconsEnabled
            )
            addSwitch(
                state::showProgress,
                NotificationDemoDelegate.ToggleUnderlineAndWidth(state),
                state.progressEnabled
            )
            addSwitch(
                state::showSwitch,
                NotificationDemoDelegate.ToggleWidthAndVisibility(state),
                state.switchEnabled
            )
            // isLinked, isArrowVisible and hasStroke use the same default form as the loading and
            // start icon switches.
            addSwitchDefaults(
                state::isLinked
            )
            addSwitchDefaults(
                state::isArrowVisible
            )
            addSwitchDefaults(
                state::hasStroke
            )
            // customStyle, useDefaultStyle and useStyle24 use the gated form, paired in that order
            // with titleEnabled, captionEnabled and linkEnabled.
            addSwitch(
                state::customStyle,
                NotificationDemoDelegate.ToggleSizeAndEnabled(state),
                state.titleEnabled
            )
            addSwitch(
                state::useDefaultStyle,
                NotificationDemoDelegate.ToggleEnabledAndVisibility(state),
                state.captionEnabled
            )
            addSwitch(
                state::useStyle24,
                NotificationDemoDelegate.ToggleSizeAndVisibility(state),
                state.linkEnabled
            )
            // The three hide switches are added last, all in the default form.
            addSwitchDefaults(
                state::hideTitle
            )
            addSwitchDefaults(
                state::hideCaption
            )
            addSwitchDefaults(
                state::hideLink
            )
        }
    }
}
