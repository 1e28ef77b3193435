// Moved aside from CastLoadRunnable.java, unchanged, and left out of the build: the pieces of the first commit's
// CastLoadRunnable.java that the built class no longer holds (kinds and members that nothing in the app builds or
// calls, library internals among them, and the lines that mends replaced), each under the lines
// it stood on.
// lines 43-54
    /**
     * kind must not be 0 here, because run would cast the n0 to CastPlayer. With 1, station must
     * be an Activity; with any other value, a Ya.
     */
    public CastLoadRunnable(n0 owner, KeyEvent.Callback target, long timeMs, boolean autoPlay, La callback, int kind) {
        this.kind=kind;
        player = owner;
        station = target;
        this.timeMs = timeMs;
        this.autoPlay=autoPlay;
        extra = callback;
    }
// lines 109-117
            case 1: {
                n0 owner = (n0) player;
                n0.a(owner, (Activity) station, timeMs, autoPlay, (La) extra);
                break;
            }
            default: {
                n0 owner = (n0) player;
                n0.a(owner, (Ya) station, timeMs, autoPlay, (La) extra);
                break;
