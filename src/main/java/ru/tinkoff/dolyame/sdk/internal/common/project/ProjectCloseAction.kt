package ru.tinkoff.dolyame.sdk.internal.common.project

/**
 * Each call delegates to exit() on the host's router.
 */
internal class ProjectCloseAction(private val host: BaseFragment) : () -> Unit {
    override fun invoke() {
        host.router.exit()
    }
}
