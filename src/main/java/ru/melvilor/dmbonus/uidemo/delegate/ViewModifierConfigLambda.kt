/*
 * Adds the demo controls for a ViewModifierDelegate to a DelegateBuilder. Each property gets one
 * radio group listing every constant of its enum, bound to the property by reference. Each label
 * is the constant's name in lowercase, so a constant named SimpleBorder is shown as
 * "simpleborder". The three border groups are added only when cornerType is SimpleBorder or
 * DashBorder at the moment invoke runs. The list therefore has to be built again after cornerType
 * changes to show or hide them.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uidemo.utils.ItemMapper
import ru.melvilor.dmbonus.uikit.RoundOutlineProvider

// Item configs
class ViewModifierConfigLambda(private val viewModel: ViewModifierDelegate) : Function1<DelegateBuilder, Unit> {
    override fun invoke(builder: DelegateBuilder) {
        with(builder) {
            // Height is the only group added through addRadioGroupDefault; every later group calls
            // addRadioGroup with an empty {} as its second argument.
            addRadioGroupDefault(
                viewModel::height,
                ItemMapper.fromPairs(ViewModifierDelegate.HeightMode.entries.map { it.name.lowercase() to it })
            )
            addRadioGroup(
                viewModel::width,
                {},
                ItemMapper.fromPairs(ViewModifierDelegate.WidthMode.entries.map { it.name.lowercase() to it })
            )
            addRadioGroup(
                viewModel::margin,
                {},
                ItemMapper.fromPairs(ViewModifierDelegate.MarginSize.entries.map { it.name.lowercase() to it })
            )
            addRadioGroup(
                viewModel::padding,
                {},
                ItemMapper.fromPairs(ViewModifierDelegate.PaddingSize.entries.map { it.name.lowercase() to it })
            )
            addRadioGroup(
                viewModel::backgroundStyle,
                {},
                ItemMapper.fromPairs(ViewModifierDelegate.BackgroundStyle.entries.map { it.name.lowercase() to it })
            )

            addRadioGroup(
                viewModel::cornerSize,
                {},
                ItemMapper.fromPairs(ViewModifierDelegate.CornerSizeMode.entries.map { it.name.lowercase() to it })
            )
            // Round mode takes its options from RoundOutlineProvider.RoundMode rather than from an
            // enum of the delegate.
            addRadioGroup(
                viewModel::roundMode,
                {},
                ItemMapper.fromPairs(RoundOutlineProvider.RoundMode.entries.map { it.name.lowercase() to it })
            )

            addRadioGroup(
                viewModel::cornerType,
                {},
                ItemMapper.fromPairs(ViewModifierDelegate.CornerType.entries.map { it.name.lowercase() to it })
            )
            addRadioGroup(
                viewModel::shadow,
                {},
                ItemMapper.fromPairs(ViewModifierDelegate.ShadowSize.entries.map { it.name.lowercase() to it })
            )
            // cornerType is read once per invoke, so changing it later does not alter a list that
            // has already been built.
            if (viewModel.cornerType == ViewModifierDelegate.CornerType.SimpleBorder ||
                viewModel.cornerType == ViewModifierDelegate.CornerType.DashBorder
            ) {

                addRadioGroup(
                    viewModel::borderWidth,
                    {},
                    ItemMapper.fromPairs(ViewModifierDelegate.BorderWidthMode.entries.map { it.name.lowercase() to it })
                )
                addRadioGroup(
                    viewModel::borderStyle,
                    {},
                    ItemMapper.fromPairs(ViewModifierDelegate.BorderColorStyle.entries.map { it.name.lowercase() to it })
                )
                // The border toggle is a radio group over BorderToggle constants rather than a
                // switch.
                addRadioGroup(
                    viewModel::borderEnabled,
                    {},
                    ItemMapper.fromPairs(ViewModifierDelegate.BorderToggle.entries.map { it.name.lowercase() to it })
                )

            }
        }
    }
}
