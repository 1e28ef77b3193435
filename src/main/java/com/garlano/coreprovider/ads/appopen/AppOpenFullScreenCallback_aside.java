// Moved aside from AppOpenFullScreenCallback.java, unchanged, and left out of the build: the pieces of the first commit's
// AppOpenFullScreenCallback.java that the built class no longer holds (kinds and members that nothing in the app builds or
// calls, library internals among them, and the lines that mends replaced), each under the lines
// it stood on.
// lines 24-30

    public AppOpenFullScreenCallback(AbstractAdViewAdapter adapter, MediationInterstitialListener listener) {
        super();
        this.kind = 1;
        this.owner = adapter;
        this.listener = listener;
    }
