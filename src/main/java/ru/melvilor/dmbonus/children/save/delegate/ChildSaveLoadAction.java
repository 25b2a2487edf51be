/*
 * Saves one child by sending its id, name, birthday, gender and ordinal number to the save
 * interactor with default error-handling params. The returned flow is then launched in the view
 * model's delegate scope. Before launch it is mapped and given a per-emission step, a start step
 * and an error step, all built from the same view model and child.
 */
package ru.melvilor.dmbonus.children.save.delegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.domain.cabinet.children.AddChildUseCase;
import ru.melvilor.dmbonus.domain.usersapi.children.model.ChildModel;
import ru.melvilor.dmbonus.utils.domain.Result2;
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.Flow;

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
        Flow<Result2<Unit>> saveResult = viewModel.getCabinetSaveChildInteractor().execute(
                new AddChildUseCase.AddChildParams(childModel.getId(), childModel.getName(), childModel.getBirthday(), childModel.getGender(), childModel.getOrdinalNumber()),
                GeneralExceptionHandlerParams.Companion.getDEFAULT()
        );
        MappedFlow mappedFlow = new MappedFlow(saveResult);
        Flow wrappedFlow = mappedFlow;
        // Each step receives the same view model and child.
        BirthdayAgeLambda innerStep = new BirthdayAgeLambda(viewModel, childModel);
        Flow innerFlow = FlowKt.onEach(wrappedFlow, innerStep);
        ProgressSaveLambda middleStep = new ProgressSaveLambda(viewModel, childModel);
        // onStart wraps the onEach flow, so its step runs once before the save flow is collected
        // and before any emission step.
        Flow middleFlow = FlowKt.onStart(innerFlow, middleStep);
        IdleOnErrorLambda outerStep = new IdleOnErrorLambda(viewModel, childModel);
        // The error step is applied last, so it wraps the whole chain; launchIn starts collection
        // and returns without waiting.
        FlowKt.launchIn(IdleOnErrorLambdaKt.catchSaveError(middleFlow, outerStep), viewModel.getDelegateScope());
        return Unit.INSTANCE;
    }
}
