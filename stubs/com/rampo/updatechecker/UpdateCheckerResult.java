/*
 * Stand-in for the callback interface of the com.rampo.updatechecker library, which no registry
 * reached here serves: the outcomes of one check, as UpdateChecker reports them.
 */
package com.rampo.updatechecker;

public interface UpdateCheckerResult {
    void foundUpdateAndShowIt(String versionDownloadable);

    void foundUpdateAndDontShowIt(String versionDownloadable);

    void returnUpToDate(String versionDownloadable);

    void returnMultipleApksPublished();

    void returnNetworkError();

    void returnAppUnpublished();

    void returnStoreError();
}
