package unnamed;

/** An item of the lists that a {@link Transformer} transforms. */
public class ListItem {
}
