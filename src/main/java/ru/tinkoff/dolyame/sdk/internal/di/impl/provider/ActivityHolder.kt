package ru.tinkoff.dolyame.sdk.internal.di.impl.provider

import androidx.appcompat.app.AppCompatActivity
import java.lang.ref.WeakReference
import ru.tinkoff.dolyame.sdk.internal.di.api.ActivityProvider

/** Holds the running DolyameActivity weakly; DolyameActivity sets and clears it. */
internal class ActivityHolder : ActivityProvider {
    var activityReference: WeakReference<AppCompatActivity> = WeakReference(null)
}
