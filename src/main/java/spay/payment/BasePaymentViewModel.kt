/*
 * Extends BaseViewModel with two late-initialized payment holders and passes every event to the
 * parent's handler before its own when.
 */
package spay.payment

/**
 * Base ViewModel for payment screens
 * Holds the primary and secondary payment holders
 */
internal abstract class BasePaymentViewModel(
    metricFacade: ActionDispatcher,
    sPayDataContract: ProductPageDelegate,
    clearUtil: PaymentListener2,
    sPaySdkReducer: SdkDependency
) : BaseViewModel(metricFacade, sPayDataContract, sPaySdkReducer) {
    
    /**
     * Reading either holder before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var primaryHolder: PaymentHolder
    
    lateinit var secondaryHolder: SecondaryPaymentHolder
    
    override fun obtainEvent(event: androidx.privacysandbox.ads.adservices.topics.d) {
        super.obtainEvent(event)
        when (event) {
            Observed -> {}
            else -> {}
        }
    }
}
