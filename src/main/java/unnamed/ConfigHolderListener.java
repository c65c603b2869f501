package unnamed;

/** Receives the {@link ConfigHolder} events that carry a ConfigData. */
public interface ConfigHolderListener {
    void onConfigHolder(ConfigHolder holder);
}
