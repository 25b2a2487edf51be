/*
 * Shows the pick-point list screen, using the shared store-list fragment with a Pos-specific view
 * model, layout, white window background and analytics screen name. Arguments are passed to the
 * view model once, in onCreate, and the map's segments are turned off after the view exists.
 */
package ru.melvilor.dmbonus.presentation.poslist

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels

import dagger.hilt.android.AndroidEntryPoint

import ru.melvilor.dmbonus.model.store.Store
import ru.melvilor.dmbonus.presentation.storelist.base.old.BaseStoreListFragment
import ru.melvilor.dmbonus.zoo.R

import ru.melvilor.dmbonus.analytics.Analytics

@AndroidEntryPoint
class PosListFragment: BaseStoreListFragment<Store.Pos>() {

    override val viewModel: PosListViewModel by viewModels()

    override val layoutId get() = R.layout.fragment_pos_list

    override val defaultWindowBackground get() = R.color.colorWhite

    override val screenName get() = Analytics.ScreenName.PosList

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is started only when the fragment has arguments; if there are none, start
        // is never called from here.
        arguments?.let { viewModel.start(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated so the inherited shopMapView is already set up.
        shopMapView.setSegmentsEnabled(false)
    }
}
