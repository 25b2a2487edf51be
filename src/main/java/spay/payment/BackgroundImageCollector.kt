/*
 * Takes drawable resource ids from a flow and shows each one as the owner's banner background
 * image.
 */
package spay.payment

import androidx.core.content.res.ResourcesCompat
import kotlinx.coroutines.flow.FlowCollector

internal class BackgroundImageCollector(private val owner: BannerSource) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // A null binding throws bindingNotInitialized, and a binding of any other type fails the
        // cast.
        owner.binding?.let { it as BannerLayoutBinding }?.let { binding ->
            binding.sbssAcivBackground.setImageDrawable(
                ResourcesCompat.getDrawable(
                    binding.sbssAcivBackground.resources,
                    value,
                    null,
                ),
            )
        } ?: throw bindingNotInitialized
    }
}
