package ru.melvilor.dmbonus.children.save.delegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.w;

import ru.melvilor.dmbonus.domain.cabinet.children.AddChildUseCase;
import ru.melvilor.dmbonus.domain.usersapi.children.model.ChildModel;
import ru.melvilor.dmbonus.utils.domain.Result2;
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.Flow;

/**
 * Action that starts saving one child; it builds the result pipeline and hands it to the view
 * model's delegate scope.
 */
public final class ChildSaveLoadAction implements Function0 {

    public final SaveChildViewModel host;
    public final ChildModel child;

    public ChildSaveLoadAction(SaveChildViewModel host, ChildModel child) {
        this.host = host;
        this.child = child;
    }

    @Override
    public final Object invoke() {
        SaveChildViewModel viewModel = host;
        ChildModel childModel = child;
        // Only id, name, birthday, gender and ordinal number are copied into the params; other
        // ChildModel fields are not sent.
        Flow<Result2<Unit>> saveResult = viewModel.cabinetSaveChildInteractor.addChild(
                new AddChildUseCase.AddChildParams(childModel.getId(), childModel.getName(), childModel.getBirthday(), childModel.getGender(), childModel.getOrdinalNumber()),
                GeneralExceptionHandlerParams.INSTANCE
        );
        mapToState mappedFlow = new mapToState(saveResult);
        Flow wrappedFlow = mappedFlow;
        // Each step receives the same view model and child, with null as its third argument.
        SaveChildInnerStep innerStep = new SaveChildInnerStep(viewModel, childModel, null);
        Flow innerFlow = FlowKt.onEach(wrappedFlow, innerStep);
        SaveChildMiddleStep middleStep = new SaveChildMiddleStep(viewModel, childModel, null);
        Flow middleFlow = FlowKt.onStart(innerFlow, middleStep);
        SaveChildOuterStep outerStep = new SaveChildOuterStep(viewModel, childModel, null);
        // Nothing here waits for the save result, so invoke returns Unit before the save
        // completes.
        FlowKt.launchIn(new w(middleFlow, outerStep), viewModel.getDelegateScope());
        return Unit.INSTANCE;
    }
}
