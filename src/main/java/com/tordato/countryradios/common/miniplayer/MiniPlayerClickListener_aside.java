// Moved aside from MiniPlayerClickListener.java, unchanged, and left out of the build: the pieces of the first commit's
// MiniPlayerClickListener.java that the built class no longer holds (kinds and members that nothing in the app builds or
// calls, library internals among them, and the lines that mends replaced), each under the lines
// it stood on.
// lines 85-89
                                final LottieAnimationView playStartedAnimation = (LottieAnimationView) binding.animPlayStartedOnce;
                                playStartedAnimation.k.add(i.PLAY_OPTION);
                                playStartedAnimation.e.k();
                                final LottieAnimationView playingAnimation = (LottieAnimationView) binding.animIsPlayingSuccess;
                                playingAnimation.c();
// lines 137-140
                    k builder = new k(context);
                    String title = context.getString(R.string.TRANS_EQUALIZER);
                    androidx.appcompat.app.g alert = (androidx.appcompat.app.g) builder.c;
                    alert.d = title;
// lines 171-174
                    alert.s = (int)index;
                    alert.r = true;
                    alert.m = arrayAdapter;
                    builder.g().show();
