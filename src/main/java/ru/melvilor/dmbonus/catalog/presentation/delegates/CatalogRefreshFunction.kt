/*
 * A refresh callback: each call just asks the zoo catalog view model to reload pet types.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

public class CatalogRefreshFunction(
    private val receiver: ZooCatalogViewModel,
) : Function0<Unit> {
    override fun invoke() {
        receiver.loadPetTypes()
    }
}
