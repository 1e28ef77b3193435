/*
 * Runs one of several unrelated background tasks, chosen by the integer id given at construction,
 * against the single target object passed alongside it. The measurement branches (2 and 3) share
 * the Storage singleton's last-WiFi, last-cellular and last-foreground timestamps,
 * PreferencesManager, and static fields on TrackingManager. They compare elapsed wall-clock time
 * with minute-based periods from the current Settings before scheduling work on executors or the
 * shared thread pool. Other branches store a video score, check a crash marker file, fetch
 * settings JSON over HTTP, read cached JSON from a file, or complete a task.
 */
package androidx.work.impl.utils;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.O;

import com.airbnb.lottie.o;
import com.garlano.ituner.media.service2.dependencies.unavailable.PlayerHolder;
import com.garlano.mytuner.dataprovider.db.greendao.FileMarker;
import com.garlano.mytunerlib.request.RemoteService;
import com.obrazo.sdk.database.ConnectionType;
import com.obrazo.sdk.database.DatabaseClient;
import com.obrazo.sdk.database.Preferences;
import com.obrazo.sdk.database.SDKRoomDatabase;
import com.obrazo.sdk.database.Timestamps;
import com.obrazo.sdk.database.VideoLoadScore;
import com.obrazo.sdk.database.dao.PreferencesDAO;
import com.obrazo.sdk.networking.beans.response.Settings;
import com.obrazo.sdk.utils.FileLoggingTree;
import com.obrazo.sdk.utils.ForegroundObserver;
import com.obrazo.sdk.utils.PreferencesManager;
import com.obrazo.sdk.utils.SettingsManager;
import com.obrazo.sdk.utils.Storage;
import com.obrazo.sdk.utils.ThreadPoolProvider;
import com.obrazo.sdk.utils.TrackingHelper;
import com.obrazo.sdk.utils.Utils;
import com.obrazo.sdk.workers.D;
import com.obrazo.sdk.workers.MetaHelp;
import com.obrazo.sdk.workers.TrackingManager;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.j;
import com.google.firebase.crashlytics.internal.common.n;
import com.google.firebase.crashlytics.internal.concurrency.e;
import com.google.firebase.crashlytics.internal.settings.d;
import com.google.firebase.inappmessaging.internal.f;
import com.google.firebase.remoteconfig.internal.l;
import com.vungle.ads.internal.p_2;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class c implements Callable {
   public final int a;
   public final Object b;

   /**
    * The target's runtime type must match the cast used by the branch for this id. A mismatch is
    * not caught here and only fails with ClassCastException when call runs.
    */
   public c(Object target, int id) {
      this.a = id;
      this.b = target;
   }

   // The id chosen at construction selects which task runs on the target
   @Override
   public final Object call() throws IOException {
      switch(this.a) {
      case 0:
         return IdGenerator.b((IdGenerator)this.b);
      case 1:
         return o.d((ByteArrayInputStream)this.b, null);
      case 2: {
         ForegroundObserver observer = (ForegroundObserver)this.b;

         boolean prefW;
         boolean prefV;
         boolean prefU;
         // If any of the three preference flags cannot be read, the task ends with null and
         // schedules nothing.
         try {
            prefW = PreferencesManager.t().w();
            prefV = PreferencesManager.t().v();
            prefU = PreferencesManager.t().u();
         } catch (OutOfMemoryError | Exception ex) {
            return null;
         }

         ConnectionType wifiType = ConnectionType.WIFI;
         Context context = observer.a;
         boolean onWifi = false;

         try {
            // With all three flags false, the measurement-periodicity path runs. With any flag
            // set, the foreground-listener path below runs instead.
            if (!prefW && !prefV && !prefU) {
               Settings settings = SettingsManager.e().f();
               if (settings != null) {
                  int measurementPeriodicity = settings.foregroundMeasurementPeriodicity();
                  // Auto-start takes precedence over periodicity. Its delay is in seconds and
                  // ignores the stored timestamps entirely.
                  if (settings.isMeasurementsAutoStartEnabled()) {
                     int autoStartDelay = settings.measurementsAutoStartDelay();
                     ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
                     scheduler.schedule(new O(observer, 19), autoStartDelay, TimeUnit.SECONDS);
                     // Shutting down right after scheduling still lets the already scheduled
                     // delayed task run, because that is the executor's default policy, and the
                     // worker thread then ends.
                     scheduler.shutdown();
                  } else if (measurementPeriodicity > 0) {
                     Storage storage = Storage.k();
                     if (storage != null) {
                        if (TrackingHelper.e().c(context) == wifiType) {
                           onWifi = true;
                        }

                        long now = System.currentTimeMillis();
                        long lastCellular = storage.F();
                        long lastWifi = storage.H();
                        // Periods are in minutes, so they are multiplied by 60000 ms. For example,
                        // with periodicity 30 and the last WiFi measurement 10 minutes ago, 600000
                        // < 1800000 and the run is skipped.
                        if (onWifi && now - lastWifi < measurementPeriodicity * 60000L) {
                           Log.d("ObraZoSDK", "WiFi measurements skipped");
                        } else if (!onWifi && now - lastCellular < measurementPeriodicity * 60000L) {
                           Log.d("ObraZoSDK", "Cellular measurements skipped");
                        } else {
                           // The counter on the preferences manager is bumped only when a run is
                           // actually scheduled, five seconds later.
                           PreferencesManager.t().f++;
                           ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
                           scheduler.schedule(new O(observer, 19), 5, TimeUnit.SECONDS);
                           scheduler.shutdown();
                        }
                     }
                  }
               }
            } else {
               Storage storage = Storage.k();
               if (storage != null) {
                  long now = System.currentTimeMillis();
                  Settings settings = SettingsManager.e().f();
                  // Nothing happens on this path unless settings exist and the foreground listener
                  // is enabled.
                  if (settings != null && settings.isForegroundListenerEnabled()) {
                     if (TrackingHelper.e().c(context) == wifiType) {
                        onWifi = true;
                     }

                     long lastCellular = storage.F();
                     long lastWifi = storage.H();
                     Timestamps timestamps = storage.n();
                     if (timestamps == null) {
                        timestamps = new Timestamps();
                     }

                     long lastForeground = timestamps.u;
                     long periodicity = settings.foregroundPeriodicity().intValue();
                     long wifiTimer = settings.wifiForegroundTimer().intValue();
                     // Checks run in order: the per-network timer, then a 5-minute floor since the
                     // last foreground run, then a 1-minute floor per network. For example, with
                     // wifiTimer 60 and the last WiFi run 20 minutes ago, it logs 60 - 20 = 40
                     // minutes.
                     if (onWifi && now - lastWifi < wifiTimer * 60000L) {
                        StringBuilder message = new StringBuilder();
                        message.append("WiFi measurements skipped, next measurement in ");
                        // Elapsed milliseconds are truncated to whole minutes, so 90 seconds
                        // counts as 1 minute.
                        message.append(wifiTimer - (now - lastWifi) / 60L / 1000L);
                        message.append(" minutes");
                        Log.d("ObraZoSDK", message.toString());
                     } else if (!onWifi && now - lastCellular < periodicity * 60000L) {
                        StringBuilder message = new StringBuilder();
                        message.append("Measurements skipped, next measurement in ");
                        message.append(periodicity - (now - lastCellular) / 60L / 1000L);
                        message.append(" minutes");
                        Log.d("ObraZoSDK", message.toString());
                     } else if (now - lastForeground < 300000L) {
                        Log.d("ObraZoSDK", "Measurements skipped, next measurement in 5 minutes");
                     } else if (onWifi && now - lastWifi < 60000L) {
                        Log.d("ObraZoSDK", "WiFi measurements skipped");
                     } else if (!onWifi && now - lastCellular < 60000L) {
                        Log.d("ObraZoSDK", "Cellular measurements skipped");
                     } else {
                        // Both tasks go to the shared pool and receive the same network flag and
                        // settings. The second also gets storage and this run's timestamp.
                        ThreadPoolProvider pool = ThreadPoolProvider.c;
                        pool.b(new com.obrazo.sdk.utils.a_2(observer, onWifi, settings));
                        pool.b(new com.obrazo.sdk.utils.b(observer, onWifi, settings, storage, now));
                     }
                  }
               }
            }
         } catch (OutOfMemoryError | Exception ex) {
            // measurement scheduling failures are ignored
         }

         return null;
      }
      case 3: {
         Log.d("ObraZoSDK", "Settings refresh");
         // The static field is read later by other code, so a null result stops the refresh before
         // anything else changes.
         TrackingManager.a = SettingsManager.e().f();
         if (TrackingManager.a == null) {
            Log.d("ObraZoSDK", "Settings not available");
            return null;
         }

         PreferencesManager manager = PreferencesManager.t();
         long transferTimeout = TrackingManager.a.fileTransferTimeoutTimer().intValue();
         try {
            Preferences preferences = manager.b;
            // The transfer timeout is written to the preferences object and persisted only when
            // both the object and its DAO exist.
            if (preferences != null) {
               preferences.h = transferTimeout;
               PreferencesDAO preferencesDao = manager.a;
               if (preferencesDao != null) {
                  preferencesDao.a(preferences);
               }
            }
         } catch (OutOfMemoryError | Exception ex) {
            // the timeout is only persisted on a best-effort basis
         }

         Settings settings = TrackingManager.a;
         // Measurements need the database client; without it, nothing past this point runs.
         if (DatabaseClient.c == null) {
            Log.d("ObraZoSDK", "Measurements disabled, DB unavailable");
            return null;
         }

         PreferencesManager.t().n(false);
         if (PreferencesManager.t() == null || PreferencesManager.t().y() == null) {
            Log.d("ObraZoSDK", "Measurements disabled, preferences unavailable");
            return null;
         }

         Context context = (Context)this.b;
         // The file logging tree is created only once and then reused on later refreshes.
         if (MetaHelp.m == null) {
            MetaHelp.m = new FileLoggingTree(context);
         }

         try {
            Storage storage = Storage.k();
            long lastCellular = storage.F();
            long lastWifi = storage.H();
            Timestamps timestamps = storage.n();
            if (timestamps == null) {
               timestamps = new Timestamps();
            }

            long lastForeground = timestamps.u;
            boolean onWifi = TrackingHelper.e().c(context) == ConnectionType.WIFI;
            long now = System.currentTimeMillis();
            int periodicity = settings.foregroundPeriodicity();
            int wifiTimer = settings.wifiForegroundTimer();
            // This is the same gate as the foreground path above, written positively. The
            // network's own timer must have elapsed, and at least 5 minutes must have passed since
            // the last foreground run.
            if ((!onWifi || now - lastWifi >= wifiTimer * 60000L) && (onWifi || now - lastCellular >= periodicity * 60000L) && now - lastForeground >= 300000L) {
               if (TrackingManager.d == null) {
                  TrackingManager.d = new MetaHelp(context);
               }

               // Work starts only while the helper's flag c is false. Flag b is cleared before the
               // networking task is submitted.
               if (!TrackingManager.d.c) {
                  TrackingHelper.e().H(context);
                  TrackingManager.d.b = false;
                  ThreadPoolProvider.c.b(new com.obrazo.sdk.networking.b(4));
                  // The timestamp is recorded only when Utils.m() returns true, into the WiFi or
                  // the cellular slot depending on the network.
                  if (Utils.m()) {
                     if (onWifi) {
                        storage.G(now);
                     } else {
                        storage.E(now);
                     }
                  }
               }
            }

            // The data-usage check is independent of the measurement gate above and uses its own
            // pair of timestamps (fields H and T).
            long dataUsagePeriodicity = settings.dataUsageForegroundPeriodicity().intValue();
            long wifiDataUsagePeriodicity = settings.wifiDataUsageForegroundPeriodicity().intValue();
            Timestamps dataTimestamps = storage.n();
            if (dataTimestamps == null) {
               dataTimestamps = new Timestamps();
            }

            long lastDataUsage = dataTimestamps.H;
            dataTimestamps = storage.n();
            if (dataTimestamps == null) {
               dataTimestamps = new Timestamps();
            }

            long lastWifiDataUsage = dataTimestamps.T;
            // For example, on cellular with dataUsagePeriodicity 60 and the last run 30 minutes
            // ago, 1800000 < 3600000 and no job is scheduled.
            if (settings.dataUsage() && (!onWifi || now - lastWifiDataUsage >= wifiDataUsagePeriodicity * 60000L) && (onWifi || now - lastDataUsage >= dataUsagePeriodicity * 60000L)) {
               ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
               // The data-usage job starts 60 seconds later on a single-use scheduler.
               scheduler.schedule(new D(context, 0), 60L, TimeUnit.SECONDS);
               scheduler.shutdown();
               if (Utils.m()) {
                  if (onWifi) {
                     storage.y(now);
                  } else {
                     storage.x(now);
                  }
               }
            }

            Preferences preferences = PreferencesManager.t().b;
            // A missing preferences object counts as false.
            if (preferences == null ? false : preferences.z) {
               TrackingManager.b();
            }

            return null;
         } catch (OutOfMemoryError | Exception ex) {
            // Any failure after the preference checks is logged, and the result is null either
            // way.
            Log.d("ObraZoSDK", "Measurements not started, exception: " + ex.toString());
         }

         return null;
      }
      case 4: {
         VideoLoadScore score = (VideoLoadScore)this.b;
         try {
            SDKRoomDatabase database = DatabaseClient.c;
            if (database != null) {
               // The score is written only when the database has been created.
               database.videoScoreDao().a(score);
            }
         } catch (Exception ex) {
            // the score is dropped when it cannot be stored
         }

         return null;
      }
      case 5: {
         j controller = ((n)this.b).g;
         e.a();
         FileMarker marker = controller.c_3;
         String markerName = (String)marker.name;
         com.google.firebase.crashlytics.internal.persistence.c fileStore = (com.google.firebase.crashlytics.internal.persistence.c)marker.store;
         // The marker file is resolved inside the file store's directory, using the name held by
         // the marker.
         boolean exists = new File((File)fileStore.c, markerName).exists();
         boolean result = true;
         if (!exists) {
            String sessionId = controller.e();
            // Without a marker, the result is true only when a current session id exists and the
            // controller's check accepts it.
            if (sessionId == null || !controller.j.c(sessionId)) {
               result = false;
            }
         } else {
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
               Log.v("FirebaseCrashlytics", "Found previous crash marker.", null);
            }

            String currentMarkerName = (String)marker.name;
            // The marker is deleted once found, so a later call without a new marker takes the
            // session-id path.
            new File((File)fileStore.c, currentMarkerName).delete();
         }

         return result;
      }
      case 6: {
         RemoteService service = (RemoteService)((com.google.firebase.crashlytics.internal.settings.b)this.b).b_4;
         d settingsRequest = (d)service.settingsRequest;
         androidx.constraintlayout.core.dsl.c settingsClient = (androidx.constraintlayout.core.dsl.c)service.settingsClient;
         String url = settingsClient.b;
         e.b();
         JSONObject result = null;

         try {
            // Query parameters are derived from the settings request, and then headers from that
            // same request are applied to the HTTP request.
            HashMap queryParams = androidx.constraintlayout.core.dsl.c.f(settingsRequest);
            PlayerHolder request = new PlayerHolder(url, queryParams);
            request.setHeader("User-Agent", "Crashlytics Android SDK/19.4.3");
            request.setHeader("X-CRASHLYTICS-DEVELOPER-TOKEN", "YOUR_CRASHLYTICS_DEVELOPER_TOKEN");
            androidx.constraintlayout.core.dsl.c.e(request, settingsRequest);
            String message = "Requesting settings from " + url;
            // Level 3 is DEBUG and level 2 is VERBOSE in android.util.Log, so these messages are
            // built but logged only when enabled.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
               Log.d("FirebaseCrashlytics", message, null);
            }

            String paramsMessage = "Settings query params were: " + queryParams;
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
               Log.v("FirebaseCrashlytics", paramsMessage, null);
            }

            // The response is parsed by the settings client. An IOException leaves the result null
            // instead of throwing.
            result = settingsClient.g(request.execute());
         } catch (IOException ex) {
            Log.e("FirebaseCrashlytics", "Settings request failed.", ex);
         }

         return result;
      }
      case 7:
         // Returns a field of the target without doing any other work.
         return ((f)this.b).d;
      case 8:
         ((TaskCompletionSource)this.b).setResult(null);
         return null;
      case 9:
         // Asks the target for the entry named "firebase".
         return ((com.google.firebase.remoteconfig.f)this.b).b("firebase");
      case 10: {
         l storageClient = (l)this.b;
         // Locking the storage client serializes this read with any other code that synchronizes
         // on the same object.
         synchronized(storageClient) {
            FileInputStream stream = null;
            try {
               stream = storageClient.a.openFileInput(storageClient.b);
               // The stream's available count is used as the buffer size, and the bytes are
               // decoded as UTF-8 JSON.
               int available = stream.available();
               byte[] bytes = new byte[available];
               stream.read(bytes, 0, available);
               String json = new String(bytes, "UTF-8");
               return com.google.firebase.remoteconfig.internal.d.a(new JSONObject(json));
            } catch (JSONException | FileNotFoundException ex) {
               // A missing file or malformed JSON yields null. Other IOExceptions propagate out of
               // call, and the finally block still closes the stream.
               return null;
            } finally {
               if (stream != null) {
                  stream.close();
               }
            }
         }
      }
      case 11:
         return p_2.b((kotlin.e)this.b);
      default:
         // The default branch covers every id outside 0 to 11.
         return com.vungle.ads.internal.session.a_2.b((com.vungle.ads.internal.session.a_2)this.b);
      }
   }
}
