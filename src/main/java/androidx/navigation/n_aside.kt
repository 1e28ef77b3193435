// Moved aside from n.kt, unchanged, and left out of the build: the pieces of the first commit's
// n.kt that the built class no longer holds (kinds and members that nothing in the app builds or
// calls, library internals among them, and the lines that mends replaced), each under the lines
// it stood on.
// lines 8-14
import com.android.billingclient.api.w
import com.garlano.coreprovider.consent.ConsentController
import com.garlano.ituner.media.service2.PlaybackController
import com.garlano.ituner.media.service2.SuggestedRadioAction
import com.garlano.ituner.ui.view.listeners.SimpleTextWatcher
import com.garlano.mytuner.dataprovider.db.objects.RadioStation
import com.garlano.mytuner.dataprovider.db.objects.SelectableItem
// lines 23-30
import com.tordato.countryradios.screens.favoritesrecents.RecommendedItemAction
import com.tordato.countryradios.screens.main.HandleMainScreenEvent
import com.tordato.countryradios.screens.main.HandleMainScreenRequest
import com.tordato.countryradios.screens.main.MainActivity
import com.tordato.countryradios.screens.main.MainScreenEvent
import com.tordato.countryradios.screens.main.MainScreenRequest
import com.tordato.countryradios.screens.regions.detail.MatchHelper
import com.tordato.external.signal.SignalConsent
// lines 34-38
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.E
import kotlinx.serialization.internal.d0
import kotlinx.serialization.json.internal.JsonException
import timber.log.Timber
// lines 57-79
            0 -> {
                val holder = target as o
                val stopAt = payload as j
                // The read, trim and write-back happen under holder.a so concurrent updates to
                // holder.b are not lost between them.
                synchronized(holder.a) {
                    val flow = holder.b
                    val value = flow.value
                    val iterable = value as Iterable<*>
                    val list = ArrayList<Any?>()
                    // Keeps only the entries before the first one equal to stopAt. For [A, B, C,
                    // D] with stopAt C the result is [A, B]. If stopAt is absent, every entry is
                    // kept.
                    for (item in iterable) {
                        if (item == stopAt) {
                            break
                        }
                        list.add(item)
                    }
                    flow.i(null, list)
                }
                return Unit
            }
// lines 82-95
                    .removeSessionManagerListener(payload as w, CastSession::class.java)
                return Unit
            }
            2 -> {
                val controller = target as PlaybackController
                val current = controller.currentPlayable
                val station = payload as RadioStation
                // The suggestion applies only while the station is still the current playable. A
                // later user choice wins.
                if (current == station) {
                    E.v(controller, null, null, SuggestedRadioAction(controller, station, null), 3)
                } else {
                    Timber.w("User already selected another playable, ignoring suggested radio")
                }
// lines 185-190
                E.v(
                    b0.d(fragment),
                    null, null,
                    FavoritesItemAction(fragment, item, holder, null),
                    3
                )
// lines 199-204
                E.v(
                    b0.d(fragment),
                    null, null,
                    RecentsItemAction(fragment, item, holder, null),
                    3
                )
// lines 213-218
                E.v(
                    b0.d(fragment),
                    null, null,
                    RecommendedItemAction(fragment, item, holder, null),
                    3
                )
// lines 222-324
            11 -> {
                val viewModel = (target as MainActivity).mainViewModel()
                val scope = b0.f(viewModel)
                val request = payload as MainScreenRequest
                // Runs the request on Dispatchers.IO within the scope of the same view model that
                // handles it.
                E.v(
                    scope,
                    Dispatchers.IO,
                    null,
                    HandleMainScreenRequest(viewModel, request, null),
                    2
                )

                return Unit
            }
            12 -> {
                val viewModel = (target as MainActivity).mainViewModel()
                val scope = b0.f(viewModel)
                val event = payload as MainScreenEvent
                // Events follow the same path as requests: view model scope, Dispatchers.IO.
                E.v(
                    scope,
                    Dispatchers.IO,
                    null,
                    HandleMainScreenEvent(viewModel, event, null),
                    2
                )

                return Unit
            }
            13 -> {
                val pattern: Pattern = (target as kotlin.text.o).a
                val input = payload as CharSequence
                // Matching always starts at index 0 of the whole input.
                return MatchHelper.findMatch(pattern.matcher(input), 0, input)
            }
            14 -> {
                val enumSerializer = target as kotlinx.serialization.internal.A
                val values = enumSerializer.a
                val length = values.size
                val serialName = payload as String
                // The element count equals the number of values, and names are added in
                // declaration order.
                val descriptor: d0 = kotlinx.serialization.internal.z(serialName, length)
                for (value in values) {
                    descriptor.j(value.name, false)
                }
                return descriptor
            }
            else -> {
                // Maps each alternative JSON name to its element index, in insertion order.
                val map = LinkedHashMap<String, Int>()
                val json = payload as kotlinx.serialization.json.b
                val configuration = json.a
                val descriptor = target as kotlinx.serialization.descriptors.g
                kotlinx.serialization.json.internal.l.o(descriptor, json)
                val elementsCount = descriptor.d()
                for (index in 0 until elementsCount) {
                    val annotations = descriptor.f(index) as Iterable<*>

                    val list = ArrayList<Any?>()
                    for (annotation in annotations) {
                        if (annotation is kotlinx.serialization.json.t) {
                            list.add(annotation)
                        }
                    }

                    val jsonNames = kotlin.collections.n.Z0(list) as kotlinx.serialization.json.t?
                    if (jsonNames != null) {
                        val names = jsonNames.names()
                        if (names != null) {
                            for (name in names) {
                                var defName: String
                                // The label only changes the wording of the error message.
                                if (descriptor.kind == kotlinx.serialization.descriptors.j.c) {
                                    defName = "enum value"
                                } else {
                                    defName = "property"
                                }

                                // A name claimed twice throws, even when both claims come from the
                                // same element. If two properties both list "id", the message
                                // names both properties.
                                if (map.containsKey(name)) {
                                    val sb = StringBuilder()
                                    sb.append("The suggested name '")
                                    sb.append(name)
                                    sb.append("' for ")
                                    sb.append(defName)
                                    sb.append(' ')
                                    sb.append(descriptor.e(index))
                                    sb.append(" is already one of the names for ")
                                    sb.append(defName)
                                    sb.append(' ')
                                    sb.append(descriptor.e((kotlin.collections.C.C(map, name) as Number).toInt()))
                                    sb.append(" in ")
                                    sb.append(descriptor)
                                    throw JsonException(sb.toString())
                                }

                                map.put(name, index)
                            }
