package com.google.android.gms.cast;

/** Stand-in for the Cast framework's seek options: a position or the live edge, and the play state after. */
public class MediaSeekOptions {
    public static final int RESUME_STATE_UNCHANGED = 0;

    private long position;
    private boolean seekToInfinite;

    public long getPosition() {
        return position;
    }

    public boolean isSeekToInfinite() {
        return seekToInfinite;
    }

    public static class Builder {
        private final MediaSeekOptions options = new MediaSeekOptions();

        public Builder setPosition(long position) {
            options.position = position;
            return this;
        }

        public Builder setIsSeekToInfinite(boolean seekToInfinite) {
            options.seekToInfinite = seekToInfinite;
            return this;
        }

        public Builder setResumeState(int resumeState) {
            return this;
        }

        public MediaSeekOptions build() {
            return options;
        }
    }
}
