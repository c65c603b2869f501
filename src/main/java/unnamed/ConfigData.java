package unnamed;

/** The configuration that a {@link ConfigHolder} carries. */
public class ConfigData {
}
