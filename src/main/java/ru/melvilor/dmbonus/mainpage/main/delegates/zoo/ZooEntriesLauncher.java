/*
 * Callback that walks the view model's pendingBlocks. For each entry whose value is a
 * Result2.Success, it launches a DiscountRestoreJob in the delegate scope, passing that entry and
 * its success value.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates.zoo;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.utils.domain.Result2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Перезапускает обработку блоков, у которых есть успешный результат.
 */
public final class ZooEntriesLauncher implements Function0<Unit> {
    public final ZooViewModel viewModel;

    public ZooEntriesLauncher(ZooViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Unit invoke() {
        ZooViewModel viewModel = this.viewModel;
        for (Map.Entry entry : viewModel.pendingBlocks.entrySet()) {
            Result2 value = (Result2) entry.getValue();
            // Entries holding any Result2 other than Success are skipped and start no job.
            if (value instanceof Result2.Success) {
                BuildersKt.launch(viewModel.getDelegateScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DiscountRestoreJob(viewModel, entry, (Result2.Success) value));
            }
        }
        return Unit.INSTANCE;
    }

}
