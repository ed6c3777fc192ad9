// Stands in for DownloadProgressListener of Fast Android Networking (com.androidnetworking).
package com.androidnetworking.interfaces;

public interface DownloadProgressListener {
    void onProgress(long bytesDownloaded, long totalBytes);
}
