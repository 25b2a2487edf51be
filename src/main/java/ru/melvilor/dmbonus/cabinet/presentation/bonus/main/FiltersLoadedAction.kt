/*
 * Serves as a callback that runs one of two actions chosen by kind. It casts target and, for kind
 * 0, the argument to the types that action needs, so a target of the wrong type throws
 * ClassCastException when the callback runs. Kind 0 shows and binds the join button, or hides it
 * when the state is null. Any other kind clears the favorite shops cache and the required address
 * repository.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

/**
 * [kind] selects the body to execute:
 *   - 0: binds a join button state to the join button of a [CabinetBonusFragment2]
 *   - otherwise: clears the cache of a FavoriteShopsRepository
 */
internal class FiltersLoadedAction(
    private val target: Any,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as CabinetBonusFragment2
                val state = p1 as ru.melvilor.dmbonus.uikit.button.ButtonItem.State?
                fragment.joinButton?.let {
                    if (state != null) {
                        it.visibility = android.view.View.VISIBLE
                        it.bindState(state)
                        // Animates only while the screen is active; otherwise it sets the final
                        // translation and alpha at once.
                        if (fragment.isScreenActive) {
                            it.animate().translationY(0f).start()
                            it.animate().alpha(1f).start()
                        } else {
                            it.translationY = 0f
                            it.alpha = 1f
                        }
                    } else {
                        it.visibility = android.view.View.GONE
                    }
                }
            }
            else -> {
                val repository = target as ru.melvilor.dmbonus.data.shops.favorite.FavoriteShopsRepository
                repository.favoriteShopsCache = null
                repository.requiredAddressRepository.clear()
            }
        }
    }
}
