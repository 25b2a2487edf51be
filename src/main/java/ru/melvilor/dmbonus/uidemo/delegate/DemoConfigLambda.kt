/*
 * Wraps two unrelated actions in one function object, chosen by index. Index 0 fills a builder
 * with three options bound to properties of an ImageLoadingDelegate, and any other index passes a
 * click to onPetClick. Each branch casts receiver and item to the types it needs, so a mismatched
 * pair throws ClassCastException.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import android.view.View
import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uidemo.utils.ItemMapper
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.pet.ZooCharityPetItemView

/**
 * Index 0 fills the configurations of [ImageLoadingDelegate];
 * any other index forwards a view click to [ZooCharityPetItemView].
 */
class DemoConfigLambda(private val receiver: Any, private val index: Int) : Function1<Any?, Any?> {

    override fun invoke(item: Any?): Any? {
        // The else branch returns whatever onPetClick returns.
        return when (index) {
            0 -> {
                val delegate = receiver as ImageLoadingDelegate
                val builder = item as DelegateBuilder
                with(builder) {
                    // Offers two labelled string values for imageValue, mapped through
                    // ItemMapper.fromPairs.
                    builder.stringOption(
                        delegate::imageValue,
                        ItemMapper.fromPairs(
                            listOf(
                                "Success" to "https://images.shop.example/rs:fit:1400:1400/g:sm/sample-image.webp",
                                // Cutting off the extension gives a url that fails to load
                                "Error" to "https://images.shop.example/rs:fit:1400:1400/g:sm/sample-image.webp".dropLast(5)
                            )
                        )
                    )
                }
                // The shape property maps the label Square to 160 and Rectangle to 300.
                builder.option(
                    delegate::shape,
                    coil.compose.g(1),
                    ItemMapper.fromPairs(listOf("Square" to 160, "Rectangle" to 300))
                )
                // The size property maps small to 1 and big to 2.
                builder.option(
                    delegate::size,
                    coil.compose.g(1),
                    ItemMapper.fromPairs(listOf("small" to 1, "big" to 2))
                )
                // Ends the branch with an explicit Unit so that invoke still returns a value.
                Unit
            }
            else -> ZooCharityPetItemView.onPetClick(receiver as ZooCharityPetItemView, item as View)
        }
    }
}
