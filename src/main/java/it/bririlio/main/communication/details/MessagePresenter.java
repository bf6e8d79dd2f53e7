package it.bririlio.main.communication.details;

/**
 * Loads one message for the view.
 */
interface MessagePresenter {
    /**
     * The result reaches the view through its callbacks, not as a return value.
     */
    void getMessageDetails(String appToken, int messageId);
}
