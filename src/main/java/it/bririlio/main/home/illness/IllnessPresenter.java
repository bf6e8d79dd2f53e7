/*
 * Declares the illness screen's two requests: fetch one list page, and create an entry.
 */
package it.bririlio.main.home.illness;

interface IllnessPresenter {
    void getIllnessNotes(String appToken, int page);
    void createIllness(String appToken, String beginDate, String endDate, String note, int hasCertificate);

}
