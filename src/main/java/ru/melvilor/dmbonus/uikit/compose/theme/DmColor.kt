package ru.melvilor.dmbonus.uikit.compose.theme

/**
 * Groups not overridden here keep DmColorBase's values; each override builds on first read.
 */
class DmColor : DmColorBase() {

    /**
     * Primary and secondary use the same violet steps, 100 for text through 600 for background.
     */
    override val primary by lazy {
        Primary(
            text = DmPalette.violet100,
            accent = DmPalette.violet200,
            field = DmPalette.violet300,
            chip = DmPalette.violet400,
            component = DmPalette.violet500,
            background = DmPalette.violet600
        )
    }

    override val secondary by lazy {
        Secondary(
            text = DmPalette.violet100,
            accent = DmPalette.violet200,
            field = DmPalette.violet300,
            chip = DmPalette.violet400,
            component = DmPalette.violet500,
            background = DmPalette.violet600
        )
    }

    override val surface by lazy {
        Surface(
            primaryInverse = DmPalette.violet600,
            quaternary = DmPalette.violet200,
            curtain = DmPalette.violet600
        )
    }

    override val border by lazy {
        Border(
            focused = DmPalette.violet500,
            pressed = DmPalette.violet600,
            divider2 = DmPalette.violet200
        )
    }

    override val icon by lazy {
        Icon(primary = DmPalette.violet200)
    }

    override val link by lazy {
        Link(text = DmPalette.violet200)
    }

    /**
     * Anonymous subclass replaces only label and input surfaces; adsLabel and collapser keep the
     * Components defaults.
     */
    override val components by lazy {
        object : Components() {
            override val label: Label by lazy { Label(surface = Label.Surface(baseTransparent = DmPalette.extra230)) }
            override val input: Input by lazy { Input(surface = Input.Surface(baseTransparent = DmPalette.violet600)) }
        }
    }
}
