/*
 * Classifies a failure as retryable only when it is an ApiException whose status code is one of
 * five listed codes.
 */
package com.garlano.mytunerlib.common;

import com.google.android.gms.common.api.ApiException;

public final class ApiErrorUtils {
    public static boolean isRetryable(Throwable error) {
        if (!(error instanceof ApiException)) {
            return false;
        }
        return java.util.Arrays.asList(new Integer[]{8, 17, 19, 20, 22}).contains(Integer.valueOf(((ApiException) error).getStatusCode()));
    }
}
