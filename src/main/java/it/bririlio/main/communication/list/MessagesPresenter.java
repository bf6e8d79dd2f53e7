/*
 * Lets the message list request one numbered page with the app token.
 */
package it.bririlio.main.communication.list;

interface MessagesPresenter{
    void getMessageList(String token, int page);
}
