/*
 * Declares one operation that turns a non-null item list into a non-null result list.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

public interface Transformer {
    @NonNull
    List<ListItem> transform(@NonNull List<ListItem> data);
}
