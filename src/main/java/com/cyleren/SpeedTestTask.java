/*
 * Runs one network measurement per execute call in a mode fixed by the constructor: mode 0
 * measures latency to each endpoint of a server profile, and any other mode runs a multi-threaded
 * upload to one selected server. Each mode builds a SpeedSample, hands it to a tester whose
 * ownerTask and recorder point back here, and blocks on readyLatch until a ResultRecorder callback
 * counts it down. Callbacks push partial results to the listener during the run, and after the
 * latch opens execute records the run and reports a final result. The latency mode stores its
 * collected results in resultCache under taskId, and the upload mode reads them back for the same
 * taskId to seed its own sample.
 */
package com.cyleren;

import android.app.Application;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.concurrent.BrokenBarrierException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.TimeUnit;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

import org.json.JSONException;

public final class SpeedTestTask extends BaseNetworkTask implements ResultRecorder {
   public SpeedProfile currentProfile;
   public SpeedSample speedSample;
   /**
    * Holds a SummaryResult in mode 0, written by buildSummary, but in the upload mode holds the
    * UploadTester from its creation until execute reads it back to detach it.
    */
   public Object result;
   /**
    * 0 selects the latency behaviour in every switch below; any other value (1 from the second
    * constructor) selects the upload behaviour.
    */
   public final int mode;
   public final Object context;
   public final com.garlano.mytunerlib.providers2.LockHolder testConfig;
   public final com.garlano.mytunerlib.network.NetworkProbe connectionProvider;
   public final com.google.android.material.snackbar.e radioInfo;
   public final ProfileFactory profileFactory;
   public final com.criteo.mediation.google.advancednative.e resultConverter;
   /**
    * Shared per-task maps (samplesByTask, localIpByTask, speedServerByTask) keyed by taskId; each
    * read and write in this class is done while holding the map's own monitor.
    */
   public final SimSubscriptionProvider resultCache;
   public final com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b timeSource;
   public final NetworkMonitor testDependencies;
   /**
    * Starts at one; execute waits on it after starting the tester, and within this class only
    * onFailed in either mode and onFinished in the upload mode count it down.
    */
   public final CountDownLatch readyLatch;
   public final String testType;

   /**
    * Builds a latency-mode task; the Application kept as context is what runLatencyTest later
    * casts context back to.
    */
   public SpeedTestTask(Application context, TaskScheduler networkScheduler, NetworkMonitor testDependencies, com.google.firebase.messaging.n httpConnection, com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b timeSource, androidx.media3.exoplayer.text.c conversionSettings, com.bumptech.glide.util.pool.a_2 eventCallback, com.criteo.mediation.google.advancednative.e resultConverter, SimSubscriptionProvider pendingResultStore, com.garlano.mytunerlib.network.NetworkProbe connectionProvider, ExecutorSettings settings, ProfileFactory profileFactory, com.google.android.material.snackbar.e radioInfo, com.garlano.mytunerlib.providers2.LockHolder testConfig) {
      super(eventCallback, conversionSettings, timeSource, httpConnection, settings, networkScheduler, TimeUnit.MILLISECONDS);
      this.mode = 0;
      this.context = context;
      this.testConfig = testConfig;
      this.radioInfo = radioInfo;
      this.connectionProvider = connectionProvider;
      this.profileFactory = profileFactory;
      this.resultConverter = resultConverter;
      this.resultCache = pendingResultStore;
      this.timeSource = timeSource;
      this.testDependencies = testDependencies;
      this.readyLatch = new CountDownLatch(1);
      this.testType = "LATENCY";
   }

   /**
    * Builds an upload-mode task; the context kept here is never cast to Application, since only
    * runLatencyTest does that cast.
    */
   public SpeedTestTask(com.garlano.mytunerlib.providers2.LockHolder testConfig, ProfileFactory profileFactory, com.criteo.mediation.google.advancednative.e resultConverter, SimSubscriptionProvider pendingResultStore, com.google.android.material.snackbar.e radioInfo, com.garlano.mytunerlib.network.NetworkProbe connectionProvider, com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b timeSource, NetworkMonitor testDependencies, ExecutorSettings settings, com.bumptech.glide.util.pool.a_2 context, androidx.media3.exoplayer.text.c conversionSettings, com.google.firebase.messaging.n httpConnection, TaskScheduler networkScheduler, com.bumptech.glide.util.pool.a_2 eventCallback) {
      super(eventCallback, conversionSettings, timeSource, httpConnection, settings, networkScheduler, TimeUnit.MILLISECONDS);
      this.mode = 1;
      this.testConfig = testConfig;
      this.profileFactory = profileFactory;
      this.resultConverter = resultConverter;
      this.resultCache = pendingResultStore;
      this.radioInfo = radioInfo;
      this.connectionProvider = connectionProvider;
      this.timeSource = timeSource;
      this.testDependencies = testDependencies;
      this.context = context;
      this.readyLatch = new CountDownLatch(1);
      this.testType = "UPLOAD_SPEED";
   }

   private final void release() {
   }

   /**
    * Latency run: endpoints are submitted in parallel through ThreadUtils.submit, their values
    * build up in ResultSample objects held by the tester, and the method returns only after
    * readyLatch opens and the final summary has been sent.
    */
   private final void runLatencyTest(String serverId, String networkType, long dataLimit, boolean dataRestrictionsEnabled) throws IOException, InterruptedException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, JSONException {
      super.execute(serverId, networkType, dataLimit, dataRestrictionsEnabled);
      ServerSpec serverSpec = this.taskConfig.settings.serverSpec;
      ServerProfile profile = this.profileFactory.createProfile(serverSpec);
      NetworkMonitor testDependencies = this.testDependencies;
      // Set before the tester starts, so every summary built from the callbacks carries this
      // profile's value instead of -1.
      this.currentProfile = new SpeedProfile((com.garlano.mytunerlib.network.NetworkProbe) testDependencies.target, (com.google.android.material.snackbar.e) testDependencies.payload);
      int networkTypeInt = this.connectionProvider.getActiveNetworkType();
      int subType = this.radioInfo.g().o();
      this.speedSample = new SpeedSample(networkTypeInt, subType, new ArrayList<>());
      com.garlano.mytunerlib.providers2.LockHolder testConfig = this.testConfig;
      long baseTimeout = profile.baseTimeout;
      ArrayList candidates = profile.candidates;
      // A null candidate list counts as zero candidates rather than failing.
      int candidateCount = candidates != null ? candidates.size() : 0;
      LatencyTester latencyTester = new LatencyTester(baseTimeout, candidateCount, profile, (LatencyConfig) testConfig.dnsConfig, (NetworkMonitor) testConfig.monitor, (TrafficConfig) testConfig.trafficConfig);
      // Both links point back at this task, which implements ResultRecorder, so the tester can
      // deliver its callbacks here.
      latencyTester.ownerTask = this;
      latencyTester.recorder = this;
      SpeedSample sample = this.speedSample;
      Application application = (Application) this.context;
      Objects.toString(sample);
      Objects.toString(application);
      latencyTester.prepare(TestType.LATENCY, sample);
      // Makes the tester's SpeedSample use the tester's own samples list, so each ResultSample
      // added in the loop below is also visible through that sample.
      latencyTester.speedSample.samples = latencyTester.samples;
      latencyTester.begin();
      // getAndSet lets the timeout timer start at most once per tester; an exception while
      // scheduling is swallowed, and the run then depends on the callbacks alone to open the
      // latch.
      if (!latencyTester.timerStarted.getAndSet(true)) {
         Timer timer = latencyTester.timeoutTimer = new Timer();
         try {
            timer.schedule(new com.obrazo.sdk.trafficprofile.b(latencyTester, 3), latencyTester.timeoutMs);
         } catch (Exception e) {
         }
      }
      // Each ResultSample is added to the list before its endpoint is submitted, so the
      // SampleListener given to ThreadUtils.submit always works on a sample already in the list.
      for (ServerEndpoint endpoint : (ArrayList<ServerEndpoint>) latencyTester.endpoints) {
         ResultSample resultSample = new ResultSample(endpoint);
         latencyTester.samples.add(resultSample);
         ThreadUtils.submit(resultSample.endpoint.url, new SampleListener(latencyTester, resultSample));
      }
      // In this mode onFinished does not touch the latch, so within this class only onFailed
      // releases this wait.
      this.readyLatch.await();
      // result is the last summary built by onSpeedSampleUpdate, or null if no update arrived, and
      // it goes out as a partial result before recording.
      SummaryResult summary = (SummaryResult) this.result;
      if (summary != null) {
         ResultListener listener = this.listener;
         if (listener != null) {
            listener.onPartialResult(summary);
         }
      }

      this.recordResult(dataLimit, serverId);
      // Rebuilds the summary after recording so the final onComplete carries the latest samples
      // rather than the last partial one.
      this.buildSummary();
      Collection results = this.collectResults();
      // An empty collection is not stored, so a later upload run for this taskId finds no entry
      // and starts with no prior samples.
      if (!results.isEmpty()) {
         SimSubscriptionProvider resultCache = this.resultCache;
         long taskId = this.taskId;
         // Written while holding the map's own lock, the same lock the upload path reads under; a
         // second latency run with the same taskId replaces the earlier entry.
         synchronized ((HashMap) resultCache.samplesByTask) {
            ((HashMap) resultCache.samplesByTask).put(taskId, results);
         }
      }
      ResultListener listener = this.listener;
      if (listener != null) {
         listener.onComplete(this.testType, (SummaryResult) this.result);
      }
   }

   /**
    * Mode 0 only reports a START status; other modes turn a non-null sample into a SpeedResult and
    * send it as a partial result, while a null sample is ignored.
    */
   @Override
   public final void onSpeedSample(SpeedSample sample) {
      switch (this.mode) {
         case 0:
            Objects.toString(sample);
            BaseNetworkTask.notifyStatus(this, "START");
            return;
         default:
            if (sample != null) {
               SpeedResult result = this.buildResult(sample);
               ResultListener listener = this.listener;
               if (listener != null) {
                  listener.onPartialResult(result);
               }
            }
            return;
      }
   }

   /**
    * Acts only while the task is active and the sample is non-null; in mode 0 the new sample
    * replaces speedSample, so both the rebuilt summary and the one execute reads after the latch
    * reflect it.
    */
   @Override
   public final void onSpeedSampleUpdate(SpeedSample sample) {
      switch (this.mode) {
         case 0:
            if (this.active && sample != null) {
               this.speedSample = sample;
               this.buildSummary();
               SummaryResult summary = (SummaryResult) this.result;
               if (summary != null) {
                  ResultListener listener = this.listener;
                  if (listener != null) {
                     listener.onPartialResult(summary);
                  }
               }
            }
            return;
         default:
            if (this.active && sample != null) {
               SpeedResult result = this.buildResult(sample);
               ResultListener listener = this.listener;
               if (listener != null) {
                  listener.onPartialResult(result);
               }
            }
            return;
      }
   }

   /**
    * In mode 0 finishing does not release execute; in the upload mode this countdown is what lets
    * execute continue past readyLatch.await.
    */
   @Override
   public final void onFinished() {
      switch (this.mode) {
         case 0:
            break;
         default:
            this.readyLatch.countDown();
            break;
      }
   }

   /**
    * Both modes release execute here, so after a failure execute still records and reports
    * whatever was gathered.
    */
   @Override
   public final void onFailed() {
      switch (this.mode) {
         case 0:
            Objects.toString((SummaryResult) this.result);
            this.readyLatch.countDown();
            return;
         default:
            this.readyLatch.countDown();
            return;
      }
   }

   /**
    * Mode 0 delegates wholly to runLatencyTest; any other mode runs the upload test inline below.
    */
   @Override
   public final void execute(String serverId, String networkType, long dataLimit, boolean dataRestrictionsEnabled) throws IOException, InterruptedException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, JSONException {
      switch (this.mode) {
         case 0:
            this.runLatencyTest(serverId, networkType, dataLimit, dataRestrictionsEnabled);
            return;
         default: {
            // super.execute runs first, ahead of the taskConfig.settings read on the next line.
            super.execute(serverId, networkType, dataLimit, dataRestrictionsEnabled);
            ServerSpec serverSpec = this.taskConfig.settings.serverSpec;
            ServerProfile serverProfile = this.profileFactory.createProfile(serverSpec);
            NetworkMonitor testDependencies = this.testDependencies;
            this.currentProfile = new SpeedProfile((com.garlano.mytunerlib.network.NetworkProbe) testDependencies.target, (com.google.android.material.snackbar.e) testDependencies.payload);
            int networkTypeInt = this.connectionProvider.getActiveNetworkType();
            int subType = this.radioInfo.g().o();
            SimSubscriptionProvider resultCache = this.resultCache;
            long taskId = this.taskId;
            Iterable rawSamples;
            // Reads what a latency run stored for the same taskId, under the same lock it was
            // written with; null means no such results were stored.
            synchronized ((HashMap) resultCache.samplesByTask) {
               rawSamples = (List) ((HashMap) resultCache.samplesByTask).get(taskId);
            }
            List uploadSamples;
            if (rawSamples != null) {
               ArrayList resultSamples = new ArrayList<>(kotlin.collections.p_2.i0(rawSamples, 10));
               uploadSamples = resultSamples;
               // Each stored RawSample is converted back to a ResultSample, so the upload sample
               // starts with the latency run's per-endpoint results.
               for (RawSample rawSample : (Iterable<RawSample>) rawSamples) {
                  resultSamples.add((ResultSample) this.resultConverter.j(rawSample));
               }
            } else {
               uploadSamples = kotlin.collections.w.a;
            }
            this.speedSample = new SpeedSample(networkTypeInt, subType, uploadSamples);
            com.garlano.mytunerlib.providers2.LockHolder testConfig = this.testConfig;
            // With data restrictions on, network type 1 from the probe picks fastTimeout and any
            // other type picks slowTimeout; with restrictions off defaultTimeout applies whatever
            // the network. Example: restrictions on and type 0 give slowTimeout.
            long timeout = dataRestrictionsEnabled
                    ? ((com.garlano.mytunerlib.network.NetworkProbe) testConfig.probe).getActiveNetworkType() == 1 ? serverProfile.fastTimeout : serverProfile.slowTimeout
                    : serverProfile.defaultTimeout;
            int sampleCount = serverProfile.sampleCount;
            UploadTester uploadTester = new UploadTester(timeout, sampleCount, serverProfile, (androidx.appcompat.widget.w) testConfig.helper, serverProfile.uploadBytes, serverProfile.chunkSize, serverProfile.threadCount, serverProfile.bufferLimit, this, (NetworkMonitor) testConfig.monitor, (TrafficConfig) testConfig.trafficConfig);
            // Kept in result so execute can detach the tester after the latch opens.
            this.result = uploadTester;
            uploadTester.ownerTask = this;
            uploadTester.recorder = this;
            SpeedSample uploadSample = this.speedSample;
            TestType uploadType = TestType.UPLOAD;
            uploadTester.prepare(uploadType, uploadSample);
            // Parties are one per upload thread, one for this thread, which awaits the barrier
            // below, and one more for the traffic thread when OS traffic is used; for example, 4
            // threads with OS traffic give 6 parties.
            int threadParties = uploadTester.threadCount + 1;
            int parties = (uploadTester.usesOsTraffic() ? 1 : 0) + threadParties;
            uploadTester.startBarrier = new CyclicBarrier(parties);
            androidx.appcompat.widget.w helper = uploadTester.uploadHelper;
            ServerProfile testerProfile = uploadTester.serverProfile;
            Object testerSamples = uploadTester.speedSample.samples;
            ServerSelector selector = new ServerSelector((Application) helper.b_4, (TelephonyManager) helper.c_3, (androidx.appcompat.app.k) helper.d, testerProfile, (List) testerSamples, (androidx.constraintlayout.core.parser.h) helper.e_3, (ServerSettings) helper.g_3);
            // If the selector returns the marker invalid-server-name, a random entry of its server
            // list replaces it; an empty list gives server-list-empty-error, which is non-empty
            // and matches no prefix, so it later falls through to a Cloudflare provider.
            if ((selector.serverName = selector.selectServer(selector.servers)).equals("invalid-server-name")) {
               ArrayList servers = selector.servers;
               selector.serverName = servers.isEmpty() ? "server-list-empty-error" : (String) servers.get(selector.random.nextInt(servers.size()));
            }
            String url = selector.buildUrl(selector.serverName, uploadType);
            String serverName = selector.serverName;
            ServerEndpoint endpoint = new ServerEndpoint(serverName, url);
            int requestTimeout = HttpFetcher.requestTimeout;
            boolean secure = url.startsWith("https://");
            // Pick the provider implementation by server name and scheme
            UploadProvider provider;
            // Provider is chosen by name prefix: akamai, cloudflare and cloudfront map to their
            // own classes, any other non-empty name falls back to Cloudflare, and a null or empty
            // name leaves no provider, which is handled as an error below; an https URL picks each
            // provider's HTTPS variant.
            if (!TextUtils.isEmpty(serverName)) {
               if (serverName.startsWith("akamai")) {
                  // Akamai providers take a server time in seconds from time.akamai.com; a null or
                  // non-numeric body falls back to the device clock, for example 5,000,123 ms
                  // becomes 5,000 s.
                  String serverTime = ((HttpFetcher) helper.f_3).fetch("https://time.akamai.com");
                  // Server time in seconds, falling back to the local clock
                  long serverTimeSeconds;
                  if (serverTime != null) {
                     try {
                        serverTimeSeconds = Long.parseLong(serverTime);
                     } catch (NumberFormatException e) {
                        serverTimeSeconds = System.currentTimeMillis() / 1000L;
                     }
                  } else {
                     serverTimeSeconds = System.currentTimeMillis() / 1000L;
                  }
                  if (secure) {
                     provider = new AkamaiHttpsUploadProvider(endpoint, serverTimeSeconds);
                  } else {
                     provider = new AkamaiHttpUploadProvider(endpoint, serverTimeSeconds);
                  }
               } else if (serverName.startsWith("cloudflare")) {
                  if (secure) {
                     provider = new CloudflareHttpsUploadProvider(endpoint);
                  } else {
                     provider = new CloudflareHttpUploadProvider(endpoint);
                  }
               } else if (serverName.startsWith("cloudfront")) {
                  if (secure) {
                     provider = new CloudfrontHttpsUploadProvider(endpoint);
                  } else {
                     provider = new CloudfrontHttpUploadProvider(endpoint);
                  }
               } else if (secure) {
                  provider = new CloudflareHttpsUploadProvider(endpoint);
               } else {
                  provider = new CloudflareHttpUploadProvider(endpoint);
               }
            } else {
               provider = null;
            }
            uploadTester.uploadProvider = provider;
            if (provider != null) {
               uploadSample.providerName = provider.getName();
               uploadTester.uploadProvider.getUploadTask();
               // Traffic is taken from OS counters when usesOsTraffic is true and from buffer
               // counts otherwise; buildResult later picks its main figures according to this
               // choice.
               uploadTester.speedSample.trafficSource = uploadTester.usesOsTraffic() ? TrafficSource.OS_TRAFFIC : TrafficSource.SENT_TO_BUFFER_OR_REC_FROM_BUFFER;
               // Each worker is added to the tester's threads list under the tester's lock before
               // it starts, so the list holds every started thread.
               for (int i = 0; i < uploadTester.threadCount; i++) {
                  UploadProvider threadProvider = uploadTester.uploadProvider;
                  SpeedSample threadSample = uploadTester.speedSample;
                  androidx.core.provider.n worker = new androidx.core.provider.n(uploadTester, threadProvider, threadSample, false, 11);
                  String threadName = android.support.v4.media.m.g(i, "UPLOAD-THREAD-");
                  Thread thread = uploadTester.threadFactory.newThread(worker);
                  thread.setName(threadName);
                  synchronized (uploadTester) {
                     uploadTester.threads.add(thread);
                  }
                  thread.start();
               }
               // The OS traffic thread is created only in the same case that added its extra
               // barrier party.
               if (uploadTester.usesOsTraffic()) {
                  com.google.firebase.perf.metrics.c trafficMonitor = uploadTester.trafficMonitor;
                  Thread thread = uploadTester.threadFactory.newThread(trafficMonitor);
                  thread.setName("UPLOAD-DATATRAFFIC-THREAD");
                  synchronized (uploadTester) {
                     uploadTester.threads.add(thread);
                  }
                  thread.start();
               }
               // Waits for the other parties counted above; interruption or a broken barrier is
               // ignored, and the upload task is still submitted.
               try {
                  uploadTester.startBarrier.await();
               } catch (InterruptedException | BrokenBarrierException e) {
               }
               ThreadUtils.submit(uploadTester.uploadProvider.getUploadTask(), new TesterCallback(uploadTester, 1));
            } else {
               // With no provider the tester is stopped and finished directly, and the onFinished
               // call below opens readyLatch in this mode, so the wait further down does not
               // block.
               uploadTester.reportError(new NullPointerException("Upload service provider is null"));
               uploadTester.stopped = true;
               uploadTester.finish();
               BaseNetworkTask ownerTask = uploadTester.ownerTask;
               if (ownerTask != null) {
                  ((ResultRecorder) ownerTask).onFinished();
               }
               Timer timer = uploadTester.timer;
               if (timer != null) {
                  timer.cancel();
               }
               uploadTester.timer = null;
            }
            // Opened by onFinished or onFailed; the no-provider path above has already opened it.
            this.readyLatch.await();
            this.recordResult(dataLimit, serverId);
            // Clears the tester's links to this task once the run is over, so the tester no longer
            // refers back to it.
            SpeedTester tester = (UploadTester) this.result;
            if (tester != null) {
               tester.ownerTask = null;
            }
            if (tester != null) {
               tester.recorder = null;
            }

            // A null speedSample ends the run with onError instead of a result; otherwise the
            // final SpeedResult is built from the sample.
            SpeedSample sample = this.speedSample;
            if (sample != null) {
               SpeedResult result = this.buildResult(sample);
               String localIp = result.localIp;
               String speedServer = result.speedServer;
               SimSubscriptionProvider ipCache = this.resultCache;
               long ipTaskId = this.taskId;
               String storedLocalIp;
               synchronized ((HashMap) ipCache.localIpByTask) {
                  storedLocalIp = (String) ((HashMap) ipCache.localIpByTask).get(ipTaskId);
               }
               SimSubscriptionProvider serverCache = this.resultCache;
               long serverTaskId = this.taskId;
               String storedServer;
               synchronized ((HashMap) serverCache.speedServerByTask) {
                  storedServer = (String) ((HashMap) serverCache.speedServerByTask).get(serverTaskId);
               }

               // The local IP and speed server are saved only if neither has a stored value (null
               // or caught by StringsKt.isBlank) for this taskId, so the first saved pair is kept.
               if ((storedLocalIp == null || kotlin.text.StringsKt.isBlank(storedLocalIp)) && (storedServer == null || kotlin.text.StringsKt.isBlank(storedServer))) {
                  this.resultCache.saveLocalIp(this.taskId, localIp);
                  this.resultCache.saveSpeedServer(this.taskId, speedServer);
               }

               ResultListener listener = this.listener;
               if (listener != null) {
                  listener.onComplete(this.testType, result);
               }
            } else {
               ResultListener listener = this.listener;
               if (listener != null) {
                  listener.onError(this.testType);
               }
            }
            return;
         }
      }
   }

   /**
    * Both modes return the testType set by the constructor, LATENCY or UPLOAD_SPEED.
    */
   @Override
   public final String getTestType() {
      switch (this.mode) {
         case 0:
            return this.testType;
         default:
            return this.testType;
      }
   }

   /**
    * Builds a SpeedResult from a sample; figures that cannot be computed are -1 (throughputs,
    * profile value) or null (last OS timestamp).
    */
   public SpeedResult buildResult(SpeedSample sample) {
      SpeedProfile profile = this.currentProfile;
      int profileValue = profile != null ? profile.getValue() : -1;
      long startTime = this.getStartTime();
      long taskId = this.taskId;
      String networkName = this.getNetworkName();
      String targetName = this.targetName;
      long timestamp = System.currentTimeMillis();
      TrafficSource trafficSource = sample.trafficSource;
      TrafficSource osTraffic = TrafficSource.OS_TRAFFIC;
      long osDuration;
      long osThroughput;
      // OS throughput is bytes times 8 divided by osTrafficDuration, rounded; for example 250,000
      // bytes over 500 gives 2,000,000 / 500 = 4000. It is -1 when the source is not OS traffic or
      // the duration is 0, which also avoids a division by zero.
      if (trafficSource == osTraffic && (osDuration = sample.osTrafficDuration) != 0L) {
         osThroughput = Math.round((float) (sample.osTrafficBytes * 8L) / osDuration);
      } else {
         osThroughput = -1L;
      }
      TrafficSource currentSource = sample.trafficSource;
      CopyOnWriteArrayList osBytes = sample.osTrafficBytesSamples;
      CopyOnWriteArrayList bufferTimes = sample.bufferTimestamps;
      CopyOnWriteArrayList bufferBytes = sample.bufferBytesSamples;
      CopyOnWriteArrayList osTimes = sample.osTrafficTimestamps;
      int meanSpeed;
      // The mean uses only the series that matches the traffic source, so OS and buffer samples
      // never mix, and it is scaled by the same factor of 8 as the throughput above.
      if (currentSource == osTraffic) {
         meanSpeed = Math.round(SpeedSample.computeMean(10, SpeedSample.computeSpeeds(osBytes, osTimes)) * 8.0F);
      } else {
         meanSpeed = Math.round(SpeedSample.computeMean(10, SpeedSample.computeSpeeds(bufferBytes, bufferTimes)) * 8.0F);
      }
      long speed = meanSpeed;
      long transferredBytes;
      if (sample.trafficSource == osTraffic) {
         transferredBytes = sample.osTrafficBytes;
      } else {
         transferredBytes = sample.bufferBytes;
      }
      // The last timestamp always comes from the OS timestamp list, even when the buffer is the
      // traffic source, and is null when that list is null or empty.
      Long lastTimestamp = osTimes != null && osTimes.size() != 0 ? (Long) osTimes.get(osTimes.size() - 1) : null;
      String deviceModel = DeviceInfo.getDeviceModel();
      String serverName = sample.serverName;
      int connectionCount = sample.connectionCount;
      // selectedBytes and selectedTimes follow the traffic source, while the two buffer texts
      // below always use the buffer lists, so with the buffer as source they repeat the same data.
      String selectedBytes = SpeedSample.joinValues(sample.trafficSource != osTraffic ? bufferBytes : osBytes);
      String selectedTimes = SpeedSample.joinValues(sample.trafficSource != osTraffic ? bufferTimes : osTimes);
      String bufferBytesText = SpeedSample.joinValues(bufferBytes);
      String bufferTimesText = SpeedSample.joinValues(bufferTimes);
      String providerName = sample.providerName;
      String serverIp = sample.serverIp;
      long measurementStart = sample.measurementStart;
      int trafficSourceValue = sample.trafficSource.value;
      long bufferDuration = sample.bufferDuration;
      long bufferThroughput;
      // Same formula as the OS throughput, applied to buffer bytes and bufferDuration; a zero
      // duration gives -1.
      if (bufferDuration == 0L) {
         bufferThroughput = -1L;
      } else {
         bufferThroughput = Math.round((float) (sample.bufferBytes * 8L) / bufferDuration);
      }
      // Always computed from the buffer series whatever the source, so when the buffer is the
      // traffic source it equals speed.
      long bufferSpeed = Math.round(SpeedSample.computeMean(10, SpeedSample.computeSpeeds(bufferBytes, bufferTimes)) * 8.0F);
      long dataUsage = sample.dataUsage;
      return new SpeedResult(startTime, taskId, networkName, this.testType, targetName, timestamp, measurementStart, osThroughput, speed, transferredBytes, lastTimestamp, selectedBytes, selectedTimes, serverIp, serverName, connectionCount, providerName, profileValue, deviceModel, trafficSourceValue, bufferThroughput, bufferSpeed, dataUsage, bufferBytesText, bufferTimesText);
   }

   /**
    * Converts each ResultSample of the current sample into a RawSample through resultConverter.e,
    * giving the list runLatencyTest stores per task; with no sample or no sample list it returns
    * kotlin.collections.w.a instead of a new list.
    */
   public List collectResults() {
      SpeedSample sample = this.speedSample;
      if (sample != null) {
         Object samples = sample.samples;
         if (samples != null) {
            ArrayList results = new ArrayList<>();
            for (Iterator iterator = ((Iterable) samples).iterator(); iterator.hasNext();) {
               ResultSample resultSample = (ResultSample) iterator.next();
               results.add((RawSample) this.resultConverter.e(resultSample));
            }
            return results;
         }
      }
      return kotlin.collections.w.a;
   }

   /**
    * Builds a SummaryResult into result from the current sample: the profile value (-1 without a
    * profile), the fastest per-endpoint mean and the converted sample list.
    */
   public void buildSummary() {
      long startTimestamp = this.getStartTime();
      long taskId = this.taskId;
      String networkName = this.getNetworkName();
      String serverName = this.targetName;
      long timestamp = System.currentTimeMillis();
      SpeedProfile currentProfile = this.currentProfile;
      int fastestValue = -1;
      int profileValue = currentProfile != null ? currentProfile.getValue() : -1;
      SpeedSample sample = this.speedSample;
      Integer fastestSample;
      if (sample != null) {
         int size = ((List) sample.samples).size();
         Float[] means = new Float[size];
         Object samples = sample.samples;
         if (samples != null && ((List) samples).size() != 0) {
            for (int i = 0; i < size; i++) {
               // Each endpoint's mean is computeMean with 50 as its first argument, applied to
               // that ResultSample's values.
               means[i] = SpeedSample.computeMean(50, ((ResultSample) ((List) sample.samples).get(i)).values);
            }
            // Smallest positive mean, or -1 when there is none
            float fastest = Float.MAX_VALUE;
            for (int i = 0; i < size; i++) {
               Float mean = means[i];
               if (mean != null && mean < fastest && mean > 0.0F) {
                  fastest = mean;
               }
            }
            // Example: means 12.4, 0, 8.6 and null give 8.6, rounded to 9; if no mean is positive,
            // fastest stays Float.MAX_VALUE and the value is -1.
            fastestValue = Math.round(fastest == Float.MAX_VALUE ? -1.0F : fastest);
         }
         // fastestSample is -1 for an empty sample list and null only when there is no sample at
         // all.
         fastestSample = fastestValue;
      } else {
         fastestSample = null;
      }

      String deviceInfo = DeviceInfo.getDeviceModel();

      List toArrayList = this.collectResults();

      // Overwrites result, so in mode 0 the field holds the newest summary, which runLatencyTest
      // and onSpeedSampleUpdate then read back.
      this.result = new SummaryResult(startTimestamp, taskId, networkName, this.testType, serverName, timestamp, profileValue, fastestSample, toArrayList, deviceInfo);
   }
}
