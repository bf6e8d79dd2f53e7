/*
 * Requests to load one page of documents and to mark a document as read; results arrive later
 * through DocumentsView.
 */
package it.bririlio.main.documents.list;

interface DocumentsPresenter {
    void getDocuments(String appToken,int type, int page);
    void setRead(String appToken,int documentId);
}
