/*
 * Asks for the document counts shown on the documents home screen.
 */
package it.bririlio.main.documents.home;

interface DocumentsHomePresenter {
    void getMainDocumentsData(String token);
}
