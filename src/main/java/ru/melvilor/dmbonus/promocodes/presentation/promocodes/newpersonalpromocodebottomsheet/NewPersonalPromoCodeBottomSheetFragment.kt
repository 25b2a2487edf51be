/*
 * Shows a bottom sheet that is not full height, opens expanded, and has one large primary button
 * as its only control. The view model is created lazily in the fragment's own ViewModelStore.
 * onViewCreated hides the base sheet's title bar, close button and bottom container, which leaves
 * only the drag handle. It also puts a flag in the injected Exchanger saying the sheet opened
 * without user action, so exchanger must be injected before the view is created.
 */
package ru.melvilor.dmbonus.promocodes.presentation.promocodes.newpersonalpromocodebottomsheet

import android.os.Bundle
import android.view.View

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import javax.inject.Inject

import kotlin.LazyThreadSafetyMode

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView
import ru.melvilor.dmbonus.zoo.R

class NewPersonalPromoCodeBottomSheetFragment : BaseBottomSheetFragment() {
    /**
     * The owner is this fragment, so the view model lives in the fragment's store. The factory and
     * creation extras come from the owner when it implements HasDefaultViewModelProviderFactory;
     * otherwise the fragment's default factory and empty extras are used.
     */
    private val viewModelDelegate: ViewModelLazy<NewPersonalPromoCodeBottomSheetViewModel> = run {
        val owner = lazy<ViewModelStoreOwner>(LazyThreadSafetyMode.NONE) { this }
        ViewModelLazy(
            NewPersonalPromoCodeBottomSheetViewModel::class,
            { owner.value.viewModelStore },
            {
                (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: defaultViewModelProviderFactory
            },
            {
                (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            }
        )
    }
    /**
     * The first read builds or fetches the view model and caches it, so read it only after the
     * fragment is attached.
     */
    override val viewModel get() = viewModelDelegate.value

    @Inject
    lateinit var exchanger: Exchanger

    override val isFullHeight: Boolean
        get() = false

    override val screenName: Analytics.ScreenName get() = Analytics.ScreenName.NewPersonalPromocodeBottomSheet

    override val layoutId = R.layout.fragment_new_personal_promo_code_bottom_sheet
    override val isExpanded = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dragger.visibility = View.VISIBLE
        titleBar.visibility = View.GONE
        close.visibility = View.GONE
        bottomContainer.visibility = View.GONE

        // Marks the bottom sheet as opened without a user action
        exchanger.put("IS_BASE_BOTTOM_SHEET_OPEN_NOT_BY_USER", Unit)

        (view.findViewById<MainButtonContainerView>(R.id.fragment_new_personal_promo_code_bottom_sheet_button_container)).apply {
            // The button is bound each time the view is created, and the click only calls the
            // navigator with false; it does not close the sheet itself.
            bindState(
                MainButtonContainer.State.Single(
                    buttonItem = ButtonItem.State(
                        "",
                        type = ButtonItem.Type.MAIN_BIG,
                        fill = ButtonItem.Fill.PRIMARY,
                        text = getString(R.string.promocode_new_personal_bottom_sheet_button),
                        dimension = ViewDimension.MatchParent,
                        onClick = {
                            viewModel.navigation.onNewPersonalPromoCodeButtonClick(false)
                        }
                    )
                )
            )
        }
    }
}
