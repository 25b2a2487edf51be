/*
 * Holds the two screen states the fragment observes, both set once at construction: a toolbar with
 * only a back action, and a big button. Each click handler is given this view model.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.addcant

import androidx.lifecycle.MutableLiveData
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class CabinetBonusAddCantViewModel(
    val buildConfigProvider: BuildConfigProvider,
    val nav: Navigator,
    resManager: ResourceManager
) : BaseViewModel() {

    val toolbarState = MutableLiveData<DmToolbar.ToolbarState>().apply {
        value = DmToolbar.asJustBack(BackClickHandler(this@CabinetBonusAddCantViewModel))
    }

    val bigButtState = MutableLiveData<BigButtItem.State>().apply {
        // The label is resolved through resManager once, when the view model is created.
        value = BigButtItem.State(text = resManager.getString(R.string.loyalty_fill_form), textSize = 24.0f, onClick = BigButtClickHandler(this@CabinetBonusAddCantViewModel))
    }
}
