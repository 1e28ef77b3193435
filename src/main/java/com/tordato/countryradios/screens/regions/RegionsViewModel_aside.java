// Moved aside from RegionsViewModel.java, unchanged, and left out of the build: the pieces of the first commit's
// RegionsViewModel.java that the built class no longer holds (kinds and members that nothing in the app builds or
// calls, library internals among them, and the lines that mends replaced), each under the lines
// it stood on.
// lines 32-35
        this.mutableState.postValue(LoadingState.LOADING);
        androidx.lifecycle.viewmodel.internal.a_2 liveDataScope = b0.f(this);
        kotlinx.coroutines.scheduling.d dispatcher = P.a;
        this.job = E.v(liveDataScope, kotlinx.coroutines.scheduling.c.c, null, new RegionsLoadCoroutine(this, null), 2);
