/*
 * Contract for a stream player: set a source, start at an optional seek, then pause, play, seek,
 * read position and state, and reset.
 */
package com.garlano.mytunercustomplayer;

public interface PlayerAdapter {
	void start(long seek, boolean resume);
	void setDataSource(String url, String country, String station, String image);
	boolean isBuffering();
	long getCurrentPosition();
	long getDuration();
	boolean isPlaying();
	void pause();
	void play();
	void reset();
	void seekTo(long seek);
	void seekToDefaultPosition();
	void setVolume(float volume);
}
