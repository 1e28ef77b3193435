// Moved aside from MiniPlayerFragment.kt, unchanged, and left out of the build: the pieces of the first commit's
// MiniPlayerFragment.kt that the built class no longer holds (kinds and members that nothing in the app builds or
// calls, library internals among them, and the lines that mends replaced), each under the lines
// it stood on.
// lines 192-197
                    val endAction = com.applovin.impl.communicator.a_2(it, 9)
                    // With no referenced ids the list is empty and endAction never runs.
                    val referencedViews = group.referencedIds.map { id -> it.rootView.getViewById(id) }
                    // Fade the group's views in, running the end action after the last one
                    referencedViews.forEachIndexed { index, view ->
                        val action = if (index == referencedViews.lastIndex) endAction else null
