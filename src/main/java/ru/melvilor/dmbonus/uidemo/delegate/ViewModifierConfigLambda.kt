package ru.melvilor.dmbonus.uidemo.delegate

import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uidemo.utils.ItemMapper
import ru.melvilor.dmbonus.uikit.RoundOutlineProvider

// Item configs
class ViewModifierConfigLambda(private val viewModel: UiDemoViewModifierDelegate) : Function1<DelegateBuilder, Unit> {
    /**
     * Each group's labels are the lowercased enum constant names, so renaming a constant changes
     * the label shown in the demo.
     */
    override fun invoke(builder: DelegateBuilder) {
        with(builder) {
            // Height is the only group built with addRadioGroupDefault; every other group passes
            // an empty onChange.
            addRadioGroupDefault(
                getValue = viewModel::height,
                items = ItemMapper.fromPairs(UiDemoViewModifierDelegate.Height.entries.map { it.name.lowercase() to it })
            )
            addRadioGroup(
                getValue = viewModel::width,
                onChange = {},
                items = ItemMapper.fromPairs(UiDemoViewModifierDelegate.Width.entries.map { it.name.lowercase() to it })
            )
            addRadioGroup(
                getValue = viewModel::margins,
                onChange = {},
                items = ItemMapper.fromPairs(UiDemoViewModifierDelegate.Margins.entries.map { it.name.lowercase() to it })
            )
            addRadioGroup(
                getValue = viewModel::paddings,
                onChange = {},
                items = ItemMapper.fromPairs(UiDemoViewModifierDelegate.Paddings.entries.map { it.name.lowercase() to it })
            )
            addRadioGroup(
                getValue = viewModel::background,
                onChange = {},
                items = ItemMapper.fromPairs(UiDemoViewModifierDelegate.Background.entries.map { it.name.lowercase() to it })
            )

            addRadioGroup(
                getValue = viewModel::radius,
                onChange = {},
                items = ItemMapper.fromPairs(UiDemoViewModifierDelegate.Radius.entries.map { it.name.lowercase() to it })
            )
            // Round mode lists RoundOutlineProvider.RoundMode entries, not an enum nested in the
            // view-modifier delegate.
            addRadioGroup(
                getValue = viewModel::roundMode,
                onChange = {},
                items = ItemMapper.fromPairs(RoundOutlineProvider.RoundMode.entries.map { it.name.lowercase() to it })
            )

            addRadioGroup(
                getValue = viewModel::corner,
                onChange = {},
                items = ItemMapper.fromPairs(UiDemoViewModifierDelegate.Corner.entries.map { it.name.lowercase() to it })
            )
            addRadioGroup(
                getValue = viewModel::elevation,
                onChange = {},
                items = ItemMapper.fromPairs(UiDemoViewModifierDelegate.Elevation.entries.map { it.name.lowercase() to it })
            )
            // The stroke, stroke colour and side groups are added only while the corner is
            // SimpleBorder or DashBorder. The corner is read when invoke runs, so these groups
            // appear or vanish only when the builder is run again.
            if (viewModel.corner == UiDemoViewModifierDelegate.Corner.SimpleBorder ||
                viewModel.corner == UiDemoViewModifierDelegate.Corner.DashBorder
            ) {

                addRadioGroup(
                    getValue = viewModel::stroke,
                    onChange = {},
                    items = ItemMapper.fromPairs(UiDemoViewModifierDelegate.Stroke.entries.map { it.name.lowercase() to it })
                )
                addRadioGroup(
                    getValue = viewModel::strokeColor,
                    onChange = {},
                    items = ItemMapper.fromPairs(UiDemoViewModifierDelegate.StrokeColor.entries.map { it.name.lowercase() to it })
                )
                addRadioGroup(
                    getValue = viewModel::side,
                    onChange = {},
                    items = ItemMapper.fromPairs(UiDemoViewModifierDelegate.Side.entries.map { it.name.lowercase() to it })
                )

            }
        }
    }
}
