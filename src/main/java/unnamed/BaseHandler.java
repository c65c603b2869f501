package unnamed;

/** A handler of events; {@link ActionHandler} is the one that takes actions. */
public interface BaseHandler {
}
