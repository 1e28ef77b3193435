/*
 * Only NETWORK_CLIENT_ERROR counts as a non-retryable client error.
 */
package io.cloudx.sdk

val CloudXErrorCode.isNonRetryableClientError: Boolean get() = this == CloudXErrorCode.NETWORK_CLIENT_ERROR
