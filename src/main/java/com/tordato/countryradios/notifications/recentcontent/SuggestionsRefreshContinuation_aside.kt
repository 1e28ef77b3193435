// Moved aside from SuggestionsRefreshContinuation.kt, unchanged, and left out of the build: the pieces of the first commit's
// SuggestionsRefreshContinuation.kt that the built class no longer holds (kinds and members that nothing in the app builds or
// calls, library internals among them, and the lines that mends replaced), each under the lines
// it stood on.
// lines 19-22
                    suggestions.first,
                    suggestions.second,
                    suggestions.third,
                    suggestions.fourth)
