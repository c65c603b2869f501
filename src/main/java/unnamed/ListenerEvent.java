package unnamed;

/** An event that visits listeners of type T, e.g. {@link ConfigHolder} visits ConfigHolderListeners. */
public abstract class ListenerEvent<T> {
    public abstract void visit(T target);

    public abstract Class<T> getType();
}
