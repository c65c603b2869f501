package unnamed;

/** An action that an {@link ActionHandler} handles. */
public class ActionEvent {
}
