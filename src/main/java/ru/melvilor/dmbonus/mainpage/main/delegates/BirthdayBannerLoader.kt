/*
 * Collects the auth state flow and runs BirthdayBannerTransform for this birthday banner on each
 * state; errors raised by the flow or the transform go to ArrayDispatchRef.instance.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import ru.melvilor.dmbonus.model.blocks.BlocksData

internal class BirthdayBannerLoader(
    private val presenter: BirthdayBannerDelegate,
    private val banner: BlocksData.BlockData.BirthdayBanner
) {
    suspend fun CoroutineScope.invoke() {
        val flow = presenter.authStateUseCase.authStateFlow()
            .cancellable()
            .onEach(BirthdayBannerTransform(presenter, banner))
            .catch { ArrayDispatchRef.instance(this, it) }
        // Suspends here until the flow ends or the coroutine is cancelled.
        flow.collect()
    }
}
