/*
 * Abstract ConnectivityFlowBase subclass that declares nothing itself, leaving subclasses to add
 * members.
 */
package com.garlano.mytunerlib.database.update;

import com.garlano.mytunerlib.connectivity.flow.ConnectivityFlowBase;

public abstract class BaseStorageDao extends ConnectivityFlowBase {
}
