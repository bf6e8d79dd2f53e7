/*
 * Gives presenters a context and a way to show a string-resource message.
 */
package it.bririlio;

import android.content.Context;

public interface BaseView {

    Context getContext();

    void showToast(int message);
}
