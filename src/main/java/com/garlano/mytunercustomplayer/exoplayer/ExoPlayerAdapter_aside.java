// Moved aside from ExoPlayerAdapter.java, unchanged, and left out of the build: the pieces of the first commit's
// ExoPlayerAdapter.java that the built class no longer holds (kinds and members that nothing in the app builds or
// calls, library internals among them, and the lines that mends replaced), each under the lines
// it stood on.
// lines 6-17
import androidx.media3.common.util.E;
import androidx.media3.container.m;
import androidx.media3.datasource.j;
import androidx.media3.exoplayer.J;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.e;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.rtsp.RtspMediaSource$Factory;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource$Factory;
import androidx.media3.exoplayer.source.A;
import androidx.media3.exoplayer.source.D;
import androidx.media3.exoplayer.source.U;
// lines 19-22
import androidx.media3.exoplayer.trackselection.b;
import androidx.media3.exoplayer.trackselection.k;
import androidx.media3.exoplayer.u;
import androidx.media3.extractor.n;
// lines 115-165
	private J createExoPlayer(MediaService2 service, DefaultTrackSelector trackSelector) {
		u builder = new u(service);
		// Each step checks that the builder has not been built yet
		androidx.media3.common.util.a_2.i(!builder.v);
		builder.e = new e(trackSelector, 2);
		androidx.media3.common.util.a_2.i(!builder.v);
		builder.k = 2;
		androidx.media3.common.util.a_2.i(!builder.v);
		builder.v = true;
		return new J(builder);
	}

	private D createMediaSource() {
		Uri uri = Uri.parse(this.uri);

		j dataSourceFactory = new j(0);
		dataSourceFactory.f = null;
		dataSourceFactory.b = 8000;
		dataSourceFactory.c = 8000;
		dataSourceFactory.d = true;

		// Create a factory for creating MediaSources from the uri
		int type = E.G(uri);
		m loadErrorHandlingPolicy = new m(10);
		A mediaSourceFactory;

		switch (type) {
			case 1: // SmoothStreaming
				mediaSourceFactory = new SsMediaSource$Factory(dataSourceFactory);
				break;
			case 0: // DASH
				mediaSourceFactory = new DashMediaSource.Factory(dataSourceFactory);
				break;
			case 2: // HLS
				mediaSourceFactory = new HlsMediaSource.Factory(dataSourceFactory);
				break;
			case 3: // RTSP
				// RTSP is the only type built without dataSourceFactory.
				mediaSourceFactory = new RtspMediaSource$Factory();
				break;
			case 4: // progressive
				mediaSourceFactory = new U(dataSourceFactory, new n());
				break;
			// Any other type value aborts start, and the exception carries that value.
			default:
				throw new UnsupportedStreamTypeException(type);
		}

		// Every stream type gets the same load error policy.
		return mediaSourceFactory.setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
				.createMediaSource(androidx.media3.common.A.c(this.uri));
