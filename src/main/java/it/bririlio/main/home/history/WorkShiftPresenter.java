/*
 * Declares the two paged requests the work shift screen can make.
 */
package it.bririlio.main.home.history;

interface WorkShiftPresenter {
    void getHistory(String appToken, int page);
    void getWorkHours(String appToken, int page);
}
