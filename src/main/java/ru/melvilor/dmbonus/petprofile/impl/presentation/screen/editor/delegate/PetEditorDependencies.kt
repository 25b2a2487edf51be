/*
 * Holds the editor's shelf presenter, deep links and resources, which are passed in through the
 * constructor. The product delegate and the editor view model are set after construction; reading
 * either one before it is assigned throws UninitializedPropertyAccessException.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor.delegate

import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks
import ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor.PetEditorViewModel
import ru.melvilor.dmbonus.productdelegate.ProductDelegateImpl
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.RetailRocketShelfPresenter
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

internal class PetEditorDependencies(
    val shelfDelegate: RetailRocketShelfPresenter,
    val deepLink: GoodsDeeplinks,
    val resManager: ResourceProvider
) {
    lateinit var productDelegate: ProductDelegateImpl
    lateinit var editorPresenter: PetEditorViewModel

    /**
     * The initializer runs on the first read of value, not at construction, so the lateinit fields
     * can be assigned before that read.
     */
    val lazyFactory: Lazy<*> = lazy(productDelegateFunction(this, 0))
}
