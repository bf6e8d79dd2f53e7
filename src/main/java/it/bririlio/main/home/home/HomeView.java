/*
 * Callbacks the presenter uses to hand results back to the home screen.
 */
package it.bririlio.main.home.home;

import it.bririlio.BaseView;
import it.bririlio.models.HomeResponse;

public interface HomeView extends BaseView {
    void onLogout();
    void onSuccess(HomeResponse.HomeData data);
    void onEnter();
    void onExit();
    /**
     * isEntering 0 picks the clock-out dialog, and any other value the clock-in dialog.
     */
    void closeDialog(boolean isSuccess, int isEntering);
    void updateWorkHours(long time, int isEntering);
}
