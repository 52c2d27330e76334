/*
 * Sends the stored results of the given task names (all names when the list is empty) to the
 * results server, one POST per task name and data endpoint, and deletes the results of every POST
 * the server accepted. Results of a refused or failed POST stay stored; the uploader retries a
 * broken connection itself.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ResultsUploader {
    public final RecordDao resultsStore;
    public final DataSource dataSource;
    public final UploadUrlProvider uploadUrlProvider;
    public final ResultFormatter resultFormatter;
    public final DefaultDatabase database;
    public final UploadErrorHandler uploadErrorHandler;
    /**
     * Reports through one settable callback, which post sets and clears around each POST.
     */
    public final Uploader uploader;

    public ResultsUploader(RecordDao resultsStore, DataSource dataSource, UploadUrlProvider uploadUrlProvider,
                           ResultFormatter resultFormatter, DefaultDatabase database,
                           UploadErrorHandler uploadErrorHandler, Uploader uploader) {
        this.resultsStore = resultsStore;
        this.dataSource = dataSource;
        this.uploadUrlProvider = uploadUrlProvider;
        this.resultFormatter = resultFormatter;
        this.database = database;
        this.uploadErrorHandler = uploadErrorHandler;
        this.uploader = uploader;
    }

    /**
     * Returns the number of results sent and deleted.
     */
    public synchronized int upload(List<String> taskNames) {
        // upload is synchronized because post swaps the uploader's callback. Two upload calls on
        // this instance therefore never overwrite each other's callback.
        int sent = 0;
        List<String> names = taskNames.isEmpty() ? resultsStore.getAllNames() : taskNames;
        for (String name : names) {
            List<Long> ids = resultsStore.getIdsByName(name);
            // Groups this name's results by data endpoint and keeps each id beside its result, so
            // the right rows can be deleted after a POST. For example, ids 1, 2 and 3 with
            // endpoints A, B and A give A → [1, 3] and B → [2]. The LinkedHashMaps make A's POST
            // go before B's.
            Map<String, List<Long>> idsByEndpoint = new LinkedHashMap<>();
            Map<String, List<Session>> resultsByEndpoint = new LinkedHashMap<>();
            for (Long id : ids) {
                // Each id is read on its own. An id whose row is gone yields nothing and is left
                // out of every group.
                for (Session result : resultsStore.getByIds(Collections.singletonList(id))) {
                    String endpoint = result.getDataEndpoint();
                    if (!idsByEndpoint.containsKey(endpoint)) {
                        idsByEndpoint.put(endpoint, new ArrayList<>());
                        resultsByEndpoint.put(endpoint, new ArrayList<>());
                    }
                    idsByEndpoint.get(endpoint).add(id);
                    resultsByEndpoint.get(endpoint).add(result);
                }
            }
            for (String endpoint : idsByEndpoint.keySet()) {
                String url = uploadUrlProvider.urlFor(endpoint);
                // An endpoint without a URL gets no POST and no error report, and its results stay
                // stored for a later run.
                if (url == null) {
                    continue;
                }
                // One POST carries all of this name's results for the endpoint as a single JSON
                // array.
                UploadResult result = post(url, resultFormatter.toBody(resultsByEndpoint.get(endpoint)));
                if (result instanceof UploadResult.UploadSuccess) {
                    // sent grows by the rows actually deleted, not by the results posted.
                    sent += resultsStore.deleteByIds(idsByEndpoint.get(endpoint));
                } else {
                    // Any outcome other than UploadSuccess goes to the error handler, including a
                    // null one, and those results stay stored.
                    uploadErrorHandler.onUploadFailed(url, result);
                }
            }
        }
        return sent;
    }

    /**
     * Turns the callback into a return value. The callback writes the outcome into a one-slot
     * array, which is read after upload returns. An outcome delivered later is not seen, and the
     * method then returns null.
     */
    private UploadResult post(String url, byte[] body) {
        final UploadResult[] outcome = new UploadResult[1];
        uploader.setCallback(new Uploader.UploadCallback() {
            @Override
            public void onResult(UploadResult result) {
                outcome[0] = result;
            }

            @Override
            public void onProgress(int sent, int total) {
            }
        });
        try {
            uploader.upload(url, body, Collections.singletonMap("Content-Type", "application/json"), 0);
        } finally {
            // Clearing the callback in finally stops a later report from writing into this call's
            // slot, even when upload throws.
            uploader.setCallback(null);
        }
        return outcome[0];
    }
}
