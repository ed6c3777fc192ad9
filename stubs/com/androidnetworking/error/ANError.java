// Stands in for ANError of Fast Android Networking (com.androidnetworking): why a request failed.
package com.androidnetworking.error;

public class ANError extends Exception {
    public ANError(String message, Throwable cause) {
        super(message, cause);
    }
}
