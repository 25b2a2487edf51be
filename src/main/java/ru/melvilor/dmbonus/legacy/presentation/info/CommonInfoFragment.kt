/*
 * Shows a full-screen info page built from the CommonInfoState held by the view model. The title,
 * description and icon are set once from that state, while the button follows the view model's
 * LiveData. In onCreate the arguments and saved state go to viewModel.start before any view
 * exists. onResume handles the camera case: if the page explains the camera permission and the
 * permission has since been granted, the page gives way to the barcode scanner.
 */
package ru.melvilor.dmbonus.legacy.presentation.info

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.bindText
import ru.melvilor.dmbonus.ext.hide
import ru.melvilor.dmbonus.ext.observe
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.zoo.R

/**
 * @see CommonInfoViewModel
 * @see ru.melvilor.dmbonus.zoo.R.layout.fragment_common_info
 */
class CommonInfoFragment : BaseInfoFragment() {

    override val defaultWindowBackground: Int
        get() = R.color.baselight5

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.CommonInfo

    override val layoutId: Int
        get() = R.layout.fragment_common_info

    override val viewModel: CommonInfoViewModel by viewModels()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // When the fragment has no arguments, start is never called, and the state stays whatever
        // the view model holds at first.
        arguments?.let { viewModel.start(it, bundle) }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back with the camera already allowed is noticed
        // without any permission callback.
        if (viewModel.state is CommonInfoState.CameraPermissionForBarcodeScanner && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            viewModel.navigator.apply {
                // This page is popped first and only then is the scanner opened.
                pop()
                openBarcodeScanner(null, null, null)
            }
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        val back = view.findViewById<ImageView>(R.id.common_info_back)
        val title = view.findViewById<TextView>(R.id.common_info_title)
        val description = view.findViewById<TextView>(R.id.common_info_description)
        val image = view.findViewById<ImageView>(R.id.common_info_image)
        val button = view.findViewById<BigButtItemView>(R.id.common_info_button)

        // When the state is null, both text views are given null instead of a string.
        title.bindText(viewModel.state?.titleRes?.let(viewModel.resourceManager::getString))
        description.bindText(viewModel.state?.descriptionRes?.let(viewModel.resourceManager::getString))

        // setImageResource returns Unit, which is never null, so the elvis branch hides the image
        // only when the state itself is null.
        viewModel.state?.iconRes?.let(image::setImageResource) ?: image.hide()

        observe(viewModel.stateLiveData) { state ->
            button.visibility = if (state != null) View.VISIBLE else View.GONE
            if (state != null) {
                button.bindState(state)
            }
        }

        back.setOnClickListener { viewModel.navigator.pop() }
    }
}
