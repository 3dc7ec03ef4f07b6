/*
 * Runs one upload pass for a LogUploader and writes any exception's stack trace through LogWriter,
 * so the exception does not end the thread.
 */
package com.alrerix.uc.log;

public final class UploadTask implements Runnable {
    public final LogUploader uploader;

    public UploadTask(LogUploader uploader) {
        super();
        this.uploader = uploader;
    }

    @Override
    public final void run() {
        try {
            uploader.uploadLogs();
        } catch (Exception e) {
            LogWriter.writeException(e);
        }
    }
}
