/*
 * Callbacks the presenter uses to deliver the counts or to ask for logout.
 */
package it.bririlio.main.documents.home;

import it.bririlio.BaseView;
import it.bririlio.models.DocumentsDataResponse;

interface DocumentsHomeView extends BaseView {
    void onSuccess(DocumentsDataResponse.DocumentsData data);
    void onLogout();
}
