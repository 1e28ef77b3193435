/*
 * Declares an empty interface; implementing it adds no methods to a type.
 */
package com.garlano.mytunerlib.request.provider;

public interface LocationProvider2 {
}
