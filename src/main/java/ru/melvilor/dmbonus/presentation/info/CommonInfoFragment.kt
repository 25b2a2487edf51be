/*
 * Shows a generic information screen whose title, description, image and optional button all come
 * from CommonInfoViewModel. The fragment starts the view model from its arguments in onCreate,
 * before the view is built. The text and the image are read once in onViewCreated. The button
 * follows a LiveData stream. On each resume the fragment checks whether the camera permission this
 * screen asks for has since been granted, and if so lets the view model move on.
 */
package ru.melvilor.dmbonus.presentation.info

import ru.melvilor.dmbonus.analytics.Analytics
import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import ru.melvilor.dmbonus.ext.gone
import ru.melvilor.dmbonus.ext.observe
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.ui.setOptional
import ru.melvilor.dmbonus.zoo.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CommonInfoFragment : Hilt_CommonInfoFragment() {

    override val viewModel: CommonInfoViewModel by viewModels()

    override val layoutId: Int?
        get() = R.layout.fragment_common_info

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.CommonInfo

    override val defaultWindowBackground: Int
        get() = R.color.colorWhite

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, start is never called and the state stays null. Title and description
        // then receive null through setOptional, the image is hidden, and the button state is
        // never emitted.
        arguments?.let {
            viewModel.start(it, savedInstanceState)
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, which covers coming back after a permission request. The
        // check only applies while the state is the camera-permission one, so other screens ignore
        // the permission.
        if (viewModel.getCheckCameraPermission() &&
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        ) {
            viewModel.onCameraPermissionsGranted()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val ivBack = view.findViewById<ImageView>(R.id.common_info_back)
        val titleView = view.findViewById<TextView>(R.id.common_info_title)
        val descriptionView = view.findViewById<TextView>(R.id.common_info_description)
        val imageView = view.findViewById<ImageView>(R.id.common_info_image)
        val button = view.findViewById<BigButtItemView>(R.id.common_info_button)

        titleView.setOptional(viewModel.getTitle())
        descriptionView.setOptional(viewModel.getDescription())

        // The image resource is null only when no state was set. In that case the image is removed
        // with gone instead of being left blank.
        val imageRes = viewModel.getImageRes()
        imageView.also {
            if (imageRes == null) {
                it.gone()
            } else {
                it.setImageResource(imageRes)
            }
        }

        // A null state hides the button. Otherwise the button is shown and bound to the state,
        // which carries its text, size and click handler.
        observe(viewModel.buttonState) {
            button.isVisible = it != null
            it?.let { button.bindState(it) }
        }

        ivBack.setOnClickListener { viewModel.pop() }
    }
}
