package unnamed;

import java.util.Map;
import java.util.function.BinaryOperator;

/** The body of {@link MergeOperator}: merges one container's entries into another. */
final class MergeHelper {
    private MergeHelper() {
    }

    /** Puts each entry of from into into; where both hold a key, the operator combines the values. */
    static void merge(BinaryOperator<Object> operator, MergeContainer into, MergeContainer from) {
        for (Map.Entry<Object, Object> entry : from.entrySet()) {
            into.merge(entry.getKey(), entry.getValue(), operator);
        }
    }
}
