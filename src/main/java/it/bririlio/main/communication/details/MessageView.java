package it.bririlio.main.communication.details;

import it.bririlio.BaseView;
import it.bririlio.models.Message;

/**
 * The callbacks through which the presenter updates the message details screen.
 */
interface MessageView extends BaseView {
    void onSuccess(Message message);
    /**
     * Called when the server answers with error code 1.
     */
    void onLogout();
}
