/*
 * Binds an already inflated view to the catalog app bar view binding, exposed as a function value.
 */
package ru.melvilor.dmbonus.catalog.presentation.rootcatalog

import android.view.View
import ru.melvilor.dmbonus.catalog.databinding.CatalogAppBarBinding

object RootCatalogViewBinder : (View) -> CatalogAppBarBinding {
    override fun invoke(view: View): CatalogAppBarBinding =
        CatalogAppBarBinding.bind(view)
}
