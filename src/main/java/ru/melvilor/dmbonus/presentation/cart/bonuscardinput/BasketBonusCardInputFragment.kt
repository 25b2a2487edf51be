/*
 * Dialog fragment for entering a bonus card number in the basket. It forwards clicks to
 * BasketBonusCardInputViewModel and renders that view model's LiveData. onCreate hands the
 * fragment arguments to the view model before any view exists. onViewCreated then binds the views,
 * hides the inherited chrome and observes three streams: inputState fills the input field, state
 * switches between the applied-card and new-card layouts, and profileCardNum drives a shortcut
 * that copies the profile card number into the field. When the dialog is dismissed the fragment
 * tells the view model, and whenever the fragment stops it hides the keyboard.
 */
package ru.melvilor.dmbonus.presentation.cart.bonuscardinput

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.viewModels
import ru.melvilor.dmbonus.analytics.Analytics
import javax.inject.Inject
import ru.melvilor.dmbonus.ext.KeyboardUtils
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.ui.input.InputItemView
import ru.melvilor.dmbonus.zoo.R
import utils.LiveDataExtensions
import ru.melvilor.dmbonus.utils.FormatUtils
import ru.melvilor.dmbonus.utils.ViewUtils

class BasketBonusCardInputFragment : Hilt_BasketBonusCardInputFragment() {

    /**
     * The view model is scoped to this fragment and created lazily on first access.
     */
    override val viewModel: BasketBonusCardInputViewModel by viewModels()
    override val layoutId: Int?
        get() = R.layout.fragment_basket_bonus_card_input
    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.BasketBonusCardInput

    @Inject
    lateinit var nav: Navigator

    private lateinit var input: InputItemView
    private lateinit var inputTitle: TextView
    private lateinit var howGetCard: View
    private lateinit var changePhone: View
    private lateinit var cancelCard: View
    private lateinit var useProfileCard: TextView

    /**
     * Both overrides return true unconditionally, asking the base class to show the sheet expanded
     * and at full height.
     */
    override fun isExpanded(): Boolean = true

    override fun isFullHeight(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is started only when arguments exist. Without arguments, start is never
        // called.
        arguments?.let {
            viewModel.start(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        input = view.findViewById(R.id.basket_bonus_card_input)
        inputTitle = view.findViewById(R.id.basket_bonus_card_input_title)

        // Hides the title, title bar, close button and bottom container provided by the base
        // class, so only this layout's own controls show.
        title.visibility = View.GONE
        titleBar.visibility = View.GONE
        close.visibility = View.GONE
        bottomContainer.visibility = View.GONE

        // Direct reference to the edit text inside InputItemView. The profile-card shortcut writes
        // the number into it.
        val edittext = input.findViewById<AppCompatEditText>(ru.melvilor.dmbonus.zoo.R.id.input_view_input)

        howGetCard = view.findViewById(ru.melvilor.dmbonus.zoo.R.id.basket_bonus_card_change_how_get_card)
        ViewUtils.setOnClick(howGetCard) {
            viewModel.howGetCard()
        }

        changePhone = view.findViewById(ru.melvilor.dmbonus.zoo.R.id.basket_bonus_card_change_phone)
        ViewUtils.setOnClick(changePhone) {
            viewModel.changePhone()
        }

        cancelCard = view.findViewById(ru.melvilor.dmbonus.zoo.R.id.basket_bonus_card_cancel)
        ViewUtils.setOnClick(cancelCard) {
            viewModel.cancelBonusCard()
        }

        useProfileCard = view.findViewById(ru.melvilor.dmbonus.zoo.R.id.basket_bonus_card_change_profile_card)
        ViewUtils.setOnClick(useProfileCard) {
            // Does nothing when no profile card number is held. Otherwise it sets the field's text
            // first and then asks the view model to reset the stored number.
            viewModel.profileCardNum.value?.let {
                edittext.setText(it)
                viewModel.resetProfileCardNum()
            }
        }


        // Every new input state is passed whole to the input view, which renders it.
        viewModel.inputState.observe(viewLifecycleOwner) {
            input.bindState(it)
        }
        LiveDataExtensions.observe(this, viewModel.state) {
            // APPLIED_CARD shows the plain bonus card title and offers change-phone and cancel. A
            // null state is rendered exactly like NEW_CARD, which instead shows the
            // how-to-get-a-card link.
            when(it) {
                BasketBonusCardInputViewModel.State.APPLIED_CARD -> {
                    inputTitle.text = getString(ru.melvilor.dmbonus.ui.R.string.bonus_card)
                    howGetCard.visibility = View.GONE
                    changePhone.visibility = View.VISIBLE
                    cancelCard.visibility = View.VISIBLE
                }
                BasketBonusCardInputViewModel.State.NEW_CARD, null -> {
                    inputTitle.text = getString(ru.melvilor.dmbonus.ui.R.string.basket_bonus_card_number_of_card)
                    howGetCard.visibility = View.VISIBLE
                    changePhone.visibility = View.GONE
                    cancelCard.visibility = View.GONE
                }

            }
        }
        // A null number hides the shortcut. Otherwise the shortcut's label is the formatted string
        // with the card number inserted.
        viewModel.profileCardNum.observe(viewLifecycleOwner) { profileCardNum ->
            if (profileCardNum != null) {
                useProfileCard.visibility = View.VISIBLE
                useProfileCard.text = FormatUtils.format(
                    getString(ru.melvilor.dmbonus.ui.R.string.basket_bonus_card_change_profile_card),
                    profileCardNum
                )
            } else {
                useProfileCard.visibility = View.GONE
            }
        }
    }

    /**
     * After the base dismissal handling runs, the view model is told to hide, so it sees every
     * dismissal of the dialog.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel.hide()
    }

    /**
     * Runs on every stop, so the soft keyboard does not stay open after the screen leaves the
     * foreground.
     */
    override fun onStop() {
        super.onStop()
        KeyboardUtils.hideKeyboard(this)
    }
}
