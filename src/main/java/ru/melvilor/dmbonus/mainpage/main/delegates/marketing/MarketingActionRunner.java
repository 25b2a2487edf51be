/*
 * Serves two actions chosen by the type code. Type 0 treats the target as a
 * RecommendationsViewModel and launches one state update per domain context that has a
 * recommendations block. Any other type treats the target as a Context and shows a short toast.
 * The caller must pair each type with a target of the matching class, or the cast fails with
 * ClassCastException.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates.marketing;

import android.content.Context;
import android.widget.Toast;

import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.model.blocks.BlocksData;
import ru.melvilor.dmbonus.utils.domain.Result2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Тип 0 обновляет рекомендации для всех записей [RecommendationsViewModel.domainContexts],
 * у которых есть блок в [RecommendationsViewModel.recommendationsById];
 * иначе показывает тост о клике по баннеру.
 */
public final class MarketingActionRunner implements Function0<Unit> {
    public final int type;
    public final Object target;

    public MarketingActionRunner(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Unit invoke() {
        switch (type) {
            case 0: {
                RecommendationsViewModel viewModel = (RecommendationsViewModel) target;
                // Each matching entry launches its own coroutine with that entry's Result2 value.
                // Entries with no block are skipped, so an empty map, or one with no matches,
                // launches nothing.
                for (Map.Entry entry : viewModel.domainContexts.entrySet()) {
                    Object domain = entry.getKey();
                    BlocksData.BlockData.Recommendations recommendations = (BlocksData.BlockData.Recommendations)
                            viewModel.recommendationsById.get(domain);
                    if (recommendations == null) continue;
                    Result2 result2 = (Result2) entry.getValue();
                    BuildersKt.launch(viewModel.getDelegateScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new RecommendationsStateUpdater(viewModel, result2, recommendations).invoke(continuation));
                }
                return Unit.INSTANCE;
            }
            default:
                // Every type other than 0 takes this branch.
                Toast.makeText((Context) target, "CLICK_BANNER_SIMPLE", Toast.LENGTH_SHORT).show();
                return Unit.INSTANCE;
        }
    }

}
