/*
 * Fragment that shows the progress layout, with its router coming from a LoaderComponent fetched
 * through Injector and a close drawable as its back icon.
 */
package ru.tinkoff.dolyame.sdk.internal.feature.loader

import ru.melvilor.dmbonus.zoo.R
import ru.tinkoff.dolyame.sdk.internal.common.project.BaseFragment
import ru.tinkoff.dolyame.sdk.internal.di.api.Injector
import ru.tinkoff.dolyame.sdk.internal.feature.loader.di.LoaderComponent

internal class ProgressScreen : BaseFragment(R.layout.dolyame_view_progress) {

    /**
     * The Injector lookup is deferred until the component is first needed, which happens when
     * router is first read.
     */
    private val diComponent by lazy { Injector.getComponent(this@ProgressScreen, LoaderComponent::class.java) }
    override val router by lazy { diComponent.router }
    private val closeIconRes = R.drawable.dolyame_ic_close

    /**
     * Supplies the close drawable wherever BaseFragment asks for the back icon.
     */
    override val backIconRes: Int get() = closeIconRes
}
