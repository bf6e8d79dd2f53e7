package it.bririlio.login.email_input;

import it.bririlio.BaseView;

//This class allows the presenter to communicate with the view (EmailInputFragment) from the callback
interface EmailInputView extends BaseView
{
    void onSuccess(int successMsgResId);
    /**
     * The flag is true only when the failure came from a repeated first-login request.
     */
    void onFailure(int failureMsgResId, boolean firstLogged);
    void hideProgressBar();
}
