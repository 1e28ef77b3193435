package com.garlano.android.lifecycle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The value holder as its observers see it: read only. */
fun <T> MutableLiveData<T>.getReadOnly(): LiveData<T> = this
