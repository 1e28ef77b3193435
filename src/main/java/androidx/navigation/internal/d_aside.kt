// Moved aside from d.kt, unchanged, and left out of the build: the pieces of the first commit's
// d.kt that the built class no longer holds (kinds and members that nothing in the app builds or
// calls, library internals among them, and the lines that mends replaced), each under the lines
// it stood on.
// lines 14-18
import io.reactivex.internal.operators.maybe.s
import kotlin.jvm.internal.B
import kotlinx.coroutines.C
import kotlinx.coroutines.E
import kotlinx.coroutines.d0
// lines 33-38
            0 -> {
                val entry = p1 as androidx.navigation.j
                (b_4 as B).a = true
                (c as h).a(d_3 as y, e as Bundle, entry, emptyList())
                Unit
            }
// lines 52-62
                    val dataSource = io.reactivex.internal.operators.maybe.d(adViewSource, 0).let {
                        if (it is io.reactivex.internal.fuseable.b) {
                            it.b()
                        } else {
                            s(it, 0)
                        }
                    }

                    // The mapper captures the initial value of either, before it is reassigned.
                    val mapper = o(either, 7)
                    either = io.reactivex.internal.operators.observable.c(dataSource, mapper, 4)
// lines 84-93
                    E.v(
                        d0.a,
                        null,
                        null,
                        ChannelSignal(
                            e as kotlinx.coroutines.channels.g,
                            null,
                        ),
                        3
                    )
