/*
 * One Function0 serves two unrelated callers, and the switchIndex given at construction picks the
 * behaviour. Index 0 treats target as a PageBlockFormatter and returns whether the
 * ShowPromotionBlockSubtitle flag is enabled. Any other index treats target as an
 * AllQuestionsFragment and builds a RecyclerAdapter wired for infinite loading.
 */
package ru.melvilor.dmbonus.data.pageconstructor.mapper;

import com.melvilor.recycli.adapters.RecyclerAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;
import ru.melvilor.dmbonus.reviews.presentation.allquestion.AllQuestionsFragment;
import ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoading;

public final class SwitchedSupplier implements Function0 {
    public final int switchIndex;
    public final Object target;

    public SwitchedSupplier(Object target, int switchIndex) {
        this.switchIndex = switchIndex;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int index = this.switchIndex;
        Object target = this.target;
        // The index must match the runtime type of target, or the cast throws ClassCastException
        // when invoke runs.
        switch (index) {
            case 0:
                return ((PageBlockFormatter) target).featureFlag.isEnabled(FeatureFlag.ShowPromotionBlockSubtitle.INSTANCE);
            default:
                {
                    AllQuestionsFragment fragment = (AllQuestionsFragment) target;
                    KProperty<Object>[] properties = AllQuestionsFragment.$$delegatedProperties;
                    // Each invoke builds a new adapter whose infinity callbacks go to the
                    // fragment's view model and which shows a simple bottom loader.
                    RecyclerAdapter adapter = new RecyclerAdapter();
                    adapter.setInfinityCallbacks(fragment.getViewModel());
                    adapter.setBottomLoading(new SimpleBottomLoading());
                    return adapter;
                }
        }
    }
}
