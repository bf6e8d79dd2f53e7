package it.bririlio.login.email_input;

//This class (like the others) basically handles the forwarding of commands from the view (EmailInputFragment) to the repository (EmailInputRepository) and
// contains the process of actions held after result comes from repository and needs to be forwarded to the view
interface EmailInputPresenter
{
    /**
     * Both send the app token with the entered username; results come back through EmailInputView.
     */
    void firstLogin(String appToken, String username);
    void restorePassword(String appToken, String username);
}
