// Moved aside from b.kt, unchanged, and left out of the build: the pieces of the first commit's
// b.kt that the built class no longer holds (kinds and members that nothing in the app builds or
// calls, library internals among them, and the lines that mends replaced), each under the lines
// it stood on.
// lines 31-45
        0 -> f0()
        1 -> {
            val initializers = LinkedHashMap<KClass<*>, androidx.lifecycle.viewmodel.f<*>>()
            val initializer = androidx.navigation.b(10)
            val clazz = c::class
            // A class may be registered only once; a second registration throws
            // IllegalArgumentException.
            if (initializers.containsKey(clazz)) {
                throw IllegalArgumentException(
                    "A `initializer` with the same `clazz` has already been added: ${clazz.qualifiedName}."
                )
            }
            initializers[clazz] = androidx.lifecycle.viewmodel.f(clazz, initializer)
            androidx.lifecycle.viewmodel.d(*initializers.values.toTypedArray())
        }
