/*
 * Callbacks the presenter uses to report a page of documents, a failure or a forced logout, plus
 * the actions for marking a document read and lowering the badge.
 */
package it.bririlio.main.documents.list;

import it.bririlio.BaseView;
import it.bririlio.models.DocumentsResponse;

import java.util.List;

interface DocumentsView extends BaseView {
    void onLogout();
    void onSuccess(List<DocumentsResponse.Document> data, boolean eof);
    void onFailure();

    void setRead(int documentId);

    void decrementBadge();
}
