/*
 * Suspend lambda of arity two that turns the list held in source.d_3 into Podcast objects and
 * returns that list without ever suspending. invoke makes a fresh instance through create and runs
 * its body at once. Each PodcastSearchItem becomes a Podcast built from its id, title, stream URL
 * and image URL, with null in the third slot; an empty list gives an empty list.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.tordato.countryradios.screens.search

import com.garlano.mytuner.dataprovider.api.PodcastSearchItem
import com.garlano.mytuner.dataprovider.db.objects.Podcast
import com.google.firebase.inappmessaging.display.internal.injection.modules.f
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class PodcastMappingContinuation(
    val viewModel: SearchViewModel,
    val source: f,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    override fun create(result: Any?, completion: Continuation<*>): Continuation<Any?> {
        return PodcastMappingContinuation(viewModel, source, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any {
        // p1 must be a CoroutineScope and p2 a Continuation, or the casts throw
        // ClassCastException.
        return (create(p1 as CoroutineScope, p2 as Continuation<*>) as PodcastMappingContinuation).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any {
        val podcasts = source.d_3 as List<PodcastSearchItem>

        return podcasts.map { apiItem ->
            Podcast(
                apiItem.getId(),
                apiItem.title,
                null,
                apiItem.streamUrl,
                apiItem.imageUrl
            )
        }
    }
}
