/*
 * Runs one upload worker of a transfer test owned by UploadThroughputTest. The worker takes a scheduler
 * slot and waits on the shared start barrier. It then opens a connection from the factory, sizes
 * its chunk and buffer by chunked mode, writes the request body and streams data. Streaming ends
 * when the upload is done or the shared stopped flag is set. Errors of every kind are reported
 * with the time since start, and the slot, stream and connection are released in finally.
 */
package app.core;

import throughput.ThroughputTest;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.HttpURLConnection;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.BrokenBarrierException;

public final class UploadTask implements Runnable {
    public final HttpRequestFactory connectionFactory;
    public final UploadConfig uploadConfig;
    public final UploadThroughputTest uploader;

    public UploadTask(UploadThroughputTest uploadThroughputTest, HttpRequestFactory httpRequestFactory, UploadConfig uploadConfig2) {
        this.uploader = uploadThroughputTest;
        this.connectionFactory = httpRequestFactory;
        this.uploadConfig = uploadConfig2;
    }

    @Override // java.lang.Runnable
    public void run() {
        HttpURLConnection httpURLConnection = null;
        DataOutputStream dataOutputStream = null;
        int i;
        int i2;
        String name = Thread.currentThread().getName();
        UploadParams.Entry[] paramArr = {new UploadParams.Entry("THREAD_NAME", name)};
        try {
            // The slot taken here is released in the finally block on every path.
            this.uploader.scheduler.acquire(Thread.currentThread());
            // Blocks until the barrier trips; a broken barrier lands in the BrokenBarrierException
            // branch and is reported as an error.
            this.uploader.startBarrier.await();
            this.uploader.report("THREAD_STARTED", paramArr);
            httpURLConnection = this.connectionFactory.create();
            int DEFAULT_BUFFER_SIZE_SMALL = 1024;
            int DEFAULT_BUFFER_SIZE_LARGE = 1024 * 1024;
            // Chunked mode uses 1 MiB for both the chunk size and the stream buffer, otherwise 1
            // KiB. For example, chunked mode passes 1048576 to both setChunkSize and
            // streamUploadData.
            if (this.uploader.isChunkedMode()) {
                i2 = DEFAULT_BUFFER_SIZE_LARGE;
            } else {
                i2 = DEFAULT_BUFFER_SIZE_SMALL;
            }
            UploadThroughputTest uploadThroughputTest = this.uploader;
            if (!uploadThroughputTest.isChunkedMode()) {
                i = DEFAULT_BUFFER_SIZE_SMALL;
            } else {
                i = DEFAULT_BUFFER_SIZE_LARGE;
            }
            uploadThroughputTest.setChunkSize(httpURLConnection, i);
            this.uploader.configureStreamMode(httpURLConnection);
            this.uploader.configureUploadMode(httpURLConnection);
            UploadThroughputTest.markStarted(this.uploader);
            dataOutputStream = this.uploader.openOutputStream(httpURLConnection);
            this.uploader.writeBody(this.uploader.body, dataOutputStream);
            this.uploader.streamUploadData(dataOutputStream, i2, this.uploader.result);
            // When the shared stopped flag is set after streaming, the threshold event is reported
            // and the response is never read.
            if (this.uploader.stopped.get()) {
                this.uploader.report("UPLOAD_THRESHOLD_REACHED", paramArr);
            } else {
                UploadThroughputTest.readResponse(this.uploader, this.uploader.body, httpURLConnection);
            }
        } catch (InterruptedException | InterruptedIOException e) {
            UploadThroughputTest uploadTask22 = this.uploader;
            uploadTask22.reporter.reportError(e, uploadTask22.elapsedSinceStart());
        } catch (BrokenBarrierException | IOException e2) {
            UploadThroughputTest uploadTask23 = this.uploader;
            uploadTask23.reporter.reportError(e2, uploadTask23.elapsedSinceStart());
        } catch (IllegalArgumentException e3) {
            UploadThroughputTest uploadTask24 = this.uploader;
            uploadTask24.reporter.reportError(e3, uploadTask24.elapsedSinceStart());
        } catch (Exception e4) {
            // Only this generic branch notifies the optional listener; the narrower exception
            // types are just reported.
            UploadThroughputTest.ErrorListener errorListener = this.uploader.errorListener;
            if (errorListener != null) {
                errorListener.onError(e4);
            }
            UploadThroughputTest uploadTask25 = this.uploader;
            uploadTask25.reporter.reportError(e4, uploadTask25.elapsedSinceStart());
        } finally {
            this.uploader.scheduler.release(Thread.currentThread());
            StreamUtils.closeQuietly(dataOutputStream);
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        // This runs after the cleanup in finally, so THREAD_FINISHED is always reported after the
        // connection is closed.
        this.uploader.report("THREAD_FINISHED", paramArr);
        // When the stop flag was set, dispatching the UPLOAD kind happens on a new Timer thread
        // with zero delay instead of on this worker.
        if (this.uploader.stopped.get()) {
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        UploadTask.this.uploader.dispatch(ThroughputTest.Direction.UPLOAD);
                    } finally {
                        timer.cancel();
                    }
                }
            }, 0L);
        }
    }
}
