// Stands in for AndroidNetworking of Fast Android Networking (com.androidnetworking): file downloads only.
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

public class AndroidNetworking {
    private AndroidNetworking() {
    }

    public static ANRequest.DownloadBuilder download(String url, String dirPath, String fileName) {
        return new ANRequest.DownloadBuilder(url, dirPath, fileName);
    }
}
