/*
 * Builds fixed states for the screen once, during construction. The toolbar's back action pops the
 * navigator, and the button's click opens a web page through the navigator with the application
 * context. Both states are exposed read-only as LiveData.
 */
package ru.melvilor.dmbonus.presentation.cabinet.bonus.addcant

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar

class CabinetBonusAddCantViewModel(
    private val app: Application,
    private val nav: Navigator
) : BaseViewModel() {

    val buttState: LiveData<BigButtItem.State> get() = _buttState
    val toolbarState: LiveData<DmToolbar.ToolbarState> get() = _toolbarState

    private val _buttState = MutableLiveData<BigButtItem.State>()

    private val _toolbarState = MutableLiveData<DmToolbar.ToolbarState>()

    /**
     * This block must stay below the backing MutableLiveData fields. Kotlin runs initializers in
     * the order they appear, so if it were placed above them it would write to fields that are not
     * yet set.
     */
    init {
        generateToolbarState()
        generateButtState()
    }

    private fun generateButtState() {
        _buttState.value = BigButtItem.State(
            text = app.getString(ru.melvilor.dmbonus.ui.R.string.loyalty_fill_form),
            cornerRadius = 24f,
            clickAction = {
                nav.openUrl("https://www.store.example/bonus/newphone/", app)
            }
        )
    }

    private fun generateToolbarState() {
        _toolbarState.value = DmToolbar.asJustBack {
            nav.pop()
        }
    }
}
