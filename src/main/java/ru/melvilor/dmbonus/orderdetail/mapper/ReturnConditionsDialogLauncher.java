/*
 * Builds and shows the order return conditions dialog on demand. Each entry of the captured map,
 * from action stage to an optional flag, becomes a typed condition, in the map's insertion order.
 * Entries without a flag are dropped. The dialog is opened through the mapper's navigation only if
 * at least one condition is left.
 */
package ru.melvilor.dmbonus.orderdetail.mapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderReturnConditionsDialogArgs;

public final class ReturnConditionsDialogLauncher implements Function0 {
    public final OrderDetailMapper mapper;
    public final boolean showNonCheckedConditions;
    public final LinkedHashMap<OrderDetailMapper.OrderDetailAction, Boolean> conditionsMap;

    public ReturnConditionsDialogLauncher(OrderDetailMapper orderDetailMapper, boolean showNonCheckedConditions, LinkedHashMap<OrderDetailMapper.OrderDetailAction, Boolean> conditionsMap) {
        this.mapper = orderDetailMapper;
        this.showNonCheckedConditions = showNonCheckedConditions;
        this.conditionsMap = conditionsMap;
    }

    @Override
    public final Object invoke() {
        Set<Map.Entry<OrderDetailMapper.OrderDetailAction, Boolean>> entrySet = this.conditionsMap.entrySet();
        ArrayList<OrderReturnConditionsDialogArgs.Condition> conditions = new ArrayList<>();
        for (Map.Entry<OrderDetailMapper.OrderDetailAction, Boolean> entry : entrySet) {
            OrderDetailMapper.OrderDetailAction key = entry.getKey();
            Boolean value = entry.getValue();
            OrderReturnConditionsDialogArgs.ConditionType conditionType;
            // Stage one maps to fitting, stage two to partial checkout and stage three to refund;
            // any other action subtype throws NoWhenBranchMatchedException.
            if (key instanceof OrderDetailMapper.OrderDetailAction.StageOne) {
                conditionType = OrderReturnConditionsDialogArgs.ConditionType.FittingAvailable.INSTANCE;
            } else if (key instanceof OrderDetailMapper.OrderDetailAction.StageTwo) {
                conditionType = OrderReturnConditionsDialogArgs.ConditionType.PartialCheckoutAvailable.INSTANCE;
            } else if (key instanceof OrderDetailMapper.OrderDetailAction.StageThree) {
                conditionType = OrderReturnConditionsDialogArgs.ConditionType.RefundAvailable.INSTANCE;
            } else {
                throw new NoWhenBranchMatchedException();
            }
            // For example, StageOne=true, StageTwo=null, StageThree=false yields two conditions,
            // fitting true and refund false, in that order.
            OrderReturnConditionsDialogArgs.Condition condition = value != null ? new OrderReturnConditionsDialogArgs.Condition(conditionType, value.booleanValue()) : null;
            if (condition != null) {
                conditions.add(condition);
            }
        }
        // An empty or all-null map opens nothing; showNonCheckedConditions is handed to the dialog
        // arguments unchanged.
        if (!conditions.isEmpty()) {
            this.mapper.navOrderDetail.showReturnConditions(new OrderReturnConditionsDialogArgs(this.showNonCheckedConditions, conditions));
        }
        return Unit.INSTANCE;
    }
}
