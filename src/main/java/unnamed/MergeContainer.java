package unnamed;

import java.util.HashMap;

/** A map that {@link MergeOperator} merges another into, as a map collector's combiner does. */
public class MergeContainer extends HashMap<Object, Object> {
}
