/*
 * Callbacks the message list presenter uses to hand the screen a page, the unread count, a failure
 * or a logout.
 */
package it.bririlio.main.communication.list;

import it.bririlio.BaseView;
import it.bririlio.models.Message;

import java.util.List;

interface MessagesView extends BaseView{
    void onSuccess(List<Message> list, int unreaded, int eof);
    void openMessage(int messageId);
    void onLogout();
    void setUnreadMessageCount(int unreadMessageCount);
    void onFailure();
}
