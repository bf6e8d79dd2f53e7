/*
 * What the refunds presenter calls back on: a loaded list, a created refund or a forced logout;
 * the screen also opens the two refund dialogs.
 */
package it.bririlio.main.home.refunds;

import it.bririlio.BaseView;
import it.bririlio.models.Refund;

import java.io.File;
import java.util.List;

public interface RefundsView extends BaseView {
    void onLogout();
    void onSuccess(List<Refund> refundList);
    void onCreateRefund();
    void showKmRefundDialog();
    void showOtherRefundDialog();
    void createRefund(String date, String km, String description, String amount, File photo, int type);
}
