/*
 * Observer contract that shows a delivery price inside an activity. It also receives onDestroy
 * through the annotation when the observed lifecycle reaches ON_DESTROY.
 */
package ru.melvilor.dmbonus.basket.api

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import ru.melvilor.dmbonus.domain.legacy.model.commons.Price

/**
 * Basket lifecycle observer contract
 */
interface BasketLifecycleObserver : LifecycleObserver {

    fun showDeliveryPrice(fm: FragmentActivity, title: String, delivery: Price)

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy()
}
