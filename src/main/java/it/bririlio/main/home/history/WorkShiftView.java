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

    /**
     * Called when a page could not be had, so it can be asked for again.
     */
    void onFailure();

    void onLogout();

}
