/*
 * Suspending function object that reads the owner's repository data source once per call.
 */
package com.garlano.mytunerlib.cell

class OwnerSuspendLambda(private val owner: CellSignalSource) : suspend () -> Any? {
    override suspend fun invoke(): Any? = owner.repository.dataSource.read()
}
