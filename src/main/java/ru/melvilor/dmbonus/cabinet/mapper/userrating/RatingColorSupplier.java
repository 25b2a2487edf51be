package ru.melvilor.dmbonus.cabinet.mapper.userrating;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider;
import ru.melvilor.dmbonus.data.goodslist.GoodsListRepository;
import ru.melvilor.dmbonus.utils.BuildConfigChecks;
import ru.melvilor.dmbonus.zoo.R;

/**
 * Selects by classId between two values computed from one target. Zero resolves the nice_normal
 * color through the context of a UserRatingResources target's resource manager and returns it
 * boxed as an Integer. Any other id reads a GoodsListRepository's build config and returns Boolean
 * true when the build matches any of the three flavors tested.
 */
public final class RatingColorSupplier implements Function0 {
    // Selects which of the merged suppliers runs
    public final int classId;
    public final Object target;

    public RatingColorSupplier(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return Integer.valueOf(ContextCompat.getColor(((UserRatingResources) this.target).resManager.context, R.color.nice_normal));
            default:
                BuildConfigProvider buildConfigProvider = ((GoodsListRepository) this.target).buildConfigProvider;
                // The checks short-circuit, so a build that isEsheBuild accepts skips the
                // remaining two calls.
                return Boolean.valueOf(BuildConfigChecks.isEsheBuild(buildConfigProvider) || BuildConfigChecks.isRuBuild(buildConfigProvider) || BuildConfigChecks.isZooBuild(buildConfigProvider));
        }
    }
}
