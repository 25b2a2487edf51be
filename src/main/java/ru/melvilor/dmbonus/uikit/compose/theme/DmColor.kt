/*
 * Builds a violet variant of the DmColorBase palette by overriding selected colour groups with
 * violet tones. Each override is lazy, so it is built on first read and then reused. Groups not
 * overridden here are inherited from DmColorBase.
 */
package ru.melvilor.dmbonus.uikit.compose.theme

class DmColor : DmColorBase() {

    /**
     * Primary and secondary use the same violet steps, 100 (dark) through 600 (light4); the other
 * groups take violet where the base theme takes its brand blue.
     */
    override val primary by lazy {
        Primary(
            DmPalette.violet100,
            DmPalette.violet200,
            DmPalette.violet300,
            DmPalette.violet400,
            DmPalette.violet500,
            DmPalette.violet600
        )
    }

    override val secondary by lazy {
        Secondary(
            DmPalette.violet100,
            DmPalette.violet200,
            DmPalette.violet300,
            DmPalette.violet400,
            DmPalette.violet500,
            DmPalette.violet600
        )
    }

    /**
     * Only secondary and brand are named; every other Surface field keeps its constructor default.
     */
    override val surface by lazy {
        Surface(
            secondary = DmPalette.violet600,
            brand = DmPalette.violet200,
        )
    }

    override val border by lazy {
        Border(
            specialBrand = DmPalette.violet500,
            specialBrandLight = DmPalette.violet600,
            active = DmPalette.violet200
        )
    }

    override val icon by lazy {
        Icon(primary = DmPalette.violet200)
    }

    override val link by lazy {
        Link(default = DmPalette.violet200)
    }

    /**
     * An anonymous Components subclass replaces only label and input, so adsLabel and collapser
     * keep the base defaults.
     */
    override val components by lazy {
        object : Components() {
            /**
             * Only brandLight is set, and it uses extra230 rather than a violet step.
             */
            override val label: Label by lazy { Label(surface = Label.Surface(brandLight = DmPalette.extra230)) }
            override val input: Input by lazy { Input(surface = Input.Surface(special = DmPalette.violet600)) }
        }
    }
}
