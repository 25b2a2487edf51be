/*
 * Builds the content of an onboarding bottom sheet as UI item states for a generic renderer. A
 * fixed button state is set during construction, and the list of one image and two text items is
 * built only when start runs. Both are exposed as read-only StateFlows backed by private mutable
 * flows, so only this view model writes them. Tapping the button pops the navigator.
 */
package ru.melvilor.dmbonus.instoreplus.presentation.onboardingbottomsheet

import android.widget.ImageView
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.image.ImageItem
import ru.melvilor.dmbonus.ui.text.TextItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.DpRect

class InstorePlusOnboardingViewModel(
    val nav: Navigator,
    val dmPreferences: AppPreferences,
    val resManager: ResourceManager
) : BaseViewModel() {
    /**
     * The element type is Any, so collectors must tell image and text states apart by type. The
     * list stays empty until start is called.
     */
    private val itemsMutable: MutableStateFlow<List<Any>> = MutableStateFlow(emptyList())
    val items: StateFlow<List<Any>> = itemsMutable.asStateFlow()

    /**
     * The type is nullable, but init assigns a value during construction, so collectors see a
     * non-null state.
     */
    private val buttonStateMutable: MutableStateFlow<BigButtItem.State?> = MutableStateFlow(null)
    val buttonState: StateFlow<BigButtItem.State?> = buttonStateMutable.asStateFlow()

    init {
        buttonStateMutable.value = BigButtItem.State(
            bgColor = BigButtItem.BLUE_COLOR,
            margin = DpRect(0.dp, 0.dp, 0.dp, 0.dp),
            text = resManager.getString(R.string.instore_plus_onboarding_button_text),
            textSize = 20f,
            textColor = BigButtItem.WHITE_COLOR,
            onClick = { nav.pop() }
        )
    }

    override fun start() {
        super.start()
        // The list is rebuilt from scratch on each start call, in the order image, title,
        // description.
        val newItems = mutableListOf<Any>()
        newItems += ImageItem.State(
            id = "instore_plus_onboarding_image",
            image = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_other_delivery),
            widthDp = ViewDimension.Dp(200),
            heightDp = ViewDimension.Dp(200),
            scaleType = ImageView.ScaleType.FIT_CENTER
        )
        newItems += TextItem.State(
            id = "instore_plus_onboarding_title",
            text = resManager.getString(R.string.instore_plus_onboarding_title),
            styleRes = R.style.Bold_160B_Black,
            padding = DpRect(24.dp, 16.dp, 24.dp, 0.dp)
        )
        newItems += TextItem.State(
            id = "instore_plus_onboarding_description",
            text = resManager.getString(R.string.instore_plus_onboarding_discription),
            styleRes = R.style.Regular_100_Black,
            padding = DpRect(24.dp, 16.dp, 24.dp, 0.dp)
        )
        // Publishing with one assignment means collectors never see a partly built list.
        itemsMutable.value = newItems
    }
}
