// Moved aside from WorldPlayablesFilterListFragment.kt, unchanged, and left out of the build: the pieces of the first commit's
// WorldPlayablesFilterListFragment.kt that the built class no longer holds (kinds and members that nothing in the app builds or
// calls, library internals among them, and the lines that mends replaced), each under the lines
// it stood on.
// lines 182-186
                com.criteo.publisher.logging.c.n(context, R.drawable.mytuner_vec_placeholder_stations),
                config.getGridColumns(),
                config.getSubtitleLevel(),
                config.getRadioCoverSize(),
                config.getLikeLevel(),
