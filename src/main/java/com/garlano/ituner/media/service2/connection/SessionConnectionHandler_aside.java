// Moved aside from SessionConnectionHandler.java, unchanged, and left out of the build: the pieces of the first commit's
// SessionConnectionHandler.java that the built class no longer holds (kinds and members that nothing in the app builds or
// calls, library internals among them, and the lines that mends replaced), each under the lines
// it stood on.
// lines 29-34
        g browser = ((j) holder.b).a;
        // Cache the session token on first use
        if (browser.h == null) {
            browser.h = MediaSessionCompat$Token.fromToken(browser.b.getSessionToken());
        }
        MediaSessionCompat$Token token = browser.h;
