/*
 * Reads the pet creator arguments from the SavedStateHandle and configures the shared
 * PetsCreaterDelegate before the screen uses it. The init block hands the delegate to
 * initDelegates, copies the analytics type and creater type into it and sets the app bar icons. It
 * then either stores a passed INCREASE value or launches PetsCreaterLoader in the delegate's
 * scope, and finally calls setup.
 */
package ru.melvilor.dmbonus.petprofile.creater.presentation

import androidx.lifecycle.SavedStateHandle
import com.google.android.gms.internal.ads.cn
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.domain.petprofile.create.model.PetsCreaterType
import ru.melvilor.dmbonus.petprofile.creater.delegate.BackPressedAction
import ru.melvilor.dmbonus.petprofile.creater.delegate.PetsCreaterDelegate
import ru.melvilor.dmbonus.petprofile.creater.delegate.PetsCreaterLoader
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.zoo.R

class PetsCreaterViewModel(
    petsCreaterDelegate: PetsCreaterDelegate,
    stateHandle: SavedStateHandle
) : BaseViewModel() {

    val delegate = petsCreaterDelegate
    /**
     * Kept nullable; only the delegate receives the CREATE fallback below.
     */
    val createrType = stateHandle.get<PetsCreaterType>("CREATER")

    init {
        val analyticsType = stateHandle.get<Analytics.PetProfileType>("ANALYTICS_TYPE")
        val increase = stateHandle.get<Int>("INCREASE")
        val openMainRoot = cn.b(stateHandle.get<Boolean>("CREATER_OPEN_MAIN_ROOT"))

        initDelegates(delegate)

        delegate.analyticsType = analyticsType
        val createrType = createrType ?: PetsCreaterType.CREATE
        delegate.createrType = createrType
        // Only CREATE gets a centred title and a back arrow bound to BackPressedAction. Any other
        // type clears the icons to null.
        delegate.appBarIcons.value = when (createrType) {
            PetsCreaterType.CREATE -> {
                val backAction = BackPressedAction(delegate)

                AppBarItem.State.Icons(
                    center = AppBarItem.AppBarConfig(
                        title = delegate.mapper.resourceProvider.getString(R.string.pets_creater_title)
                    ),
                    left = AppBarItem.ButtonIconConfig(
                        icon = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_long_left,
                        action = backAction
                    )
                )
            }

            else -> null
        }

        if (increase != null) {
            delegate.increase = increase
        } else {
            // With no INCREASE argument, loading runs asynchronously in the delegate's scope, so
            // setup below may run before it finishes.
            delegate.delegateScope.launch(block = PetsCreaterLoader(delegate))
        }

        // isCreate is true for every creater type.
        delegate.setup(isCreate = true, openMainRoot = openMainRoot)
    }
}
