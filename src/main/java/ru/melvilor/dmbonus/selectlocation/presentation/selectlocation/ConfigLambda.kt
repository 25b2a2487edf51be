/*
 * Runs one of two callbacks, chosen by an integer kind, over an untyped receiver and argument.
 * Kind 0 handles a button-icon event on the location screen: it hides the keyboard, then asks the
 * view model's router to open the region sheet. Any other kind fills a demo builder with radio
 * groups and switches bound to the text field delegate's properties. Both paths return Unit.
 */
package ru.melvilor.dmbonus.selectlocation.presentation.selectlocation

import android.text.InputType

import java.util.Locale

import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.uidemo.delegate.TextFieldDemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uidemo.utils.fromPairs
import ru.melvilor.dmbonus.uikit.base.WidgetState
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize

/**
 * The receiver must be a SelectLocationFragment when kind is 0 and a TextFieldDemoDelegate
 * otherwise; a mismatch throws ClassCastException at the cast.
 */
class ConfigLambda(
    private val receiver: Any,
    private val kind: Int,
) : (Any?) -> Any? {
    override operator fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val fragment = receiver as SelectLocationFragment
                p1 as ButtonIconItem.State

                // The keyboard is hidden before navigation, so the region sheet opens with no soft
                // keyboard showing.
                fragment.hideKeyboard()

                fragment.viewModel.apply {
                    // requestKey becomes the storage key the region sheet opens with, under
                    // FOR_ID_STATE_KEY.
                    selectLocationRouter.openSelectRegionBottomSheet(requestKey)
                }
            }
            else -> {
                val delegate = receiver as TextFieldDemoDelegate
                val builder = p1 as DelegateBuilder

                with(builder) {
                    // Size options are four labelled choices; the last is a CustomSize built fresh
                    // on every invoke.
                    builder.addRadioGroupDefault(
                        selectedGetter = delegate::size,
                        list = listOf(
                            "Large" to TextFieldItemSize.ExactSize.Large,
                            "Medium" to TextFieldItemSize.ExactSize.Medium,
                            "Small" to TextFieldItemSize.ExactSize.Small,
                            "Custom" to TextFieldItemSize.CustomSize(),
                        ).fromPairs(),
                    )
                    builder.addRadioGroup(
                        selectedGetter = delegate::fill,
                        valueMapper = coil.compose.g(1),
                        list = listOf(
                            "AdditionalOutlined" to TextFieldItemFill.AdditionalOutlined,
                            "SpecialOutlined" to TextFieldItemFill.SpecialOutlined,
                        ).fromPairs(),
                    )
                    builder.addRadioGroup(
                        selectedGetter = delegate::widgetState,
                        valueMapper = coil.compose.g(1),
                        list = WidgetState.entries.map { it.name.lowercase(Locale.ROOT) to it }.fromPairs(),
                    )
                    // Maps labels to Android input type constants; TYPE_NULL backs the readonly
                    // choice.
                    builder.addRadioGroup(
                        selectedGetter = delegate::inputType,
                        valueMapper = coil.compose.g(1),
                        list = listOf(
                            "текст" to InputType.TYPE_CLASS_TEXT,
                            "телефон" to InputType.TYPE_CLASS_PHONE,
                            "readonly" to InputType.TYPE_NULL,
                        ).fromPairs(),
                    )
                    // Each switch below is bound to one delegate property, in the order shown.
                    builder.addSwitchDefaults(
                        valueGetter = delegate::isLongValue,
                    )
                    builder.addSwitchDefaults(
                        valueGetter = delegate::longErrorText,
                    )
                    builder.addSwitchDefaults(
                        valueGetter = delegate::leadingIcon,
                    )
                    builder.addSwitchDefaults(
                        valueGetter = delegate::trailingIcon,
                    )
                    builder.addSwitchDefaults(
                        valueGetter = delegate::isLoading,
                    )
                    builder.addSwitchDefaults(
                        valueGetter = delegate::isFocusCross,
                    )
                    builder.addSwitchDefaults(
                        valueGetter = delegate::phoneMask,
                    )
                }
            }
        }
        // Both branches fall through to here, so the result is always Unit.
        return Unit
    }
}
