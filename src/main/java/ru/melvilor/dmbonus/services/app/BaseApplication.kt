/*
 * Base Application that exposes a nullable, reassignable AppDepsProvider field, initially null.
 */
package ru.melvilor.dmbonus.services.app

import android.app.Application

import ru.melvilor.dmbonus.di.AppDepsProvider

open class BaseApplication : Application() {

    var diComponent: AppDepsProvider? = null
}
