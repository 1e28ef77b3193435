package io.bravovia.work.extensions

import android.content.Context
import androidx.work.WorkManager

/**
 * Return [WorkManager.getInstance] if it has been correctly
 * initialized, or *null* otherwise.
 */
internal fun Context.getWorkManagerOrNull(): WorkManager? =
    runCatching { WorkManager.getInstance(this) }.getOrNull()
