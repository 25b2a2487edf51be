/*
 * Reacts to a favorite-add result by clearing the pending auth marker and toggling the product's
 * favorite state through the presenter's interactor.
 */
package ru.melvilor.dmbonus.productdelegate.actiondelegates

import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.AddFavoriteResultModel

class FavoriteAddObserver(val favoritesPresenter: FavoritesActionDelegate) : Observer<AddFavoriteResultModel> {

    override fun onChanged(model: AddFavoriteResultModel) {
        // The marker is removed before toggling, and all three action objects below share this
        // model and presenter.
        favoritesPresenter.exchanger.removeKey("FAVORITE_AUTH_KEY")
        favoritesPresenter.favoritesProductsInteractor.toggleFavorite(
            model.productId,
            null,
            model.price,
            model.sings,
            FavoriteAddedAction(model, favoritesPresenter),
            FavoriteAddedAnalyticsAction(model, favoritesPresenter),
            ErrorToastAction(favoritesPresenter)
        )
    }
}
