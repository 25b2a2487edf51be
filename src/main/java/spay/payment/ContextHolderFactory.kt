package spay.payment

import android.content.Context

class ContextHolderFactory(
    contextFactory: dagger.internal.f<Context>
) : dagger.internal.e<ContextHolder> {
    private val provider: dagger.internal.e<Context> = contextFactory

    /**
     * Builds a new ContextHolder on every call from the provider's current Context.
     */
    override fun get(): ContextHolder {
        val context = provider.get()
        return ContextHolder(context)
    }
}
