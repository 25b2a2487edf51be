/*
 * Maps a number to a view binding for a root view: 0 binds FragmentCabinetOperationBinding, and
 * every other value binds UserBlockedRecyclerBinding. An instance can be passed wherever a (View)
 * -> ViewBinding is expected.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.operation

import android.view.View
import androidx.viewbinding.ViewBinding
import ru.melvilor.dmbonus.cabinet.databinding.FragmentCabinetOperationBinding
import ru.melvilor.dmbonus.userblockedscreen.databinding.UserBlockedRecyclerBinding

class ViewBindingFactory(val type: Int) : (View) -> ViewBinding {
    override fun invoke(view: View): ViewBinding =
        when (type) {
            0 -> FragmentCabinetOperationBinding.bind(view)
            else -> UserBlockedRecyclerBinding.bind(view)
        }
}
