/*
 * Adapts the view model's sortValues2 into a four-argument function object, forwarding every
 * argument unchanged and returning its list.
 */
package ru.melvilor.dmbonus.filters2.presentation.one

class CombineFilterListsRef(private val presenter: FiltersSecondOneViewModel) : (List<Any>?, List<Any>, List<Any>?, Boolean) -> List<Any> {
    override fun invoke(shortcuts: List<Any>?, brands: List<Any>, hot: List<Any>?, loading: Boolean): List<Any> {
        return presenter.sortValues2(shortcuts, brands, hot, loading)
    }
}
