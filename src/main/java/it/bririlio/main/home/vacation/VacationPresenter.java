/*
 * What the vacation screen asks of its presenter: a page of notes, or a new vacation.
 */
package it.bririlio.main.home.vacation;

interface VacationPresenter {
    void getVacationNotes(String appToken, int page);
    void createVacation(String appToken, int type, String beginDate, String endDate,
                        String beginTime, String endTime, String note);
}
