/*
 * Forwards a clicked helper banner item to the current HelpersViewModel as an
 * OnHelperBannerClickedEvent.
 */
package spay.payment

class HandleActionLambda(private val navigator: LifecycleHost) : Function1<TitledItem, Unit> {
    override fun invoke(item: TitledItem) {
        (navigator.currentViewModel() as HelpersViewModel).handleEvent(OnHelperBannerClickedEvent(item))
    }
}
