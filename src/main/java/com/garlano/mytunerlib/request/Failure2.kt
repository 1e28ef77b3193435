/*
 * A ProviderBase result carrying a Throwable, where data-class equality compares only the cause.
 */
package com.garlano.mytunerlib.request

import com.garlano.mytunerlib.di.ProviderBase

data class Failure2(val cause: Throwable) : ProviderBase()
