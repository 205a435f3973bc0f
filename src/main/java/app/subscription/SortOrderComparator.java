/*
 * Casts both arguments to SubscriptionPlan and compares their sort orders with compareValues,
 * after replacing a null order with Integer.MAX_VALUE.
 */
package app.subscription;

import com.quarero.data.model.SubscriptionPlan;

import java.util.Comparator;

/**
 * Orders subscription plans by sort order; plans without one go last.
 */
public final class SortOrderComparator<T> implements Comparator {

    @Override
    public final int compare(Object a, Object b) {
        Integer sortOrder = ((SubscriptionPlan) a).getSortOrder();
        int orderA;
        if (sortOrder != null) {
            orderA = sortOrder;
        } else {
            // Example: orders 3 and null become 3 and 2147483647, so the result is negative and
            // the plan with 3 sorts first. Two null orders compare equal, and so do null and an
            // explicit MAX_VALUE.
            orderA = Integer.MAX_VALUE;
        }

        Integer valueOfA = orderA;
        sortOrder = ((SubscriptionPlan) b).getSortOrder();
        int orderB;
        if (sortOrder != null) {
            orderB = sortOrder;
        } else {
            orderB = Integer.MAX_VALUE;
        }

        Integer valueOfB = orderB;
        return kotlin.comparisons.ComparisonsKt.compareValues(valueOfA, valueOfB);
    }
}
