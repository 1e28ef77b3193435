package standin;

import android.content.Context;

import com.garlano.ituner.MainApplication;
import com.garlano.ituner.repositories.PodcastsRepository;
import com.garlano.mytuner.dataprovider.api.MetadataApiClient;
import com.garlano.mytuner.dataprovider.api.MyTunerApi;
import com.tordato.radios.mx.R;

import java.io.IOException;
import java.nio.file.Paths;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/**
 * The servers' stand-in for one test: started on a free loopback port with the app's metadata
 * secret, the app's base URLs (and the clients that the Application built from them) pointed at it,
 * and stopped after the test.
 */
public final class StandInServer extends ExternalResource {
    public ApiServer server;

    @Override
    protected void before() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        server = new ApiServer(Paths.get("stubs/standin/catalogue.json"), context.getString(R.string.metadata_api_secret), 0);
        System.setProperty("api.base.url", server.baseUrl());
        if (context instanceof MainApplication) {
            // The manifest's Application built its API clients before this rule ran: they are built again, as it does.
            MyTunerApi.INSTANCE.init((MainApplication) context);
            MetadataApiClient.initialize((MainApplication) context, context.getString(R.string.metadata_api_secret));
        }
        // As in a new process, no podcast's episodes are held from an earlier test's server.
        try {
            java.lang.reflect.Field episodes = PodcastsRepository.class.getDeclaredField("episodes");
            episodes.setAccessible(true);
            ((java.util.Map<?, ?>) episodes.get(PodcastsRepository.getInstance())).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void after() {
        System.clearProperty("api.base.url");
        server.stop();
    }
}
