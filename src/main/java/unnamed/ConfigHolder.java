/*
 * An event that carries one ConfigData value and delivers itself to listeners of the type returned
 * by getType.
 */
package unnamed;

/**
 * 携带 ConfigData 的事件，分发给 ConfigHolderListener
 */
public class ConfigHolder extends ListenerEvent<ConfigHolderListener> {
    private final ConfigData config;

    public ConfigHolder(ConfigData config) {
        this.config = config;
    }

    public ConfigData getConfig() {
        return config;
    }

    @Override
    public void visit(ConfigHolderListener target) {
        // The event hands itself to the listener, which can then read the data through getConfig.
        target.onConfigHolder(this);
    }

    @Override
    public Class<ConfigHolderListener> getType() {
        return ConfigHolderListener.class;
    }
}
