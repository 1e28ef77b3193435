/*
 * Declares one continuation-passing call that resolves an app group id from a flag.
 */
package com.garlano.mytunerlib.core.config.group.resolver;

import kotlin.coroutines.Continuation;

public interface AppGroupResolver {
    Object resolveAppGroupId(boolean flag, Continuation continuation);
}
