/*
 * Holds per-component colour groups, each built lazily on first read and then cached.
 */
package ru.melvilor.dmbonus.uikit.compose.theme

open class Components {

    /**
     * Open, so a theme subclass can replace any single group.
     */
    open val input: Input by lazy { Input() }
    open val label: Label by lazy { Label() }
    open val adsLabel: AdsLabel by lazy { AdsLabel() }
    open val collapser: Collapser by lazy { Collapser() }
}
