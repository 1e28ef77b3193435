package com.tordato.countryradios.fragments

import com.google.android.gms.tasks.OnSuccessListener

/** Hands a task's result to a function; kind 3 is the splash's remote configuration fetch. */
class SuccessListener(private val block: (Any?) -> Any?, val kind: Int) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        block(result)
    }
}
