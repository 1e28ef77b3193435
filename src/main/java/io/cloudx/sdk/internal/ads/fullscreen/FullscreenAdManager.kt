/*
 * Treats a job as running only when it exists and is still active.
 */
package io.cloudx.sdk.internal.ads.fullscreen

import kotlinx.coroutines.Job

private fun Job?.isRunning(): Boolean = this != null && this.isActive
