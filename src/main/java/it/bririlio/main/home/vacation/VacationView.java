package it.bririlio.main.home.vacation;

import it.bririlio.BaseView;
import it.bririlio.models.Vacation;

import java.util.List;

/**
 * Implemented by the fragment and called back by the presenter after network replies.
 */
public interface VacationView extends BaseView {

    void onLogout();

    void onSuccessList(List<Vacation> vacationList, boolean eof);

    void onFailureList();

    /**
     * The new-vacation dialog calls this through its target fragment.
     */
    void createVacation(int type, String beginDate, String endDate, String beginTime, String endTime, String note);

    void onSuccessVacation();
}
