/*
 * Always resolves to a Failure wrapping an IllegalStateException whose message is this class's
 * simple name followed by app_group_id, whatever the flag and continuation.
 */
package com.garlano.mytunerlib.continuations;

import kotlin.coroutines.Continuation;

public final class AppGroupIdProvider implements com.garlano.mytunerlib.core.config.group.resolver.AppGroupResolver {

    @Override
    public final Object resolveAppGroupId(boolean flag, Continuation continuation) {
        return new com.garlano.mytunerlib.request.Failure(new IllegalStateException(AppGroupIdProvider.class.getSimpleName() + " app_group_id"));
    }
}
