package it.bririlio.main.home.history;

import it.bririlio.BaseView;
import it.bririlio.models.HistoryResponse;

interface WorkShiftView extends BaseView {
    /**
     * Called with one page of history covering seven days.
     */
    void showData(HistoryResponse.HistoryData historyData);

    /**
     * Called when a page has no entries, which ends paging.
     */
    void noData();

    void onLogout();

}
