/*
 * Loads the home data and sends clock-in and clock-out records.
 */
package it.bririlio.main.home.home;

interface HomePresenter {
    void getHomeData(String appToken);
    void sendWorkTime(String appToken, int isEntering, long enterTime, double latitude, double longitude);
}
