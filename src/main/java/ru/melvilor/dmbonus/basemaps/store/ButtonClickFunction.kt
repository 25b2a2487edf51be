package ru.melvilor.dmbonus.basemaps.store


class ButtonClickFunction(private val payload: Any, private val flag: Int) : (Any) -> Any {
    /**
     * Flag 0 ignores the argument and runs selectAction; other flags throw.
     */
    override fun invoke(argument: Any): Any = when (flag) {
        0 -> (payload as StoresMapPresenter.SelectStoreBtnsState).selectAction.invoke()
        // The other flag's in-store click (DeliveryInfoItemView) is not in this build.
        else -> throw IllegalArgumentException("flag $flag")
    }
}
