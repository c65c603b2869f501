/*
 * Wraps a BinaryOperator into a reducer that merges the second MergeContainer into the first
 * through MergeHelper.merge and returns the first.
 */
package unnamed;

import java.util.function.BinaryOperator;

public final class MergeOperator implements BinaryOperator {
    public final BinaryOperator operator;

    public MergeOperator(BinaryOperator operator) {
        this.operator = operator;
    }

    @Override
    public final Object apply(Object x, Object y) {
        // 合并到第一个参数中并返回它
        MergeContainer left = (MergeContainer) x;
        // Both arguments must be MergeContainer instances or the casts throw ClassCastException,
        // and the left one is changed in place.
        MergeHelper.merge(this.operator, left, (MergeContainer) y);
        return left;
    }
}
