/*
 * Shared base for timed upload and download throughput tests. start binds a SpeedSample, announces
 * START, resets counters and flags, and schedules a TestTimerTask on a fresh Timer. The counters
 * osTrafficBytes and bufferBytes are then checked through isThresholdReached and
 * hasExceededTimeout. finish runs once per start: it writes elapsed time and byte counts into the
 * sample under the sample's lock, stops the workers and the timer, hands the sample to the result
 * listener, sends STOP and signals onTestFinished. Status and error events go to statusListener
 * and results to resultListener, and either listener may be absent.
 */
package com.cyleren;

import android.net.TrafficStats;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;
import java.util.Timer;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BandwidthTest {
    public static final Random random = new Random();
    /**
     * Created lazily by checkTrafficStatsSupport and kept for reuse.
     */
    public androidx.appcompat.app.k uidHelper;
    public final ServerProfile config;
    public TestState progressListener;
    public BaseNetworkTask resultListener;
    public SpeedSample testResult;
    public BaseNetworkTask statusListener;
    public final long durationMs;
    public final long timeoutMs;
    public Timer timer;
    public final long uploadThresholdMs;
    public final long downloadThresholdMs;
    public CyclicBarrier startBarrier;
    /**
     * Null until checkTrafficStatsSupport first runs; after that it caches the answer for this
     * object's lifetime, and start does not clear it.
     */
    public Boolean supportsTrafficStats;
    public final long minBytes;
    public final long maxBytes;
    /**
     * Volatile, so a finish made on one thread is visible to others; while it is set, later finish
     * calls do nothing until start clears it.
     */
    public volatile boolean finished = false;
    public AtomicBoolean downloadDone = new AtomicBoolean(false);
    public AtomicBoolean uploadDone = new AtomicBoolean(false);
    public AtomicBoolean cancelled = new AtomicBoolean(false);
    public final AtomicBoolean started = new AtomicBoolean(false);
    /**
     * Raw list of Thread objects; interruptThreads interrupts and empties it while holding this
     * object's monitor.
     */
    public final ArrayList threads = new ArrayList();
    public long startTimeMs;
    public int bufferSize;
    public long osTrafficBytes;
    public long bufferBytes;
    public long downloadTimeMs;
    public long uploadTimeMs;
    public long lastBytesMs;

    /**
     * Duration is capped at 15000 ms and the timeout is one second more: asking for 20000 gives
     * durationMs 15000 and timeoutMs 16000, and asking for 8000 gives 8000 and 9000. Both
     * threshold fields are config values times 1000. uploadThresholdMs holds
     * config.downloadThreshold scaled (2 becomes 2000) and is the DOWNLOAD limit in
     * isThresholdReached. downloadThresholdMs holds config.uploadThreshold scaled and is the
     * UPLOAD limit.
     */
    public BandwidthTest(long j, int i, ServerProfile serverProfile) {
        this.durationMs = Math.min(j, 15000L);
        this.bufferSize = i;
        this.config = serverProfile;
        this.timeoutMs = this.durationMs + 1000;
        this.uploadThresholdMs = this.config.downloadThreshold * 1000L;
        this.downloadThresholdMs = this.config.uploadThreshold * 1000L;
        this.minBytes = this.config.minBytes;
        this.maxBytes = this.config.maxBytes;
    }

    /**
     * Must follow start, because testResult is used as a lock and synchronizing on null throws
     * NullPointerException. Elapsed time is measured from startTimeMs on the monotonic
     * elapsedRealtime clock. DOWNLOAD stores the elapsed time and osTrafficBytes. UPLOAD stores
     * the same, plus a second elapsed reading and bufferBytes in the buffer fields. LATENCY
     * records nothing but still stops and notifies. Each value is set as the latest figure and
     * also appended to its sample list.
     */
    public final void finish(TestType testType) {
        if (!this.finished) {
            this.finished = true;
            TestType testType2 = TestType.DOWNLOAD;
            if (testType == testType2) {
                SpeedSample speedSample = this.testResult;
                long elapsedRealtime = SystemClock.elapsedRealtime() - this.startTimeMs;
                synchronized (speedSample) {
                    speedSample.downloadElapsedMs = elapsedRealtime;
                    speedSample.downloadElapsedSamples.add(Long.valueOf(elapsedRealtime));
                }
                SpeedSample speedSample2 = this.testResult;
                long downloadedBytes = this.osTrafficBytes;
                synchronized (speedSample2) {
                    speedSample2.downloadBytes = downloadedBytes;
                    speedSample2.downloadBytesSamples.add(Long.valueOf(downloadedBytes));
                }
            } else if (testType == TestType.UPLOAD) {
                SpeedSample speedSample3 = this.testResult;
                long elapsedRealtime2 = SystemClock.elapsedRealtime() - this.startTimeMs;
                synchronized (speedSample3) {
                    speedSample3.uploadElapsedMs = elapsedRealtime2;
                    speedSample3.uploadElapsedSamples.add(Long.valueOf(elapsedRealtime2));
                }
                SpeedSample speedSample4 = this.testResult;
                long uploadedBytes = this.osTrafficBytes;
                synchronized (speedSample4) {
                    speedSample4.uploadBytes = uploadedBytes;
                    speedSample4.uploadBytesSamples.add(Long.valueOf(uploadedBytes));
                }
                SpeedSample speedSample5 = this.testResult;
                long elapsedRealtime3 = SystemClock.elapsedRealtime() - this.startTimeMs;
                synchronized (speedSample5) {
                    speedSample5.uploadBufferElapsedMs = elapsedRealtime3;
                    speedSample5.uploadBufferElapsedSamples.add(Long.valueOf(elapsedRealtime3));
                }
                SpeedSample speedSample6 = this.testResult;
                long bufferedBytes = this.bufferBytes;
                synchronized (speedSample6) {
                    speedSample6.uploadBufferBytes = bufferedBytes;
                    speedSample6.uploadBufferBytesSamples.add(Long.valueOf(bufferedBytes));
                }
            }
            // Workers are interrupted and cleared, and the timer is cancelled, before any listener
            // hears of the finish.
            interruptThreads();
            Timer oldTimer = this.timer;
            if (oldTimer != null) {
                oldTimer.cancel();
            }
            this.timer = null;
            // Results are delivered before the STOP status and before onTestFinished, so a
            // listener reacting to either already has the final sample.
            reportResults();
            notifyStatus("STOP", null);
            BaseNetworkTask baseNetworkTask = this.resultListener;
            if (baseNetworkTask != null) {
                ((ResultRecorder) baseNetworkTask).onTestFinished();
            }
        }
    }

    /**
     * Per-type buffer size and duration are written to the sample only for DOWNLOAD and UPLOAD.
     * The flags are replaced with new AtomicBoolean objects, so code still holding a reference to
     * an old flag cannot change this run's flags.
     */
    public final void start(TestType testType, SpeedSample speedSample) {
        this.testResult = speedSample;
        notifyStatus("START", null);
        TestType testType2 = TestType.DOWNLOAD;
        if (testType == testType2) {
            SpeedSample speedSample2 = this.testResult;
            speedSample2.downloadBufferSize = this.bufferSize;
            speedSample2.downloadDurationMs = this.durationMs;
        }
        if (testType == TestType.UPLOAD) {
            SpeedSample speedSample3 = this.testResult;
            speedSample3.uploadBufferSize = this.bufferSize;
            speedSample3.uploadDurationMs = this.durationMs;
        }
        this.finished = false;
        this.downloadDone = new AtomicBoolean(false);
        this.uploadDone = new AtomicBoolean(false);
        this.cancelled = new AtomicBoolean(false);
        this.startTimeMs = 0L;
        this.osTrafficBytes = 0L;
        this.bufferBytes = 0L;
        // Any timer left from a previous run is cancelled, so only one TestTimerTask is pending
        // per test.
        Timer oldTimer = this.timer;
        if (oldTimer != null) {
            oldTimer.cancel();
        }
        this.timer = new Timer();
        // For UPLOAD this evaluates checkTrafficStatsSupport here, so the support answer is cached
        // before the timer fires. Both flags were just reset, so the task receives false.
        boolean done = testType == testType2 ? this.downloadDone.get() : checkTrafficStatsSupport() ? this.downloadDone.get() : this.uploadDone.get();
        // Only DOWNLOAD uses downloadTimerDelay; UPLOAD and LATENCY both use uploadTimerDelay,
        // taken as milliseconds by Timer.schedule.
        int i = testType == testType2 ? this.config.downloadTimerDelay : this.config.uploadTimerDelay;
        this.timer.schedule(new TestTimerTask(this, done), i);
    }

    /**
     * Dropped silently when no status listener is set; the second argument is always null here.
     */
    public final void notifyError(Exception exc) {
        BaseNetworkTask baseNetworkTask = this.statusListener;
        if (baseNetworkTask != null) {
            baseNetworkTask.onError(exc, null);
        }
    }

    public final void notifyStatus(String str, ProgressData[] progressDataArr) {
        BaseNetworkTask baseNetworkTask = this.statusListener;
        if (baseNetworkTask != null) {
            baseNetworkTask.onStatus(str, progressDataArr);
        }
    }

    /**
     * Interrupting only asks each worker to stop; nothing waits for them to exit before the list
     * is cleared.
     */
    public final synchronized void interruptThreads() {
        Iterator it = this.threads.iterator();
        while (it.hasNext()) {
            ((Thread) it.next()).interrupt();
        }
        this.threads.clear();
    }

    /**
     * Returns true only when the relevant threshold is positive and the counted bytes have reached
     * it. For UPLOAD, an uploadThreshold of 3 gives downloadThresholdMs 3000. With byteCountSource
     * SENT_TO_BUFFER_OR_REC_FROM_BUFFER (ordinal 0), bufferBytes is compared, so 3000 returns true
     * and 2999 returns false; with OS_TRAFFIC, osTrafficBytes is compared instead. DOWNLOAD always
     * compares osTrafficBytes with uploadThresholdMs, and LATENCY returns false.
     */
    public final boolean isThresholdReached(TestType testType) {
        // Ordinal 0 is UPLOAD, 1 is DOWNLOAD.
        int ordinal = testType.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                return false;
            }
            if (this.config.downloadThreshold <= 0 || this.osTrafficBytes < this.uploadThresholdMs) {
                return false;
            }
        } else if (this.config.uploadThreshold <= 0) {
            return false;
        } else {
            int ordinal2 = this.testResult.byteCountSource.ordinal();
            return (ordinal2 != 0 ? this.osTrafficBytes : this.bufferBytes) >= this.downloadThresholdMs;
        }
        return true;
    }

    public final void reportResults() {
        BaseNetworkTask baseNetworkTask = this.resultListener;
        if (baseNetworkTask == null) {
            return;
        }
        ((ResultRecorder) baseNetworkTask).onTestResult(this.testResult);
    }

    /**
     * False when no sample is bound. Compares the elapsed time that finish stored with timeoutMs,
     * strictly: with timeoutMs 16000, 16000 is not exceeded but 16001 is. UPLOAD reads
     * uploadElapsedMs when TrafficStats works and uploadBufferElapsedMs otherwise; LATENCY is
     * never reported as exceeded.
     */
    public final boolean hasExceededTimeout(TestType testType) {
        SpeedSample speedSample = this.testResult;
        if (speedSample == null) {
            return false;
        }
        TestType testType2 = TestType.DOWNLOAD;
        if (testType == testType2 ? speedSample.downloadElapsedMs > this.timeoutMs : testType == TestType.UPLOAD && (checkTrafficStatsSupport() ? this.testResult.uploadElapsedMs : this.testResult.uploadBufferElapsedMs) > this.timeoutMs) {
            return true;
        }
        return false;
    }

    /**
     * Support means that both the per-UID receive and transmit counters for helper.b_4 return
     * something other than -1, TrafficStats' unsupported value. The answer is computed once into
     * the helper's AtomicBoolean and then copied into supportsTrafficStats, so later calls make no
     * system queries.
     */
    public final boolean checkTrafficStatsSupport() {
        if (this.supportsTrafficStats == null) {
            if (this.uidHelper == null) {
                this.uidHelper = new androidx.appcompat.app.k(14);
            }
            androidx.appcompat.app.k helper = this.uidHelper;
            if (((AtomicBoolean) helper.c) == null) {
                helper.c = new AtomicBoolean(TrafficStats.getUidRxBytes(helper.b_4) != -1 && TrafficStats.getUidTxBytes(helper.b_4) != -1);
            }
            this.supportsTrafficStats = Boolean.valueOf(((AtomicBoolean) helper.c).get());
        }
        return this.supportsTrafficStats.booleanValue();
    }
}
