package ru.tinkoff.dolyame.sdk.internal.common.project

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.Router
import ru.melvilor.dmbonus.zoo.R

/**
 * The SDK's screens: each has the router of its feature; its header icon and back action reach
 * DolyameActivity when it is attached (FragmentAttachListener). Back leaves the screen by default.
 */
internal abstract class BaseFragment(@LayoutRes layoutId: Int) : Fragment(layoutId), ProjectFragment {

    abstract val router: Router

    open val backIconRes: Int = R.drawable.ic_back

    open val backAction: () -> Unit = ProjectCloseAction(this)

    override fun imageResId(): Int = backIconRes

    override fun actionClickListener(): () -> Unit = backAction
}
