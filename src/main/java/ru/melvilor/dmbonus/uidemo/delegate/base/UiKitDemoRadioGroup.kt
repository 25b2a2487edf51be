/*
 * A radio group entry holding its title, its options, the current value and the listener that
 * writes selections back.
 */
package ru.melvilor.dmbonus.uidemo.delegate.base

data class UiKitDemoRadioGroup(
    val titleRadioGroup: String,
    val listRadioItems: List<UiKitDemoRadioItem>,
    val changeableState: Any?,
    val onChangeFunc: RadioStateListener,
) : DemoItem
