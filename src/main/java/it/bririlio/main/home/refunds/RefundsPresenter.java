/*
 * The requests a refunds screen asks of its presenter: load a month's refunds, or submit a new
 * one.
 */
package it.bririlio.main.home.refunds;

import java.io.File;

interface RefundsPresenter {
    void getRefunds(String appToken, String month);
    void createRefund(String appToken, String date, String km, String description, String amount,
                      File photo, int type);
}
