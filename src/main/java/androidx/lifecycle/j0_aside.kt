// Moved aside from j0.kt, unchanged, and left out of the build: the pieces of the first commit's
// j0.kt that the built class no longer holds (kinds and members that nothing in the app builds or
// calls, library internals among them, and the lines that mends replaced), each under the lines
// it stood on.
// lines 44-49
import com.m2catalyst.m2sdk.database.daos.LocationDao_Impl
import com.m2catalyst.m2sdk.database.daos.MNSIDao_Impl
import com.m2catalyst.m2sdk.database.daos.NDTDao_Impl
import com.m2catalyst.m2sdk.database.daos.NoSignalMNSIDao_Impl
import com.renlarix.sdk.RenlaRixImpl
import com.renlarix.sdk.exception.Either
// lines 66-75
            0 -> {
                (target as L<Long?>).setValue(PreferenceUtils.a(p1 as Long?))
                return Unit
            }

            1 -> {
                val entry = p1 as androidx.navigation.j
                return androidx.activity.h(3, target as androidx.navigation.fragment.i, entry)
            }

// lines 235-243
                            fragment.snackbar?.a(3)
                            val createSnackbar = com.facebook.appevents.l.z(
                                fragment.binding!!.coordinator,
                                hint,
                                -2,
                                fragment.getString(R.string.TRANS_GENERAL_OK),
                                NearMeCleanupAction(fragment, 1)
                            )
                            createSnackbar.f()
// lines 467-477
            // Kinds 16 to 20 pass target and the argument to a static helper and return whatever
            // it returns.
            16 -> return LocationDao_Impl.a(target as LocationDao_Impl, p1 as Continuation<Any?>)

            17 -> return MNSIDao_Impl.a(target as MNSIDao_Impl, p1 as Continuation<Any?>)

            18 -> return NDTDao_Impl.a(target as NDTDao_Impl, p1 as Continuation<Any?>)

            19 -> return NoSignalMNSIDao_Impl.a(target as NoSignalMNSIDao_Impl, p1 as Continuation<Any?>)

            20 -> return RenlaRixImpl.a(target as RenlaRixImpl, p1 as Either<*, *>)
// lines 481-501
            22 -> {
                val projection = p1 as kotlin.reflect.x
                val variance = projection.a
                val rendered: String
                // No variance means a star projection
                if (variance == 0) {
                    rendered = "*"
                } else {
                    val type = projection.b
                    val typeText = (type as? kotlin.jvm.internal.M)?.a(true) ?: type.toString()
                    // The variance ordinal is looked up in L.a. Results 1, 2 and 3 render as the
                    // bare type, "in T" and "out T". Any other value throws.
                    rendered = when (kotlin.jvm.internal.L.a[androidx.constraintlayout.core.g.e(variance)]) {
                        1 -> typeText
                        2 -> "in $typeText"
                        3 -> "out $typeText"
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                return rendered
            }
// lines 505-559
            24 -> {
                val index = p1 as Int
                return (target as kotlin.text.k).f(index)
            }

            25 -> {
                val range = p1 as kotlin.ranges.f
                // The range end is inclusive and subSequence's end is exclusive, hence the + 1.
                // For example, range 2..4 on "abcdef" gives "cde".
                return (target as CharSequence).subSequence(range.a, range.b + 1).toString()
            }

            26 -> {
                val buildSerialDescriptor = p1 as kotlinx.serialization.descriptors.a_2
                val serializer = target as kotlinx.serialization.d
                // The descriptor gets two elements, "type" then "value". The value element's name
                // embeds the serializer's base name, as in
                // "kotlinx.serialization.Polymorphic<Name>".
                kotlinx.serialization.descriptors.a_2.a(buildSerialDescriptor, "type", kotlinx.serialization.internal.p0.b)
                kotlinx.serialization.descriptors.a_2.a(
                    buildSerialDescriptor,
                    "value",
                    com.google.android.material.sidesheet.a_2.d(
                        "kotlinx.serialization.Polymorphic<" + serializer.a.f() + ">",
                        kotlinx.serialization.descriptors.i.c,
                        emptyArray<kotlinx.serialization.descriptors.g>()
                    )
                )
                buildSerialDescriptor.b = emptyList()
                return Unit
            }

            27 -> {
                val index = (p1 as Int)
                val descriptor = target as kotlinx.serialization.descriptors.h
                // Renders element index as "name: serialName". An index outside the element list
                // throws.
                return descriptor.f[index] + ": " + descriptor.g[index].h()
            }

            28 -> {
                val index = (p1 as Int)
                val descriptor = (target as kotlinx.serialization.internal.d0)
                return descriptor.e[index] + ": " + descriptor.g(index).h()
            }

            else -> {
                val buildSerialDescriptor = p1 as kotlinx.serialization.descriptors.a_2
                val serializer = target as kotlinx.serialization.internal.q0
                // Elements are added in the order first, second, third, which fixes their indices
                // at 0, 1 and 2.
                kotlinx.serialization.descriptors.a_2.a(buildSerialDescriptor, "first", serializer.a.descriptor)
                kotlinx.serialization.descriptors.a_2.a(buildSerialDescriptor, "second", serializer.b.descriptor)
                kotlinx.serialization.descriptors.a_2.a(buildSerialDescriptor, "third", serializer.c.descriptor)
                return Unit
