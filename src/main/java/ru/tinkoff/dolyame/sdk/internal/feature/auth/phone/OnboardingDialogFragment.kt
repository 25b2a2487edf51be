/*
 * Shows an onboarding dialog that cannot be cancelled, whose two buttons leave through the auth
 * component's router: confirm exits once and close exits twice. The router is looked up lazily
 * from the auth component, so it is first resolved on the first click.
 */
package ru.tinkoff.dolyame.sdk.internal.feature.auth.phone

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import ru.melvilor.dmbonus.zoo.R
import ru.tinkoff.dolyame.sdk.internal.di.api.Injector
import ru.tinkoff.dolyame.sdk.internal.feature.auth.di.AuthComponent

internal class OnboardingDialogFragment : DialogFragment(R.layout.dolyame_dialog_phone_number_collection_onboarding) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonConfirm.setOnClickListener {
            router.exit()
        }

        // The shared ClickHandler's second mode, run here: leaves the dialog and the screen under it.
        binding.buttonClose.setOnClickListener {
            router.exit()
            router.exit()
        }

        dialog?.apply {
            // With outside taps and back both disabled, the two buttons are the only way out.
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            // -1 and -2 are the Android match-parent and wrap-content values, so the dialog spans
            // the full width and its height fits its content.
            window?.setLayout(-1, -2)
            window?.setBackgroundDrawableResource(R.drawable.dolyame_bg_dialog_rounded)
        }
    }

    private val authComponent: AuthComponent by lazy {
        Injector.getComponent(this, AuthComponent::class.java)
    }

    private val router: com.github.terrakok.cicerone.Router by lazy {
        authComponent.router
    }

    private val binding by ru.melvilor.dmbonus.ext.viewBinding(this, OnboardingBindingFactory)

    private companion object

}
