package unnamed;

/**
 * A BaseHandler that receives ActionEvent instances through handle.
 */
public interface ActionHandler extends BaseHandler {

    /**
     * Handles action.
     *
     * @param event event occurred
     */
    void handle(ActionEvent event);

}
