/*
 * Dagger factory that builds a new SurveyOrderViewModel on each get() call.
 */
package spay.payment

import dagger.internal.Factory
import dagger.internal.Provider

internal class ViewModelFactory4(
    private val repositoryProvider: PaymentContextProvider,
    private val reducerProvider: Provider<*>
) :
    Factory<SurveyOrderViewModel> {
    override fun get(): SurveyOrderViewModel {
        // Each call reads both providers again and casts their values, so a provider of the wrong
        // type throws ClassCastException.
        return SurveyOrderViewModel(
            repositoryProvider.get() as PaymentContext,
            reducerProvider.get() as SdkDependency
        )
    }
}
