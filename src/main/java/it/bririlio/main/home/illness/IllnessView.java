/*
 * Callbacks the illness presenter makes into the screen, plus createIllness, which takes a new
 * entry's fields and passes them to the presenter.
 */
package it.bririlio.main.home.illness;

import it.bririlio.BaseView;
import it.bririlio.models.Illness;

import java.util.List;

public interface IllnessView extends BaseView {

    void onLogout();

    void onSuccessList(List<Illness> illnessList, boolean eof);

    void onFailureList();

    void createIllness(String beginDate, String endDate, String note, int hasCertificate);

    void onSuccessIllness();
}
