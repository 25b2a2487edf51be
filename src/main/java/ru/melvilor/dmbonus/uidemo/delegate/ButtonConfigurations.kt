/*
 * Fills a DelegateBuilder with the controls of the button demo: four radio groups for size, kind,
 * fill and text style, then four switches for boolean flags. Every control gets a property object
 * bound to the same ButtonDemoDelegate host, so all of them read and write that one object's
 * state. Radio options come from label-to-value pairs passed through ItemMapper.fromPairs, and the
 * builder calls run top to bottom in a single invoke.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uidemo.utils.ItemMapper
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.zoo.R

/**
 * As a (DelegateBuilder) -> Unit, an instance can be handed straight to code that expects a
 * builder callback. It keeps no state besides the host.
 */
class ButtonConfigurations(private val host: ButtonDemoDelegate) :
    (DelegateBuilder) -> Unit {

    override fun invoke(builder: DelegateBuilder) {
        with(builder) {

            // Size is the only radio group whose second argument is not an empty lambda. It gets a
            // SizeSetter built with the host and the setSize signature.
            addRadioGroup(
                SizeProperty(host, ButtonDemoDelegate::class.java, "size", "getSize()Lru/melvilor/dmbonus/uikit/button/ButtonItem\$Size;", 0),
                SizeSetter(1, host, ButtonDemoDelegate::class.java, "setSize", "setSize(Lru/melvilor/dmbonus/uikit/button/ButtonItem\$Size;)V", 0),
                ItemMapper.fromPairs(listOf("Small" to ButtonItem.Size.Small(), "Medium" to ButtonItem.Size.Medium()))
            )

            // Kind and the groups after it pass an empty lambda as the second argument, so the
            // property object is the only link to the host for these choices.
            addRadioGroup(
                KindProperty(host, ButtonDemoDelegate::class.java, "kind", "getKind()Lru/melvilor/dmbonus/uikit/button/ButtonItem\$Kind;", 0),
                {},
                ItemMapper.fromPairs(listOf("MAIN" to ButtonItem.Kind.MAIN, "NORMAL" to ButtonItem.Kind.NORMAL))
            )

            addRadioGroup(
                FillProperty(host, ButtonDemoDelegate::class.java, "fill", "getFill()Lru/melvilor/dmbonus/uikit/button/ButtonItem\$Fill;", 0),
                {},
                ItemMapper.fromPairs(listOf(
                    "SPECIAL" to ButtonItem.Fill.SPECIAL, "PRIMARY" to ButtonItem.Fill.PRIMARY, "PRIMARY_ADDITIONAL" to ButtonItem.Fill.PRIMARY_ADDITIONAL, "PRIMARY_NONE" to ButtonItem.Fill.PRIMARY_NONE,
                    "NICE" to ButtonItem.Fill.NICE, "NICE_ADDITIONAL" to ButtonItem.Fill.NICE_ADDITIONAL, "NICE_NONE" to ButtonItem.Fill.NICE_NONE,
                    "FOCUS" to ButtonItem.Fill.FOCUS, "FOCUS_ADDITIONAL" to ButtonItem.Fill.FOCUS_ADDITIONAL, "FOCUS_NONE" to ButtonItem.Fill.FOCUS_NONE,
                    "NOTE" to ButtonItem.Fill.NOTE, "NOTE_ADDITIONAL" to ButtonItem.Fill.NOTE_ADDITIONAL,
                    "EXTRA_9" to ButtonItem.Fill.EXTRA_9
                ))
            )

            // The option labelled "null" maps to a null value, so picking it leaves the text style
            // unset. The other six options map to style resource ids, which fits the nullable
            // Integer getter.
            addRadioGroup(
                TextStyleProperty(host, ButtonDemoDelegate::class.java, "textStyle", "getTextStyle()Ljava/lang/Integer;", 0),
                {},
                ItemMapper.fromPairs(listOf(
                    "null" to null,

                    "ExtraBold_100EB" to R.style.ExtraBold_100EB,
                    "Bold_100B" to R.style.Bold_100B,
                    "Regular_100" to R.style.Regular_100,

                    "ExtraBold_135EB" to R.style.ExtraBold_135EB,
                    "Bold_135B" to R.style.Bold_135B,
                    "Regular_135" to R.style.Regular_135,
                ))
            )

            addSwitchDefaults(EnabledProperty(host, ButtonDemoDelegate::class.java, "isEnabled", "isEnabled()Z", 0))
            addSwitchDefaults(LoadingProperty(host, ButtonDemoDelegate::class.java, "isLoading", "isLoading()Z", 0))
            addSwitchDefaults(HasIconProperty(host, ButtonDemoDelegate::class.java, "isLeadingIcon", "isLeadingIcon()Z", 0))

            // Only this switch gets a second argument: a ViewDimensionUpdater built on the same
            // host.
            addSwitchDefaults(
                VisibleProperty(host, ButtonDemoDelegate::class.java, "isHasMinWidth", "isHasMinWidth()Z", 0),
                ViewDimensionUpdater(host)
            )
        }
    }
}
