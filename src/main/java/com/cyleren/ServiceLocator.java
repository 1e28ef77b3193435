/*
 * Builds and caches the SDK's object graph. Each getter checks its backing field; on the first
 * call it builds the object from other getters, stores it, and returns that same instance on every
 * later call. Many small helpers (tables, scopes, links, trackers) are created inline under
 * identical null checks in several getters, so every component that receives one shares a single
 * instance. The Application must be supplied through setApplication before any getter that calls
 * into it, and a subclass supplies getExecutorProvider, which many builders call. Because the
 * getters call one another, the first request for a large component such as getTaskScheduler,
 * getDefaultConfig or getMeasurementComponent can build much of the graph at once.
 */
package com.cyleren;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.job.JobScheduler;
import android.app.usage.UsageStatsManager;
import android.content.ContentResolver;
import android.content.Context;
import android.hardware.SensorManager;
import android.hardware.display.DisplayManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.telephony.SubscriptionManager;
import android.telephony.euicc.EuiccManager;
import android.view.WindowManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.SettingsClient;

import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Every field is public and holds one lazily built dependency. A getter returns whatever non-null
 * value it finds, so assigning a field before its getter runs replaces what the getter would have
 * built. This class never sets a field back to null, so once built, an object lives as long as the
 * locator.
 */
public abstract class ServiceLocator {
    public DatabaseHelper databaseHelper;
    public DatabaseTable table2;
    public com.google.firebase.crashlytics.internal.settings.b crashSettings;
    public PlatformService defaultPlatformService;
    public ResultMapper mapper3;
    public Collector collector5;
    public LocatorLink databaseLocatorLink;
    public DatabaseTable table3;
    public FusedLocationProviderClient fusedLocationClient;
    public ServiceGroup auxServiceGroup;
    public DefaultProvider defaultProvider1;
    public com.criteo.mediation.google.advancednative.e element19;
    public com.facebook.internal.r sdkHandler;
    public com.google.firebase.messaging.n messageQueue;
    public com.criteo.publisher.csm.s looperComponent;
    public ServiceChain auxServiceChain;
    public Collector collector1;
    public com.criteo.mediation.google.advancednative.e auxElement;
    public com.google.firebase.inappmessaging.display.b sdkHandlerSource;
    public ServiceBundle deviceBundle;
    public com.google.firebase.inappmessaging.display.internal.injection.components.b measurementComponent;
    public com.obrazo.sdk.tti.k auxTracker;
    public com.obrazo.sdk.tti.k tracker21;
    public com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b auxScope;
    public DataSource dataSource;
    public ServiceBundle deviceExecutorBundle;
    public ServiceBundle eventDispatcher;
    public ServiceChain spareServiceChain;
    public RecordReader recordReader;
    public Collector collector8;
    public androidx.appcompat.app.P dataSourceSelector;
    public WifiManager wifiManager;
    public RecordSerializer finalRecordSerializer;
    public com.google.firebase.inappmessaging.display.b auxTableBinding;
    public ResultMapper mapper0;
    public com.bumptech.glide.util.pool.a_2 pool25;
    public androidx.appcompat.widget.w toolbarHelper;
    public EuiccManager euiccManager;
    public com.google.android.material.snackbar.e observerExecutorHolder;
    public OperationState operationState;
    public RecordSerializer secondaryRecordSerializer;
    public CollectorAdapter collectorAdapter2;
    public com.google.firebase.crashlytics.internal.settings.b scopedSettings;
    public PowerManager powerManager;
    public com.criteo.publisher.csm.s auxLooperComponent;
    public com.criteo.publisher.csm.v auxAlarmScheduler;
    public com.google.firebase.inappmessaging.display.internal.g syncComponent;
    public com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b scope20;
    public ServiceBundle scopeBundle;
    public KeyguardManager keyguardManager;
    public com.google.firebase.inappmessaging.display.b spareTableBinding;
    public androidx.appcompat.widget.w appProcessInfo;
    public com.obrazo.sdk.tti.k spareTracker;
    public com.google.firebase.crashlytics.internal.settings.b recordSettings;
    public TaskComponent dataLayer;
    public ActivityManager activityManager;
    public ValueConverter auxConverter;
    public ServiceChain networkPolicyChain;
    public com.google.firebase.crashlytics.internal.settings.b auxSettings;
    public RecordMapper secondaryRecordMapper;
    public PlatformService dataPlatformService;
    public UsageStatsManager usageStatsManager;
    public RecordSerializer tertiaryRecordSerializer;
    public com.tordato.countryradios.screens.preferences.c preferenceItem;
    public com.facebook.l auxEventLink;
    public com.criteo.mediation.google.advancednative.e element20;
    public com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b scope25;
    public StateHolder auxStateHolder;
    public RecordMapper recordMapper;
    public androidx.appcompat.widget.w wifiTracker;
    public com.google.android.material.shape.f dataLayerTaskHandler;
    public com.google.android.datatransport.runtime.k auxTransport;
    public ConnectivityManager connectivityManager;
    public UsageRecord usageRecord;
    public RecordWriter recordWriter;
    public com.google.firebase.crashlytics.internal.settings.b spareSettings;
    public com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b spareScope;
    public NamedThreadFactory threadFactory;
    public DeviceProbe deviceProbe;
    public StateHolder spareStateHolder;
    public RecordWriter secondaryRecordWriter;
    public com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b scope19;
    public DefaultProvider defaultProvider3;
    public com.bumptech.glide.util.pool.a_2 auxPool;
    public com.google.android.material.snackbar.e snackbarQueue;
    public EventBuffer eventBuffer;
    public RecordParser recordParser;
    public com.google.firebase.crashlytics.internal.settings.b extraSettings;
    public com.criteo.publisher.csm.s dataLayerTask;
    public TaskComponent subscriptionCoordinator;
    public com.facebook.l transportLink;
    public EventBuffer secondaryEventBuffer;
    public com.google.firebase.crashlytics.internal.settings.b recordValidation;
    public CapabilitiesSource capabilitiesProvider;
    public NetworkObserver networkObserver;
    public com.google.android.datatransport.runtime.k transport8;
    public com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b scope17;
    public RecordValidator recordValidator;
    public NetworkCapabilities networkCapabilities;
    public com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b scope29;
    public TaskScheduler taskScheduler;
    public TimerState timerState;
    public ServiceBundle nestedRecordBundle;
    public ServiceGroup extraServiceGroup;
    public ProbeState probeState;
    public com.facebook.l eventLink;
    public WorkerState workerState;
    public com.criteo.publisher.csm.s recordFilterTask;
    public ServiceChain extraServiceChain;
    public RadioState radioState;
    public com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b coroutineScope;
    public TimerState secondaryTimerState;
    public RecordSerializer recordSerializer;
    public ServiceGroup backupServiceGroup;
    public ServiceBundle memoryInfoBundle;
    public com.bumptech.glide.util.pool.a_2 sparePool;
    public AppCache primaryCache;
    public RecordWriter auxRecordWriter;
    public com.facebook.internal.r clockSource;
    public MemoryInfoReader memoryInfoReader;
    public ServiceBundle collectorBundle;
    public AppCache secondaryCache;
    public com.google.firebase.inappmessaging.internal.injection.components.b collectorComponents;
    public com.obrazo.sdk.tti.k tracker18;
    public com.facebook.internal.r localeWrapper;
    public com.criteo.mediation.google.advancednative.e element28;
    public PowerStateReader dispatchStore;
    public ServiceGroup eventDispatcherGroup;
    public ServiceBundle auxBundle;
    public Locale locale;
    public CollectorRegistry collectorRegistry;
    public HistoryState historyState;
    public ServiceBundle serializedRecordBundle;
    public androidx.media3.extractor.ogg.i trafficReader;
    public ValueConverter converter1;
    public CollectorAdapter collectorAdapter1;
    public StateHolder backupStateHolder;
    public RecordSerializer nestedRecordSerializer;
    public TrafficStatsSource trafficStatsSource;
    public SignalMapper signalMapper1;
    public Collector collector2;
    public ExecutorService executorService;
    public RecordFilter recordFilter;
    public ServiceGroup tableAccess;
    public SignalMapper signalMapper0;
    public Application application;
    public Collector collector6;
    public com.cyleren.sdk.domain.SdkState sdkState;
    public LocatorLink eventLocatorLink;
    public ServiceBundle spareBundle;
    public androidx.constraintlayout.widget.g windowMetrics;
    public com.google.firebase.crashlytics.internal.persistence.c persistenceStore;
    public Collector collector13;
    public com.garlano.mytunerlib.l.l.j.b.o.b connectionInfo;
    public ServiceBundle validatedRecordBundle;
    public ConnectivitySource connectivityFactory;
    public WindowManager windowManager;
    public com.google.android.material.snackbar.e snackbar;
    public Collector collector11;
    public com.google.android.material.snackbar.e usageSnapshotSource;
    public RecordValidator eventRecordValidator;
    public com.google.firebase.inappmessaging.display.internal.injection.components.b threadExecutorHolder;
    public CollectorAdapter collectorAdapter0;
    public com.facebook.internal.r locatorWrapper;
    public FormatterRegistry formatter;
    public SubscriptionProvider subscriptionStore;
    public TaskComponent defaultConfig;
    public com.criteo.publisher.csm.s wifiTrackerTask;
    public com.facebook.internal.r observerWrapper;
    public ServiceBundle dispatchService;
    public DefaultProvider auxDefaultProvider;
    public PlatformService subscriptionPlatform;
    public com.obrazo.sdk.tti.k tracker27;
    public com.google.firebase.messaging.n auxMessageQueue;
    public com.obrazo.sdk.tti.k tracker19;
    public ServiceBundle scopedDispatcher;
    public com.bumptech.glide.util.pool.a_2 pool18;
    public AudioManager audioManager;
    public ServiceGroup usageStore;
    public com.garlano.mytunerlib.n.m.o.a_2 configAggregator;
    public Collector collector3;
    public ServiceGroup dispatchPoolHolder;
    public com.obrazo.sdk.tti.k tracker24;
    public RecordSerializer auxRecordSerializer;
    public com.google.firebase.crashlytics.internal.settings.b crashSettings2;
    public com.google.firebase.messaging.n configQueue;
    public com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b scope23;
    public androidx.lifecycle.j lifecycleHelper;
    public ValueConverter converter0;
    public androidx.constraintlayout.core.parser.h deviceInfo;
    public com.google.firebase.messaging.n usageQueue;
    public FeatureFlags featureFlags;
    public BatteryManager batteryManager;
    public LocatorHandle locatorHandle;
    public com.bumptech.glide.util.pool.a_2 pool20;
    public com.facebook.internal.r auxWrapper;
    public CollectorRegistry auxCollectorRegistry;
    public NetworkPolicy networkPolicy;
    public TimerState backupTimerState;
    public LocatorReference locatorReference;
    public LegacyFallback fallback3;
    public NetworkStateSource networkStateSource;
    public com.google.android.exoplayer2.text.webvtt.a_2 auxDataSource;
    public com.cyleren.sdk.data.task.TaskEntry taskEntry;
    public CollectorAdapter collectorAdapter3;
    public LocatorReference providerPool;
    public com.obrazo.sdk.tti.k tracker23;
    public com.google.firebase.inappmessaging.display.b networkStateSelector;
    public NetworkInfo networkInfo;
    public com.facebook.internal.r mainHandler;
    public Collector collector9;
    public com.google.firebase.analytics.c taskExecutor;
    public CollectorAdapter collectorAdapter4;
    public com.google.firebase.crashlytics.internal.settings.b backupSettings;
    public com.google.firebase.crashlytics.internal.settings.b networkPolicySettings;
    public com.bumptech.glide.util.pool.a_2 alarmHelper;
    public com.obrazo.sdk.tti.k tracker26;
    public ServiceChain executorChain;
    public Collector collector4;
    public DeviceCapabilities deviceCapabilities;
    public DeviceStateCollector deviceStateCollector;
    public com.garlano.mytunerlib.u.s.a.m.o.m.a_2 configPolicy;
    public RecordWriter tertiaryRecordWriter;
    public PlatformService jobPlatformService;
    public Collector collector15;
    public androidx.appcompat.app.k permissionChecker;
    public com.criteo.mediation.google.advancednative.e element17;
    public com.google.firebase.crashlytics.internal.settings.b configExecutorSettings;
    public SensorManager sensorManager;
    public com.criteo.publisher.csm.v alarmScheduler;
    public Collector collector0;
    public androidx.appcompat.widget.w handlerRegistry;
    public com.google.android.exoplayer2.text.webvtt.a_2 element17Source;
    public RecordParser secondaryRecordParser;
    public SensorState sensorState;
    public AlarmManager alarmManager;
    public Collector collector7;
    public com.obrazo.sdk.tti.k tracker20;
    public RecordReader auxRecordReader;
    public RecordFilter secondaryRecordFilter;
    public com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b backupScope;
    public JobScheduler jobScheduler;
    public Collector collector14;
    public ResultMapper mapper4;
    public androidx.emoji2.text.q contentSource;
    public com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b extraScope;
    public ValueConverter converter4;
    public androidx.appcompat.widget.w schedulerBundle;
    public com.bumptech.glide.util.pool.a_2 pool29;
    public com.facebook.appevents.f eventsHandler;
    public ScopeRunner scopeRunner;
    public com.google.firebase.crashlytics.internal.settings.b collectorSettings;
    public MetricsReader metricsReader;
    public LocatorHandle toolbarLocatorHandle;
    public com.criteo.mediation.google.advancednative.e extraElement;
    public InfoState infoState;
    public ScopeTask scopeTask0;
    public RecordValidator secondaryRecordValidator;
    public ServiceChain backupServiceChain;
    public com.bumptech.glide.util.pool.a_2 pool19;
    public ValueConverter converter2;
    public BackgroundState backgroundState;
    public ScopeTask scopeTask1;
    public ServiceChain recordChain;
    public com.google.firebase.inappmessaging.display.b backupTableBinding;
    public com.google.firebase.crashlytics.internal.settings.b locationSettings;
    public com.criteo.mediation.google.advancednative.e element26;
    public UpdateState updateState;
    public ServiceGroup scopeTaskGroup;
    public RecordWriter nestedRecordWriter;
    public com.bumptech.glide.util.pool.a_2 extraPool;
    public com.criteo.mediation.google.advancednative.e telephonyFallback;
    public com.facebook.internal.r elementWrapper;
    public LocationCollector locationCollector;
    public com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b scope27;
    public RecordFilter nestedRecordFilter;
    public RecordParser tertiaryRecordParser;
    public androidx.mediarouter.media.u routeSelector;
    public com.google.android.material.snackbar.e elementQueue;
    public LocationProvider locationProvider;
    public com.google.firebase.crashlytics.internal.settings.b quotaTracker;
    public Collector collector10;
    public com.google.firebase.inappmessaging.display.internal.injection.modules.a_2 applicationModule;
    public DatabaseTable table4;
    public ResultMapper mapper2;
    public ServiceGroup locationHolder;
    public com.facebook.internal.r extraWrapper;
    public com.bumptech.glide.util.pool.a_2 pool28;
    public IdleState idleState;
    public DatabaseTable table0;
    public com.google.android.exoplayer2.text.webvtt.a_2 elementDataSource;
    public com.obrazo.sdk.tti.k tracker22;
    public com.garlano.mytunerlib.m.s.r reportRecord;
    public Collector collector16;
    public ThreadMonitor threadMonitor;
    public DatabaseTable table1;
    public RecordFilter auxRecordFilter;
    public SettingsClient settingsClient;
    public androidx.appcompat.widget.w auxHelper;
    public Collector collector12;
    public com.facebook.l backupEventLink;
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * The only constructor sets this to true and it is final. getContextHolder passes it to
     * dataSourceSelector, whose flag decides which DataSource is built.
     */
    public final boolean debugMode;

    /**
     * Leaves every dependency null so each is built on first request. application stays null until
     * setApplication supplies it.
     */
    public ServiceLocator() {
        debugMode = true;
    }

    // Value of the last declared version.
    public static int getDefaultLevel() {
        // The result is the version getLogSink hands to DatabaseHelper. Appending a constant to
        // DatabaseVersion therefore changes the database version the helper is built with.
        return ((DatabaseVersion) kotlin.collections.k.b0(DatabaseVersion.values())).getVersion();
    }

    /**
     * Built with the application and the argument 1. getSecondaryCache builds a separate AppCache
     * with 0, so the two caches are always distinct objects.
     */
    public final AppCache getPrimaryCache() {
        if (primaryCache == null) {
            primaryCache = new AppCache(application, 1);
        }
        return primaryCache;
    }

    /**
     * Looked up through the application context rather than the Application itself.
     * getPersistenceStore, getAppProcessInfo and the memory bundle in getSettingsCache2 all
     * receive this one instance.
     */
    public final ActivityManager getActivityManager() {
        if (activityManager == null) {
            activityManager = (ActivityManager) application.getApplicationContext().getSystemService("activity");
        }
        return activityManager;
    }

    /**
     * Only the first non-null Application is kept; later calls are ignored, so the locator cannot
     * be moved to another Application. A null argument leaves the field empty and a later call can
     * still set it. Getters that call methods on application throw NullPointerException if this
     * has not run first.
     */
    public final void setApplication(Application app) {
        if (application == null) {
            application = app;
        }
    }

    /**
     * Wraps the dispatch service, so the first call also builds getDispatchService and, through
     * it, the context-holder DataSource and table0. getThreadMonitor, getDataLayer,
     * getLocationCollector and getSubscriptionCoordinator share this instance.
     */
    public final com.google.android.material.snackbar.e getSnackbar() {
        if (snackbar == null) {
            snackbar = new com.google.android.material.snackbar.e(getDispatchService());
        }
        return snackbar;
    }

    /**
     * Builds tracker20 and eventsHandler on demand and keeps them in their fields. It then passes
     * them, the shared ResultMapper(4), a three-entry handler list and device info to the registry
     * along with the application.
     */
    public final androidx.appcompat.widget.w getHandlerRegistry() {
        if (handlerRegistry == null) {
            Application app = application;
            if (tracker20 == null) {
                tracker20 = new com.obrazo.sdk.tti.k(20);
            }
            com.obrazo.sdk.tti.k tracker = tracker20;
            if (eventsHandler == null) {
                eventsHandler = new com.facebook.appevents.f(1);
            }
            com.facebook.appevents.f events = eventsHandler;
            ResultMapper mapper = getResultMapper();
            // The list keeps the array order (default, legacy, fallback), so inserting an entry
            // shifts the position of every later handler. The default entry carries 23 and the
            // other two carry -1.
            HandlerEntry[] entries = new HandlerEntry[3];
            DefaultHandler defaultHandler = new DefaultHandler();
            entries[0] = new HandlerEntry(defaultHandler, 23);
            LegacyHandler legacyHandler = new LegacyHandler(6);
            entries[1] = new HandlerEntry(legacyHandler, -1);
            FallbackHandler fallbackHandler = new FallbackHandler();
            entries[2] = new HandlerEntry(fallbackHandler, -1);
            List list = kotlin.collections.o.c0(entries);
            androidx.constraintlayout.core.parser.h info = getDeviceInfo();
            handlerRegistry = new androidx.appcompat.widget.w(app, tracker, events, mapper, list, info, 15);
        }
        return handlerRegistry;
    }

    /**
     * Gathers the event dispatcher, crash settings, task scheduler, coroutine scope, executor
     * provider, default config and network-observer bundle. Its first call therefore builds most
     * of the graph, including the subscription wiring in getNetworkObserver. applicationModule is
     * guarded by the same check used in getPersistenceStore, so both methods share one module.
     */
    public final com.google.firebase.inappmessaging.display.internal.injection.components.b getMeasurementComponent() {
        if (measurementComponent == null) {
            ServiceBundle dispatcher = getEventDispatcher();
            com.google.firebase.crashlytics.internal.settings.b settings = getCrashSettings();
            TaskScheduler scheduler = getTaskScheduler();
            if (locatorWrapper == null) {
                locatorWrapper = new com.facebook.internal.r(this, 16);
            }
            com.facebook.internal.r wrapper = locatorWrapper;
            com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b scope = getCoroutineScope();
            com.bumptech.glide.util.pool.a_2 provider = getExecutorProvider();
            TaskComponent config = getDefaultConfig();
            ServiceBundle observerBundle = getNetworkObserverBundle();
            if (applicationModule == null) {
                applicationModule = new com.google.firebase.inappmessaging.display.internal.injection.modules.a_2(application);
            }
            com.google.firebase.inappmessaging.display.internal.injection.modules.a_2 module = applicationModule;
            com.google.firebase.inappmessaging.display.internal.injection.components.b component = new com.google.firebase.inappmessaging.display.internal.injection.components.b();
            // The component's slots are filled one by one after the no-argument constructor. The
            // same settings object goes into two slots and the same scope into two others, so
            // those pairs start out holding identical references.
            component.a = settings;
            component.b_4 = scope;
            component.c = dispatcher;
            component.d = settings;
            component.e = scheduler;
            component.f = wrapper;
            component.g = scope;
            component.h = provider;
            component.i = config;
            component.j = observerBundle;
            component.k = module;
            measurementComponent = component;
        }
        return measurementComponent;
    }

    /**
     * ResultMapper(4) is cached only here. getFormatter builds mappers 0, 2 and 3 in their own
     * fields, and getHandlerRegistry receives this instance through this getter.
     */
    public final ResultMapper getResultMapper() {
        if (mapper4 == null) {
            mapper4 = new ResultMapper(4);
        }
        return mapper4;
    }

    /**
     * Counterpart of getPrimaryCache, built with the argument 0 on the same application.
     */
    public final AppCache getSecondaryCache() {
        if (secondaryCache == null) {
            secondaryCache = new AppCache(application, 0);
        }
        return secondaryCache;
    }

    /**
     * The runner (number 11) and both tasks (0 and 1) all run on the shared no-argument coroutine
     * scope. Each is stored in its own field before the group is formed with the number 7.
     */
    public final ServiceGroup getScopeTaskGroup() {
        if (scopeTaskGroup == null) {
            if (scopeRunner == null) {
                scopeRunner = new ScopeRunner(getCoroutineScope(), 11);
            }
            ScopeRunner runner = scopeRunner;
            if (scopeTask0 == null) {
                scopeTask0 = new ScopeTask(getCoroutineScope(), 0);
            }
            ScopeTask firstTask = scopeTask0;
            if (scopeTask1 == null) {
                scopeTask1 = new ScopeTask(getCoroutineScope(), 1);
            }
            ScopeTask secondTask = scopeTask1;
            scopeTaskGroup = new ServiceGroup(runner, firstTask, secondTask, 7);
        }
        return scopeTaskGroup;
    }

    /**
     * Combines device info, network info, the permission checker, configQueue, the coroutine scope
     * and the extra config. Both config references are read from the SdkSettings held by
     * crashSettings only once, when the aggregator and its queue are first built. If
     * getCrashSettings' b_4 slot does not hold an SdkSettings object, the cast throws
     * ClassCastException.
     */
    public final com.garlano.mytunerlib.n.m.o.a_2 getConfigAggregator() {
        if (configAggregator == null) {
            androidx.constraintlayout.core.parser.h info = getDeviceInfo();
            NetworkInfo network = getNetworkInfo();
            androidx.appcompat.app.k checker = getPermissionChecker();
            if (configQueue == null) {
                CoreConfig coreConfig = ((SdkSettings) getCrashSettings().b_4).remoteConfig.coreConfig;
                androidx.appcompat.app.k queueChecker = getPermissionChecker();
                // configExecutorSettings pairs the executor service with configPolicy(3) and
                // false. Calling getExecutorService here can in turn build the thread factory, the
                // thread monitor, the snackbar and the dispatch service.
                if (configExecutorSettings == null) {
                    ExecutorService service = getExecutorService();
                    if (configPolicy == null) {
                        configPolicy = new com.garlano.mytunerlib.u.s.a.m.o.m.a_2(3);
                    }
                    configExecutorSettings = new com.google.firebase.crashlytics.internal.settings.b(service, configPolicy, false);
                }
                com.google.firebase.crashlytics.internal.settings.b executorSettings = configExecutorSettings;
                androidx.constraintlayout.core.parser.h queueInfo = getDeviceInfo();
                configQueue = new com.google.firebase.messaging.n(coreConfig, queueChecker, executorSettings, queueInfo, 20);
            }
            com.google.firebase.messaging.n queue = configQueue;
            com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b scope = getCoroutineScope();
            ExtraConfig extraConfig = ((SdkSettings) getCrashSettings().b_4).remoteConfig.extraConfig;
            configAggregator = new com.garlano.mytunerlib.n.m.o.a_2(info, network, checker, queue, scope, extraConfig);
        }
        return configAggregator;
    }

    /**
     * Holds a PowerStateReader built from device info and the PowerManager. Both come from their
     * cached getters, so the reader shares them with getAppProcessInfo.
     */
    public final PowerStateReader getDispatchStore() {
        if (dispatchStore == null) {
            dispatchStore = new PowerStateReader(getDeviceInfo(), getPowerManager());
        }
        return dispatchStore;
    }

    /**
     * Number 22 instance, passed to the alarm scheduler that getTaskScheduler builds.
     */
    public final com.bumptech.glide.util.pool.a_2 getAlarmHelper() {
        if (alarmHelper == null) {
            alarmHelper = new com.bumptech.glide.util.pool.a_2(22);
        }
        return alarmHelper;
    }

    /**
     * getThreadFactory calls this, and getExecutorService calls getThreadFactory. The monitor
     * therefore already exists when the first pool thread is created, and its construction also
     * builds the executor provider and the snackbar.
     */
    public final ThreadMonitor getThreadMonitor() {
        if (threadMonitor == null) {
            threadMonitor = new ThreadMonitor(application, getExecutorProvider(), getSnackbar());
        }
        return threadMonitor;
    }

    /**
     * Wraps the device bundle, which wraps device info. The reader and getDeviceExecutorBundle
     * share that bundle.
     */
    public final MetricsReader getMetricsReader() {
        if (metricsReader == null) {
            metricsReader = new MetricsReader(getDeviceBundle());
        }
        return metricsReader;
    }

    /**
     * Fills the store's slots directly after the no-argument constructor: the application, the
     * ActivityManager, the shared applicationModule and crashSettings2. getAppProcessInfo later
     * reads the application back from slot b to find the process name, so that slot must keep
     * holding the Application.
     */
    public final com.google.firebase.crashlytics.internal.persistence.c getPersistenceStore() {
        if (persistenceStore == null) {
            Application app = application;
            ActivityManager manager = getActivityManager();
            if (applicationModule == null) {
                applicationModule = new com.google.firebase.inappmessaging.display.internal.injection.modules.a_2(application);
            }
            com.google.firebase.inappmessaging.display.internal.injection.modules.a_2 module = applicationModule;
            com.google.firebase.crashlytics.internal.settings.b settings = getCrashSettings2();
            com.google.firebase.crashlytics.internal.persistence.c store = new com.google.firebase.crashlytics.internal.persistence.c();
            store.b = app;
            store.c = manager;
            store.d_3 = module;
            store.e_3 = settings;
            persistenceStore = store;
        }
        return persistenceStore;
    }

    /**
     * Built in two layers. The inner group combines the event LocatorLink, a validated-record
     * bundle (numbers 12 and then 9) and the executor provider. The outer bundle (number 5) joins
     * that group with the collector components, so the first call also runs the large
     * getCollectorComponents build.
     */
    public final ServiceBundle getEventDispatcher() {
        if (eventDispatcher == null) {
            com.google.firebase.inappmessaging.internal.injection.components.b components = getCollectorComponents();
            if (eventDispatcherGroup == null) {
                // This LocatorLink is separate from databaseLocatorLink, which getLogSink builds
                // for DatabaseHelper, although both are given this locator.
                if (eventLocatorLink == null) {
                    eventLocatorLink = new LocatorLink(this);
                }
                LocatorLink link = eventLocatorLink;
                if (validatedRecordBundle == null) {
                    if (eventRecordValidator == null) {
                        // eventRecordValidator is a validator distinct from recordValidator and
                        // secondaryRecordValidator, which getCollectorComponents builds, even
                        // though all three get the same executor provider.
                        eventRecordValidator = new RecordValidator(getExecutorProvider());
                    }
                    RecordValidator validator = eventRecordValidator;
                    validatedRecordBundle = new ServiceBundle(12, validator, getExecutorProvider());
                }
                ServiceBundle bundle = validatedRecordBundle;
                eventDispatcherGroup = new ServiceGroup(link, bundle, getExecutorProvider(), 9);
            }
            eventDispatcher = new ServiceBundle(5, components, eventDispatcherGroup);
        }
        return eventDispatcher;
    }

    /**
     * Every thread of the executor service comes from this factory, which receives a name prefix,
     * the thread monitor and crash settings. Building it pulls in getThreadMonitor and, through
     * that, getSnackbar and getDispatchService.
     */
    public final NamedThreadFactory getThreadFactory() {
        if (threadFactory == null) {
            threadFactory = new NamedThreadFactory("CNNASSNT-", getThreadMonitor(), getCrashSettings());
        }
        return threadFactory;
    }

    /**
     * Holds the locator's monitor while checking and assigning, and this is the only place
     * crashSettings is assigned. The settings object is constructed with the locator itself rather
     * than with individual dependencies.
     */
    public final synchronized com.google.firebase.crashlytics.internal.settings.b getCrashSettings() {
        if (crashSettings == null) {
            crashSettings = new com.google.firebase.crashlytics.internal.settings.b(this);
        }
        return crashSettings;
    }

    /**
     * Both the store and its queue take crashSettings2. The queue also wraps element17, which
     * getCrashSettings2 guards with the same check, so they share one element17.
     */
    public final ServiceGroup getUsageStore() {
        if (usageStore == null) {
            com.google.firebase.crashlytics.internal.settings.b settings = getCrashSettings2();
            if (usageQueue == null) {
                if (element17 == null) {
                    element17 = new com.criteo.mediation.google.advancednative.e(17);
                }
                com.criteo.mediation.google.advancednative.e element = element17;
                // The statement below stores the new queue in usageQueue before setting its d
                // slot, because Java evaluates the parenthesised assignment, the left operand,
                // before the right-hand getter call.
                com.google.firebase.crashlytics.internal.settings.b queueSettings = getCrashSettings2();
                (usageQueue = new com.google.firebase.messaging.n(element, queueSettings)).d = getExecutorProvider();
            }
            com.google.firebase.messaging.n queue = usageQueue;
            (usageStore = new ServiceGroup(5, settings, queue)).executorProvider = getExecutorProvider();
        }
        return usageStore;
    }

    /**
     * Collects twelve collaborators, among them the connectivity source, connection info, config
     * aggregator, usage tracker, Wi-Fi tracker, location collector and network-policy settings.
     * The first call therefore builds most of the network and location parts before the observer
     * is attached to a subscription monitor.
     */
    public final NetworkObserver getNetworkObserver() {
        if (networkObserver == null) {
            ServiceBundle dispatch = getDispatchService();
            // observerWrapper wraps tracker19 with the number 18. scope29 below is used only as
            // the observer's own scope, separate from the shared coroutine scope that is also
            // passed.
            if (observerWrapper == null) {
                if (tracker19 == null) {
                    tracker19 = new com.obrazo.sdk.tti.k(19);
                }
                observerWrapper = new com.facebook.internal.r(tracker19, 18);
            }
            com.facebook.internal.r wrapper = observerWrapper;
            ConnectivitySource connectivity = getConnectivityFactory();
            if (scope29 == null) {
                scope29 = new com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b(29);
            }
            com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b observerScope = scope29;
            com.garlano.mytunerlib.l.l.j.b.o.b connection = getConnectionInfo();
            com.garlano.mytunerlib.n.m.o.a_2 aggregator = getConfigAggregator();
            com.google.android.material.snackbar.e usageSource = getUsageTracker();
            androidx.appcompat.widget.w wifi = getWifiTracker();
            com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b scope = getCoroutineScope();
            LocationCollector locations = getLocationCollector();
            com.google.firebase.crashlytics.internal.settings.b settings = getCrashSettings();
            // networkPolicySettings wraps crashSettings together with a chain (number 3) of
            // NetworkPolicy, device info and the network state source. The policy and the chain
            // stay cached in their fields.
            if (networkPolicySettings == null) {
                com.google.firebase.crashlytics.internal.settings.b policyBase = getCrashSettings();
                if (networkPolicyChain == null) {
                    if (networkPolicy == null) {
                        networkPolicy = new NetworkPolicy(getDeviceInfo());
                    }
                    NetworkPolicy policy = networkPolicy;
                    androidx.constraintlayout.core.parser.h info = getDeviceInfo();
                    NetworkStateSource stateSource = getNetworkStateSource();
                    networkPolicyChain = new ServiceChain(policy, info, stateSource, 3);
                }
                networkPolicySettings = new com.google.firebase.crashlytics.internal.settings.b(policyBase, networkPolicyChain);
            }
            com.google.firebase.crashlytics.internal.settings.b policySettings = networkPolicySettings;
            networkObserver = new NetworkObserver(dispatch, wrapper, connectivity, observerScope, connection, aggregator, usageSource, wifi, scope, locations, settings, policySettings);
            // Attach the observer to the monitor of the current subscription.
            SubscriptionMonitor monitor = (SubscriptionMonitor) ((LinkedHashMap) getSubscriptionCoordinator().subscriptionMonitors).get(getSubscriptionStore().getSubscriptionKey());
            NetworkObserver observer = networkObserver;
            // Before switching, the observer is removed from both the listeners and the
            // pendingListeners of the monitor it held, each under that list's own lock, so the
            // previous monitor no longer lists it.
            SubscriptionMonitor previous = observer.subscriptionMonitor;
            if (previous != null) {
                synchronized (previous.listeners) {
                    previous.listeners.remove(observer);
                }
            }
            SubscriptionMonitor previousPending = observer.subscriptionMonitor;
            if (previousPending != null) {
                synchronized (previousPending.pendingListeners) {
                    previousPending.pendingListeners.remove(observer);
                }
            }
            observer.subscriptionMonitor = monitor;
            // An observer that has not started only records the new monitor. A started observer is
            // registered with it and is then added to its listeners under that list's lock, but
            // only if absent, so this code never puts it in the list twice.
            if (observer.started) {
                if (monitor != null) {
                    monitor.register(observer);
                }
                SubscriptionMonitor current = observer.subscriptionMonitor;
                if (current != null) {
                    synchronized (current.listeners) {
                        if (!current.listeners.contains(observer)) {
                            current.listeners.add(observer);
                        }
                    }
                }
            }
        }
        return networkObserver;
    }

    /**
     * Groups the dispatch service and the usage store with the number 6. Building it can also
     * build crashSettings2, element17 and the usage queue.
     */
    public final ServiceGroup getDispatchPoolHolder() {
        if (dispatchPoolHolder == null) {
            dispatchPoolHolder = new ServiceGroup(6, getDispatchService(), getUsageStore());
        }
        return dispatchPoolHolder;
    }

    /**
     * Unlike most other system managers here, this one is looked up on the Application itself, not
     * on its application context. The connectivity factory, connection info, quota tracker and
     * capabilities provider share it.
     */
    public final ConnectivityManager getConnectivityManager() {
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) application.getSystemService("connectivity");
        }
        return connectivityManager;
    }

    /**
     * Creates twenty-one small helpers under separate null checks and passes them, plus the
     * DeviceStateCollector from getSettingsCache2, to FormatterRegistry in a fixed positional
     * order. Many arguments share a type (several pools, trackers, mappers and scopes), so
     * swapping two of them still compiles but feeds different slots.
     */
    public final FormatterRegistry getFormatter() {
        if (formatter == null) {
            if (pool18 == null) {
                pool18 = new com.bumptech.glide.util.pool.a_2(18);
            }
            if (pool20 == null) {
                pool20 = new com.bumptech.glide.util.pool.a_2(20);
            }
            if (tracker24 == null) {
                tracker24 = new com.obrazo.sdk.tti.k(24);
            }
            if (converter0 == null) {
                converter0 = new ValueConverter(0);
            }
            if (converter2 == null) {
                converter2 = new ValueConverter(2);
            }
            // element26 is guarded at three points so the wrapper (number 14), the queue and the
            // data source all receive the same element26, whichever of them is built first.
            if (elementWrapper == null) {
                if (element26 == null) {
                    element26 = new com.criteo.mediation.google.advancednative.e(26);
                }
                elementWrapper = new com.facebook.internal.r(element26, 14);
            }
            if (elementQueue == null) {
                if (element26 == null) {
                    element26 = new com.criteo.mediation.google.advancednative.e(26);
                }
                elementQueue = new com.google.android.material.snackbar.e(element26);
            }
            if (mapper2 == null) {
                mapper2 = new ResultMapper(2);
            }
            if (fallback3 == null) {
                fallback3 = new LegacyFallback(3);
            }
            if (elementDataSource == null) {
                if (element26 == null) {
                    element26 = new com.criteo.mediation.google.advancednative.e(26);
                }
                elementDataSource = new com.google.android.exoplayer2.text.webvtt.a_2(element26);
            }
            // Building the DeviceStateCollector needs the location collector, the dispatch pool
            // holder, the memory readers and the window metrics, which makes the formatter's first
            // call one of the most expensive here.
            DeviceStateCollector stateCollector = getSettingsCache2();
            if (tracker23 == null) {
                tracker23 = new com.obrazo.sdk.tti.k(23);
            }
            if (pool28 == null) {
                pool28 = new com.bumptech.glide.util.pool.a_2(28);
            }
            if (mapper3 == null) {
                mapper3 = new ResultMapper(3);
            }
            if (defaultProvider1 == null) {
                defaultProvider1 = new DefaultProvider(1);
            }
            if (mapper0 == null) {
                mapper0 = new ResultMapper(0);
            }
            if (scope23 == null) {
                scope23 = new com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b(23);
            }
            if (tracker21 == null) {
                tracker21 = new com.obrazo.sdk.tti.k(21);
            }
            if (tracker26 == null) {
                tracker26 = new com.obrazo.sdk.tti.k(26);
            }
            if (element19 == null) {
                element19 = new com.criteo.mediation.google.advancednative.e(19);
            }
            if (pool25 == null) {
                pool25 = new com.bumptech.glide.util.pool.a_2(25);
            }
            if (scope20 == null) {
                scope20 = new com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b(20);
            }
            formatter = new FormatterRegistry(pool18, pool20, tracker24, converter0, converter2, elementWrapper, elementQueue, mapper2, fallback3, elementDataSource, stateCollector, tracker23, pool28, mapper3, defaultProvider1, mapper0, scope23, tracker21, tracker26, element19, pool25, scope20);
        }
        return formatter;
    }

    /**
     * Supplied by the subclass. Many builders call it separately for each argument, so if an
     * implementation returned a new object on every call, the objects built here would each hold a
     * different provider.
     */
    public abstract com.bumptech.glide.util.pool.a_2 getExecutorProvider();

    /**
     * Picks one of four sources from device info, read through networkStateSelector's a slot. If
     * l() is true, NetworkStateReader(2) is used; otherwise, when a is 33 or more,
     * NetworkStateReader(1); otherwise, if j() is true, NetworkStateReader(0); otherwise element
     * 18. For example, with l() false and a equal to 30, j() alone decides between reader 0 and
     * element 18.
     */
    public final NetworkStateSource getNetworkStateSource() {
        if (networkStateSource == null) {
            if (networkStateSelector == null) {
                networkStateSelector = new com.google.firebase.inappmessaging.display.b(getDeviceInfo());
            }
            com.google.firebase.inappmessaging.display.b selector = networkStateSelector;
            NetworkStateSource source;
            if (((androidx.constraintlayout.core.parser.h) selector.a).l()) {
                source = new NetworkStateReader(2);
            } else {
                androidx.constraintlayout.core.parser.h info = (androidx.constraintlayout.core.parser.h) selector.a;
                source = info.a >= 33 ? new NetworkStateReader(1) : info.j() ? new NetworkStateReader(0) : new com.criteo.mediation.google.advancednative.e(18);
            }
            networkStateSource = source;
        }
        return networkStateSource;
    }

    /**
     * Not synchronized, unlike getCrashSettings. The settings' slots are filled directly with
     * element17 and a data source that wraps that same element17, both shared with the usage
     * store.
     */
    public final com.google.firebase.crashlytics.internal.settings.b getCrashSettings2() {
        if (crashSettings2 == null) {
            if (element17 == null) {
                element17 = new com.criteo.mediation.google.advancednative.e(17);
            }
            com.criteo.mediation.google.advancednative.e element = element17;
            if (element17Source == null) {
                if (element17 == null) {
                    element17 = new com.criteo.mediation.google.advancednative.e(17);
                }
                element17Source = new com.google.android.exoplayer2.text.webvtt.a_2(element17);
            }
            com.google.android.exoplayer2.text.webvtt.a_2 source = element17Source;
            com.google.firebase.crashlytics.internal.settings.b settings = new com.google.firebase.crashlytics.internal.settings.b();
            settings.a = element;
            settings.b_4 = source;
            Charset.forName("UTF-8");
            crashSettings2 = settings;
        }
        return crashSettings2;
    }

    /**
     * The persistence store is built first. Its return value is not needed here because the field
     * keeps it, but it ensures the store exists before the rest of the layer.
     */
    public final TaskComponent getDataLayer() {
        if (dataLayer == null) {
            getPersistenceStore();
            if (scope25 == null) {
                scope25 = new com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b(25);
            }
            // scope25 is the layer's own scope and is also given to dataPlatformService.
            // getTaskScheduler later passes the same scope25 alongside this layer.
            com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b layerScope = scope25;
            androidx.appcompat.widget.w toolbar = getToolbarHelper();
            if (scopedSettings == null) {
                scopedSettings = new com.google.firebase.crashlytics.internal.settings.b(getCoroutineScope());
            }
            com.google.firebase.crashlytics.internal.settings.b scoped = scopedSettings;
            com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b scope = getCoroutineScope();
            com.google.firebase.messaging.n queue = getMessageQueue();
            com.google.android.material.snackbar.e snack = getSnackbar();
            ServiceGroup taskGroup = getScopeTaskGroup();
            // eventLink (number 13) is guarded identically in getTaskScheduler, so the data layer
            // and the scheduler bundle hold one link.
            if (eventLink == null) {
                eventLink = new com.facebook.l(13);
            }
            com.facebook.l link = eventLink;
            com.facebook.internal.r clock = getClockSource();
            if (dataPlatformService == null) {
                LocatorReference reference = getLocatorReference();
                com.google.firebase.crashlytics.internal.settings.b settings = getCrashSettings();
                androidx.appcompat.widget.w platformToolbar = getToolbarHelper();
                com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b platformScope = getCoroutineScope();
                if (scope25 == null) {
                    scope25 = new com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b(25);
                }
                dataPlatformService = new PlatformService(settings, scope25, reference, platformToolbar, platformScope);
            }
            PlatformService platform = dataPlatformService;
            // dataLayerTaskHandler wraps dataLayerTask, which combines table access, the coroutine
            // scope, crash settings and defaultProvider3. defaultProvider3 is shared with
            // getCollectorComponents through the same null check.
            if (dataLayerTaskHandler == null) {
                if (dataLayerTask == null) {
                    ServiceGroup tables = getTableAccess();
                    com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b taskScope = getCoroutineScope();
                    com.google.firebase.crashlytics.internal.settings.b taskSettings = getCrashSettings();
                    if (defaultProvider3 == null) {
                        defaultProvider3 = new DefaultProvider(3);
                    }
                    dataLayerTask = new com.criteo.publisher.csm.s(tables, taskScope, taskSettings, defaultProvider3, 20);
                }
                dataLayerTaskHandler = new com.google.android.material.shape.f(dataLayerTask, 4);
            }
            com.google.android.material.shape.f handler = dataLayerTaskHandler;
            com.garlano.mytunerlib.l.l.j.b.o.b connection = getConnectionInfo();
            dataLayer = new TaskComponent(layerScope, toolbar, scoped, scope, queue, snack, taskGroup, link, clock, platform, handler, connection);
        }
        return dataLayer;
    }

    /**
     * Built with no arguments. The data, job and subscription PlatformService instances are
     * separate objects built with their own arguments.
     */
    public final PlatformService getDefaultPlatformService() {
        if (defaultPlatformService == null) {
            defaultPlatformService = new PlatformService();
        }
        return defaultPlatformService;
    }

    /**
     * Looked up through the application context. getWifiTracker and getConnectionInfo both take
     * this instance.
     */
    public final WifiManager getWifiManager() {
        if (wifiManager == null) {
            wifiManager = (WifiManager) application.getApplicationContext().getSystemService("wifi");
        }
        return wifiManager;
    }

    /**
     * Device info's e() picks the source: true gives element 21, false the dsl c object.
     * getConnectivityFactory branches on the same e() call, so both choices follow the same
     * device-info result.
     */
    public final TrafficStatsSource getTrafficStatsSource() {
        if (trafficStatsSource == null) {
            trafficStatsSource = getDeviceInfo().e() ? new com.criteo.mediation.google.advancednative.e(21)
                    : new androidx.constraintlayout.core.dsl.c();
        }
        return trafficStatsSource;
    }

    /**
     * Executors.newCachedThreadPool creates threads from getThreadFactory on demand, reuses idle
     * ones, ends threads idle for sixty seconds and has no upper thread bound.
     * getThreadExecutorHolder relies on the result being a ThreadPoolExecutor.
     */
    public final ExecutorService getExecutorService() {
        if (executorService == null) {
            executorService = Executors.newCachedThreadPool(getThreadFactory());
        }
        return executorService;
    }

    /**
     * The UsageStatsManager is fetched only when device info's a is at least 22; below that the
     * field stays null and null is passed on. For example, with a equal to 21 the helper gets a
     * null usage manager but still gets the power and activity managers.
     */
    public final androidx.appcompat.widget.w getAppProcessInfo() {
        if (appProcessInfo == null) {
            PowerManager power = getPowerManager();
            ActivityManager activity = getActivityManager();
            if (usageStatsManager == null && getDeviceInfo().a >= 22) {
                usageStatsManager = (UsageStatsManager) application.getApplicationContext().getSystemService("usagestats");
            }
            UsageStatsManager usage = usageStatsManager;
            String packageName = application.getApplicationContext().getPackageName();
            // The process name comes from the Application that getPersistenceStore placed in the
            // store's b slot. So the first call here also builds the persistence store, and the
            // cast holds only while that slot keeps the Application.
            String processName = ((Application) getPersistenceStore().b).getApplicationContext().getApplicationInfo().processName;
            androidx.constraintlayout.core.parser.h info = getDeviceInfo();
            appProcessInfo = new androidx.appcompat.widget.w(power, activity, usage, packageName, processName, info);
        }
        return appProcessInfo;
    }

    /**
     * Combines the WifiManager, permission checker, device info, application, ValueConverter(4)
     * and task number 22. getConnectionInfo and getNetworkObserver both receive this one instance.
     */
    public final androidx.appcompat.widget.w getWifiTracker() {
        if (wifiTracker == null) {
            WifiManager wifi = getWifiManager();
            androidx.appcompat.app.k checker = getPermissionChecker();
            androidx.constraintlayout.core.parser.h info = getDeviceInfo();
            Application app = application;
            if (converter4 == null) {
                converter4 = new ValueConverter(4);
            }
            if (wifiTrackerTask == null) {
                wifiTrackerTask = new com.criteo.publisher.csm.s(22);
            }
            wifiTracker = new androidx.appcompat.widget.w(wifi, checker, info, app, converter4, wifiTrackerTask);
        }
        return wifiTracker;
    }

    /**
     * Holds the locator's monitor for the whole build. The inner synchronized block re-enters the
     * same monitor, which Java allows, so it does not block. The selector is built with this
     * locator and debugMode, and the code reads the owning locator back from its c slot.
     */
    public final DataSource getContextHolder() {
        synchronized (this) {
            if (dataSource == null) {
                androidx.appcompat.app.P selector;
                synchronized (this) {
                    if (dataSourceSelector == null) {
                        dataSourceSelector = new androidx.appcompat.app.P(8, this, debugMode);
                    }
                    selector = dataSourceSelector;
                }
                ServiceLocator owner = (ServiceLocator) selector.c;
                DataSource source;
                // When the selector's b flag is set, the source is built from the content
                // resolver, the contentSource wrapper, device info and the executor provider.
                // Otherwise it wraps the DatabaseHelper from getLogSink, whose first call builds
                // all five tables and the version.
                if (selector.b) {
                    ContentResolver contentResolver = owner.application.getContentResolver();
                    if (owner.contentSource == null) {
                        owner.contentSource = new androidx.emoji2.text.q(owner.application);
                    }
                    androidx.emoji2.text.q content = owner.contentSource;
                    androidx.constraintlayout.core.parser.h info = owner.getDeviceInfo();
                    com.bumptech.glide.util.pool.a_2 provider = owner.getExecutorProvider();
                    source = new com.criteo.publisher.csm.s(contentResolver, content, info, provider, 21);
                } else {
                    DatabaseHelper helper = owner.getLogSink();
                    source = new com.google.android.exoplayer2.text.webvtt.a_2(helper);
                }
                // The dispatch service, toolbar helper, message queue and table access all read
                // through this one DataSource, so the branch chosen here applies to all of them.
                dataSource = source;
            }
            return dataSource;
        }
    }

    /**
     * Wraps the clock source with the number 3. getDataLayer gets the same clock source directly.
     */
    public final com.google.firebase.inappmessaging.display.internal.g getSyncComponent() {
        if (syncComponent == null) {
            syncComponent = new com.google.firebase.inappmessaging.display.internal.g(getClockSource(), 3);
        }
        return syncComponent;
    }

    /**
     * Passes thirteen collaborators positionally, including getNetworkObserver, so the first call
     * also attaches the observer to the current subscription monitor. reference and pool are two
     * distinct LocatorReference objects on this locator, built by getLocatorReference and
     * getProviderPool.
     */
    public final TaskComponent getDefaultConfig() {
        if (defaultConfig == null) {
            com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b scope = getCoroutineScope();
            LocatorReference reference = getLocatorReference();
            LocatorReference pool = getProviderPool();
            com.google.firebase.messaging.n queue = getMessageQueue();
            if (tracker27 == null) {
                tracker27 = new com.obrazo.sdk.tti.k(27);
            }
            com.obrazo.sdk.tti.k tracker = tracker27;
            PlatformService platform = getDefaultPlatformService();
            com.google.android.material.snackbar.e snack = getSnackbar();
            androidx.appcompat.widget.w processInfo = getAppProcessInfo();
            androidx.media3.extractor.ogg.i traffic = getTrafficReader();
            ServiceGroup tables = getTableAccess();
            com.google.firebase.crashlytics.internal.settings.b settings = getCrashSettings();
            LocationCollector locations = getLocationCollector();
            NetworkObserver observer = getNetworkObserver();
            defaultConfig = new TaskComponent(scope, reference, pool, queue, tracker, platform, snack, processInfo, traffic, tables, settings, locations, observer);
        }
        return defaultConfig;
    }

    /**
     * Not cached: every call builds a new ServiceBundle (number 0) pairing the observer with the
     * coordinator's monitor map, so two calls never return the same bundle. The holder block runs
     * once. It calls several getters only so their objects get built, then stores a holder whose a
     * slot holds the executor service.
     */
    public final ServiceBundle getNetworkObserverBundle() {
        NetworkObserver observer = getNetworkObserver();
        LinkedHashMap monitors = (LinkedHashMap) getSubscriptionCoordinator().subscriptionMonitors;
        if (observerExecutorHolder == null) {
            application.getFilesDir().getAbsolutePath();
            ExecutorService service = getExecutorService();
            getCoroutineScope();
            getCrashSettings();
            if (lifecycleHelper == null) {
                lifecycleHelper = new androidx.lifecycle.j(1);
            }
            getToolbarHelper();
            getExecutorProvider();
            com.google.android.material.snackbar.e holder = new com.google.android.material.snackbar.e();
            holder.a = service;
            new LinkedList<>();
            observerExecutorHolder = holder;
        }
        return new ServiceBundle(0, observer, monitors);
    }

    /**
     * The usage snapshot is taken once, when the reader is built, and is stored alongside this
     * process's uid from Process.myUid. The number 6 and the traffic-stats source, scope and
     * connection info complete the arguments.
     */
    public final androidx.media3.extractor.ogg.i getTrafficReader() {
        if (trafficReader == null) {
            UsageSnapshot snapshot = getUsageTracker().g();
            com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b scope = getCoroutineScope();
            TrafficStatsSource stats = getTrafficStatsSource();
            com.garlano.mytunerlib.l.l.j.b.o.b connection = getConnectionInfo();
            int myUid = android.os.Process.myUid();
            trafficReader = new androidx.media3.extractor.ogg.i(myUid, 6, snapshot, stats, scope, connection);
        }
        return trafficReader;
    }

    /**
     * Holds the locator's monitor. It pairs the dispatch service with the shared coroutine scope
     * (number 1), and getSettingsCache2 passes this instance to the DeviceStateCollector.
     */
    public final synchronized ServiceBundle getScopedDispatcher() {
        if (scopedDispatcher == null) {
            scopedDispatcher = new ServiceBundle(1, getDispatchService(), getCoroutineScope());
        }
        return scopedDispatcher;
    }

    /**
     * Holds the locator's monitor; the nested block for databaseLocatorLink re-enters it. The five
     * tables are the same objects other getters use: table0 also goes to the dispatch service and
     * the SDK handler source, table2 to the message queue, table3 to table access and table4 to
     * the toolbar helper.
     */
    public final DatabaseHelper getLogSink() {
        synchronized (this) {
            if (databaseHelper == null) {
                Application app = application;
                int version = getDefaultLevel();
                if (table4 == null) {
                    table4 = new DatabaseTable(4);
                }
                if (table1 == null) {
                    table1 = new DatabaseTable(1);
                }
                if (table2 == null) {
                    table2 = new DatabaseTable(2);
                }
                if (table0 == null) {
                    table0 = new DatabaseTable(0);
                }
                if (table3 == null) {
                    table3 = new DatabaseTable(3);
                }
                // DatabaseHelper receives the tables in the order 4, 1, 2, 0, 3, not by number.
                // Reordering this array changes the order the helper sees.
                List list = kotlin.collections.o.c0(new DatabaseTable[]{table4, table1, table2, table0, table3});
                LocatorLink link;
                synchronized (this) {
                    if (databaseLocatorLink == null) {
                        databaseLocatorLink = new LocatorLink(this);
                    }
                    link = databaseLocatorLink;
                }
                // getSdkHandler takes the locator's monitor again, which this thread already
                // holds, and wraps the same table0 that appears in the list above.
                com.facebook.internal.r handler = getSdkHandler();
                databaseHelper = new DatabaseHelper(app, version, list, link, handler);
            }
            return databaseHelper;
        }
    }

    /**
     * A second LocatorReference on this locator, distinct from the one getLocatorReference caches.
     * getDefaultConfig receives both.
     */
    public final LocatorReference getProviderPool() {
        if (providerPool == null) {
            providerPool = new LocatorReference(this);
        }
        return providerPool;
    }

    /**
     * Holds the locator's monitor. It needs the DataSource, a LocatorHandle that is separate from
     * the locatorHandle getTaskScheduler uses, route selector 3, table4 and the dispatch service.
     * getDataLayer, getTaskScheduler and getNetworkObserverBundle all use this instance.
     */
    public final synchronized androidx.appcompat.widget.w getToolbarHelper() {
        if (toolbarHelper == null) {
            DataSource source = getContextHolder();
            if (toolbarLocatorHandle == null) {
                toolbarLocatorHandle = new LocatorHandle(this);
            }
            LocatorHandle handle = toolbarLocatorHandle;
            if (routeSelector == null) {
                routeSelector = new androidx.mediarouter.media.u(3);
            }
            androidx.mediarouter.media.u selector = routeSelector;
            if (table4 == null) {
                table4 = new DatabaseTable(4);
            }
            DatabaseTable table = table4;
            ServiceBundle dispatch = getDispatchService();
            toolbarHelper = new androidx.appcompat.widget.w(source, handle, selector, table, dispatch);
        }
        return toolbarHelper;
    }

    /**
     * Builds collectorRegistry from nineteen collectors and adapters plus the executor provider,
     * and wraps it with the coroutine scope in collectorBundle (number 3). The queue then combines
     * the DataSource, that bundle, table2 and the scope.
     */
    public final com.google.firebase.messaging.n getMessageQueue() {
        if (messageQueue == null) {
            DataSource source = getContextHolder();
            if (collectorBundle == null) {
                com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b scope = getCoroutineScope();
                if (collectorRegistry == null) {
                    if (collector4 == null) {
                        collector4 = new Collector(4);
                    }
                    if (collector7 == null) {
                        collector7 = new Collector(7);
                    }
                    if (collector14 == null) {
                        collector14 = new Collector(14);
                    }
                    // Each adapter wraps another object: adapter 1 wraps collector 2, adapter 4
                    // pool 29, adapter 0 collector 3, adapter 3 collector 9 and adapter 2 element
                    // 20. The wrapped collectors reach the registry only through their adapters.
                    if (collectorAdapter1 == null) {
                        if (collector2 == null) {
                            collector2 = new Collector(2);
                        }
                        collectorAdapter1 = new CollectorAdapter(collector2, 1);
                    }
                    if (collector6 == null) {
                        collector6 = new Collector(6);
                    }
                    if (collector13 == null) {
                        collector13 = new Collector(13);
                    }
                    if (collectorAdapter4 == null) {
                        if (pool29 == null) {
                            pool29 = new com.bumptech.glide.util.pool.a_2(29);
                        }
                        collectorAdapter4 = new CollectorAdapter(pool29, 4);
                    }
                    if (collector15 == null) {
                        collector15 = new Collector(15);
                    }
                    if (collector0 == null) {
                        collector0 = new Collector(0);
                    }
                    if (collector10 == null) {
                        collector10 = new Collector(10);
                    }
                    if (collector16 == null) {
                        collector16 = new Collector(16);
                    }
                    if (collector12 == null) {
                        collector12 = new Collector(12);
                    }
                    if (collector1 == null) {
                        collector1 = new Collector(1);
                    }
                    if (collector11 == null) {
                        collector11 = new Collector(11);
                    }
                    if (collectorAdapter0 == null) {
                        if (collector3 == null) {
                            collector3 = new Collector(3);
                        }
                        collectorAdapter0 = new CollectorAdapter(collector3, 0);
                    }
                    if (collectorAdapter3 == null) {
                        if (collector9 == null) {
                            collector9 = new Collector(9);
                        }
                        collectorAdapter3 = new CollectorAdapter(collector9, 3);
                    }
                    if (collector5 == null) {
                        collector5 = new Collector(5);
                    }
                    if (collector8 == null) {
                        collector8 = new Collector(8);
                    }
                    if (collectorAdapter2 == null) {
                        if (element20 == null) {
                            element20 = new com.criteo.mediation.google.advancednative.e(20);
                        }
                        collectorAdapter2 = new CollectorAdapter(element20, 2);
                    }
                    // Arguments are positional and most share the Collector type, so moving one
                    // still compiles but feeds a different slot of the registry.
                    collectorRegistry = new CollectorRegistry(collector4, collector7, collector14, collectorAdapter1, collector6, collector13, collectorAdapter4, collector15, collector0, collector10, collector16, collector12, collector1, collector11, collectorAdapter0, collectorAdapter3, collector5, collector8, collectorAdapter2, getExecutorProvider());
                }
                collectorBundle = new ServiceBundle(3, scope, collectorRegistry);
            }
            ServiceBundle bundle = collectorBundle;
            if (table2 == null) {
                table2 = new DatabaseTable(2);
            }
            DatabaseTable table = table2;
            com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b queueScope = getCoroutineScope();
            messageQueue = new com.google.firebase.messaging.n(source, bundle, table, queueScope, 21);
        }
        return messageQueue;
    }

    /**
     * Holds the locator's monitor. It first builds schedulerBundle from three scheduling paths (an
     * executor chain, an alarm scheduler and a job-based PlatformService) plus the data layer,
     * toolbar helper and event link. It then adds the persistence store, scoped settings and
     * bundle, scope25, the locator wrapper, snackbar queue, transport link, locator handle, scope
     * task group and default platform service.
     */
    public final synchronized TaskScheduler getTaskScheduler() {
        if (taskScheduler == null) {
            Application app = application;
            com.google.firebase.crashlytics.internal.persistence.c store = getPersistenceStore();
            if (schedulerBundle == null) {
                if (executorChain == null) {
                    // taskExecutor gets core size 0, a maximum of Integer.MAX_VALUE, a
                    // sixty-second keep-alive, a SynchronousQueue and the shared thread factory.
                    // It is a separate object from the executor service, although both draw
                    // threads from the same factory.
                    if (taskExecutor == null) {
                        getExecutorProvider();
                        NamedThreadFactory factory = getThreadFactory();
                        TimeUnit unit = TimeUnit.SECONDS;
                        SynchronousQueue queue = new SynchronousQueue<>();
                        taskExecutor = new com.google.firebase.analytics.c(0, Integer.MAX_VALUE, 60L, unit, queue, factory);
                    }
                    com.google.firebase.analytics.c executor = taskExecutor;
                    com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b chainScope = getCoroutineScope();
                    executorChain = new ServiceChain(executor, chainScope);
                }
                ServiceChain chain = executorChain;
                // alarmScheduler receives the AlarmManager looked up on the application, scope17,
                // the alarm helper, the executor provider and crash settings.
                if (alarmScheduler == null) {
                    Application alarmApp = application;
                    androidx.constraintlayout.core.parser.h alarmInfo = getDeviceInfo();
                    if (alarmManager == null) {
                        alarmManager = (AlarmManager) application.getSystemService("alarm");
                    }
                    AlarmManager alarms = alarmManager;
                    if (scope17 == null) {
                        scope17 = new com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b(17);
                    }
                    com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b alarmScope = scope17;
                    com.bumptech.glide.util.pool.a_2 helper = getAlarmHelper();
                    com.bumptech.glide.util.pool.a_2 provider = getExecutorProvider();
                    com.google.firebase.crashlytics.internal.settings.b settings = getCrashSettings();
                    alarmScheduler = new com.criteo.publisher.csm.v(alarmApp, alarmInfo, alarms, alarmScope, helper, provider, settings);
                }
                com.criteo.publisher.csm.v alarmTask = alarmScheduler;
                // jobPlatformService receives the JobScheduler looked up on the application,
                // device info, pool19 and the executor provider.
                if (jobPlatformService == null) {
                    Application jobApp = application;
                    androidx.constraintlayout.core.parser.h jobInfo = getDeviceInfo();
                    if (jobScheduler == null) {
                        jobScheduler = (JobScheduler) application.getSystemService("jobscheduler");
                    }
                    JobScheduler jobs = jobScheduler;
                    if (pool19 == null) {
                        pool19 = new com.bumptech.glide.util.pool.a_2(19);
                    }
                    com.bumptech.glide.util.pool.a_2 jobPool = pool19;
                    com.bumptech.glide.util.pool.a_2 jobProvider = getExecutorProvider();
                    jobPlatformService = new PlatformService(jobApp, jobInfo, jobs, jobPool, jobProvider);
                }
                PlatformService jobService = jobPlatformService;
                // getDataLayer builds the persistence store, toolbar helper, message queue and
                // more. It returns the same TaskComponent that is fetched again below for the
                // scheduler itself.
                TaskComponent layer = getDataLayer();
                androidx.appcompat.widget.w toolbar = getToolbarHelper();
                if (eventLink == null) {
                    eventLink = new com.facebook.l(13);
                }
                com.facebook.l link = eventLink;
                schedulerBundle = new androidx.appcompat.widget.w(chain, alarmTask, jobService, layer, toolbar, link, 14);
            }
            androidx.appcompat.widget.w scheduler = schedulerBundle;
            androidx.appcompat.widget.w toolbarHelper1 = getToolbarHelper();
            if (scopedSettings == null) {
                scopedSettings = new com.google.firebase.crashlytics.internal.settings.b(getCoroutineScope());
            }
            com.google.firebase.crashlytics.internal.settings.b scoped = scopedSettings;
            if (scopeBundle == null) {
                scopeBundle = new ServiceBundle(getCoroutineScope());
            }
            ServiceBundle scopedBundle = scopeBundle;
            TaskComponent layer = getDataLayer();
            if (scope25 == null) {
                scope25 = new com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b(25);
            }
            com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b layerScope = scope25;
            // locatorWrapper (number 16) is guarded identically in getMeasurementComponent, so the
            // scheduler and the measurement component share it.
            if (locatorWrapper == null) {
                locatorWrapper = new com.facebook.internal.r(this, 16);
            }
            com.facebook.internal.r wrapper = locatorWrapper;
            com.google.android.material.snackbar.e queue = getSnackbarQueue();
            if (transportLink == null) {
                if (transport8 == null) {
                    transport8 = new com.google.android.datatransport.runtime.k(8);
                }
                transportLink = new com.facebook.l(transport8);
            }
            com.facebook.l transport = transportLink;
            if (locatorHandle == null) {
                locatorHandle = new LocatorHandle(this);
            }
            LocatorHandle handle = locatorHandle;
            com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b scope = getCoroutineScope();
            // The result is not passed on. The call only builds the snackbar, and through it the
            // dispatch service, if they are still missing.
            getSnackbar();
            ServiceGroup taskGroup = getScopeTaskGroup();
            if (eventLink == null) {
                eventLink = new com.facebook.l(13);
            }
            com.facebook.l link = eventLink;
            PlatformService platform = getDefaultPlatformService();
            com.bumptech.glide.util.pool.a_2 provider = getExecutorProvider();
            taskScheduler = new TaskScheduler(app, store, scheduler, toolbarHelper1, scoped, scopedBundle, layer, layerScope, wrapper, queue, transport, handle, scope, taskGroup, link, platform, provider);
        }
        return taskScheduler;
    }

    /**
     * Holds the locator's monitor and pairs the DataSource with table0 (number 8). It is the same
     * table0 listed in DatabaseHelper and wrapped by the SDK handler source.
     */
    public final synchronized ServiceBundle getDispatchService() {
        if (dispatchService == null) {
            DataSource source = getContextHolder();
            if (table0 == null) {
                table0 = new DatabaseTable(0);
            }
            dispatchService = new ServiceBundle(8, source, table0);
        }
        return dispatchService;
    }

    /**
     * Locale.getDefault is read once and kept, so the wrapper (number 10) keeps the locale that
     * was the default at that moment even if the default changes later.
     */
    public final com.facebook.internal.r getLocale() {
        if (localeWrapper == null) {
            if (locale == null) {
                locale = Locale.getDefault();
            }
            localeWrapper = new com.facebook.internal.r(locale, 10);
        }
        return localeWrapper;
    }

    /**
     * Groups the DataSource, element28 and table3 with the number 0. table3 is the same instance
     * found in DatabaseHelper's list, and the group is used by the data layer task and the default
     * config.
     */
    public final ServiceGroup getTableAccess() {
        if (tableAccess == null) {
            DataSource source = getContextHolder();
            if (element28 == null) {
                element28 = new com.criteo.mediation.google.advancednative.e(28);
            }
            if (table3 == null) {
                table3 = new DatabaseTable(3);
            }
            tableAccess = new ServiceGroup(source, element28, table3, 0);
        }
        return tableAccess;
    }

    /**
     * Uses the Google Play services FusedLocationProviderClient and SettingsClient for the
     * application. tracker22 is guarded at three points, so whichever runs first creates it and
     * the provider receives that instance.
     */
    public final LocationProvider getLocationProvider() {
        if (locationProvider == null) {
            if (fusedLocationClient == null) {
                if (tracker22 == null) {
                    tracker22 = new com.obrazo.sdk.tti.k(22);
                }
                fusedLocationClient = LocationServices.getFusedLocationProviderClient(application);
            }
            FusedLocationProviderClient client = fusedLocationClient;
            androidx.appcompat.widget.w processInfo = getAppProcessInfo();
            if (settingsClient == null) {
                if (tracker22 == null) {
                    tracker22 = new com.obrazo.sdk.tti.k(22);
                }
                settingsClient = LocationServices.getSettingsClient(application);
            }
            SettingsClient locationSettingsClient = settingsClient;
            androidx.appcompat.app.k checker = getPermissionChecker();
            com.google.firebase.crashlytics.internal.settings.b crash = getCrashSettings();
            // getLocationHolder calls back into this getter to fill the holder's locationSource.
            // locationProvider is still null at that moment, so that nested call builds a provider
            // of its own.
            ServiceGroup holder = getLocationHolder();
            if (locationSettings == null) {
                androidx.constraintlayout.core.parser.h info = getDeviceInfo();
                com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b scope = getCoroutineScope();
                locationSettings = new com.google.firebase.crashlytics.internal.settings.b(info, scope, false);
            }
            com.google.firebase.crashlytics.internal.settings.b settings = locationSettings;
            ExecutorService service = getExecutorService();
            if (tracker22 == null) {
                tracker22 = new com.obrazo.sdk.tti.k(22);
            }
            com.obrazo.sdk.tti.k tracker = tracker22;
            locationProvider = new LocationProvider(client, processInfo, locationSettingsClient, checker, crash, holder, settings, service, tracker);
        }
        return locationProvider;
    }

    /**
     * Holds the locator's monitor; the nested block re-enters it. The handler (number 19) wraps a
     * source built on table0, and getLogSink passes it to DatabaseHelper.
     */
    public final com.facebook.internal.r getSdkHandler() {
        synchronized (this) {
            if (sdkHandler == null) {
                com.google.firebase.inappmessaging.display.b source;
                synchronized (this) {
                    if (sdkHandlerSource == null) {
                        if (table0 == null) {
                            table0 = new DatabaseTable(0);
                        }
                        sdkHandlerSource = new com.google.firebase.inappmessaging.display.b(table0);
                    }
                    source = sdkHandlerSource;
                }
                sdkHandler = new com.facebook.internal.r(source, 19);
            }
            return sdkHandler;
        }
    }

    /**
     * Ten arguments, evaluated left to right: the executor service first, then the location
     * provider and holder, the permission checker, dispatch service, telephony fallback, looper
     * component, executor provider, snackbar and crash settings. The looper component's Handler is
     * therefore bound during this call if it has not been built already.
     */
    public final LocationCollector getLocationCollector() {
        if (locationCollector == null) {
            locationCollector = new LocationCollector(getExecutorService(), getLocationProvider(), getLocationHolder(), getPermissionChecker(), getDispatchService(), getTelephonyFallback(), getLooperComponent(), getExecutorProvider(), getSnackbar(), getCrashSettings());
        }
        return locationCollector;
    }

    /**
     * Built with the locator itself rather than with separate dependencies. getTrafficReader,
     * getNetworkObserver and getSettingsCache2 all use this instance.
     */
    public final com.google.android.material.snackbar.e getUsageTracker() {
        if (usageSnapshotSource == null) {
            usageSnapshotSource = new com.google.android.material.snackbar.e(this);
        }
        return usageSnapshotSource;
    }

    /**
     * Holds the locator's monitor. The parenthesised assignment stores the new group in
     * locationHolder before getLocationProvider runs, because Java evaluates the left operand of a
     * field assignment first. When the provider's builder then asks for the holder, it gets this
     * group instead of starting another one.
     */
    public final synchronized ServiceGroup getLocationHolder() {
        if (locationHolder == null) {
            (locationHolder = new ServiceGroup(2)).locationSource = getLocationProvider();
        }
        return locationHolder;
    }

    /**
     * The no-argument instance shared by most builders. Numbered instances such as scope17,
     * scope25 or scope29 are distinct objects.
     */
    public final com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b getCoroutineScope() {
        if (coroutineScope == null) {
            coroutineScope = new com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b();
        }
        return coroutineScope;
    }

    /**
     * Handler() binds to the calling thread's Looper and throws if that thread has none, so a
     * Looper is prepared first when missing. The handler therefore belongs to whichever thread
     * makes the first call.
     */
    public final com.criteo.publisher.csm.s getLooperComponent() {
        if (looperComponent == null) {
            com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b scope = getCoroutineScope();
            com.google.firebase.crashlytics.internal.settings.b settings = getCrashSettings();
            if (scope19 == null) {
                scope19 = new com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b(19);
            }
            com.criteo.publisher.csm.s component = looperComponent = new com.criteo.publisher.csm.s(scope, settings);
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            component.d = new Handler();
        }
        return looperComponent;
    }

    /**
     * Built with the application, the subscription store and device info.
     * getSubscriptionCoordinator passes it on as its first argument.
     */
    public final PlatformService getSubscriptionPlatform() {
        if (subscriptionPlatform == null) {
            subscriptionPlatform = new PlatformService(application, getSubscriptionStore(), getDeviceInfo());
        }
        return subscriptionPlatform;
    }

    /**
     * The Handler is bound to the main Looper, so work posted through the wrapper (number 11) runs
     * on the main thread whichever thread built it.
     */
    public final com.facebook.internal.r getMainHandler() {
        if (mainHandler == null) {
            if (scope19 == null) {
                scope19 = new com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b(19);
            }
            Looper mainLooper = Looper.getMainLooper();
            Handler handler = new Handler(mainLooper);
            mainHandler = new com.facebook.internal.r(handler, 11);
        }
        return mainHandler;
    }

    /**
     * Wraps tracker18 with the number 22. getDataLayer and getSyncComponent both use this
     * instance.
     */
    public final com.facebook.internal.r getClockSource() {
        if (clockSource == null) {
            if (tracker18 == null) {
                tracker18 = new com.obrazo.sdk.tti.k(18);
            }
            clockSource = new com.facebook.internal.r(tracker18, 22);
        }
        return clockSource;
    }

    /**
     * Builds mappers, parsers, validators, serializers, writers, filters and a reader, each given
     * the executor provider, plus the bundles and chains around them. It passes nineteen items to
     * the components object in a fixed order, and getEventDispatcher is its only caller here.
     */
    public final com.google.firebase.inappmessaging.internal.injection.components.b getCollectorComponents() {
        if (collectorComponents == null) {
            if (recordMapper == null) {
                recordMapper = new RecordMapper(getExecutorProvider());
            }
            if (recordParser == null) {
                recordParser = new RecordParser(getExecutorProvider());
            }
            if (recordValidation == null) {
                if (recordValidator == null) {
                    recordValidator = new RecordValidator(getExecutorProvider());
                }
                RecordValidator validator = recordValidator;
                recordValidation = new com.google.firebase.crashlytics.internal.settings.b(validator, getExecutorProvider(), false);
            }
            // nestedRecordBundle has two layers: nestedRecordSerializer in a bundle numbered 11,
            // which is itself wrapped in a bundle numbered 15.
            if (nestedRecordBundle == null) {
                if (serializedRecordBundle == null) {
                    if (nestedRecordSerializer == null) {
                        nestedRecordSerializer = new RecordSerializer(getExecutorProvider());
                    }
                    RecordSerializer serializer = nestedRecordSerializer;
                    serializedRecordBundle = new ServiceBundle(11, serializer, getExecutorProvider());
                }
                ServiceBundle serialized = serializedRecordBundle;
                nestedRecordBundle = new ServiceBundle(15, serialized, getExecutorProvider());
            }
            // recordFilterTask (number 24) combines recordFilter, secondaryRecordParser and
            // secondaryRecordFilter, which are separate instances from the parser and filters
            // passed directly.
            if (recordFilterTask == null) {
                if (recordFilter == null) {
                    recordFilter = new RecordFilter(getExecutorProvider());
                }
                if (secondaryRecordParser == null) {
                    secondaryRecordParser = new RecordParser(getExecutorProvider());
                }
                if (secondaryRecordFilter == null) {
                    secondaryRecordFilter = new RecordFilter(getExecutorProvider());
                }
                recordFilterTask = new com.criteo.publisher.csm.s(recordFilter, secondaryRecordParser, secondaryRecordFilter, getExecutorProvider(), 24);
            }
            if (recordSerializer == null) {
                recordSerializer = new RecordSerializer(getExecutorProvider());
            }
            if (recordWriter == null) {
                recordWriter = new RecordWriter(getExecutorProvider());
            }
            if (secondaryRecordWriter == null) {
                secondaryRecordWriter = new RecordWriter(getExecutorProvider());
            }
            // recordChain (number 8) holds the provider, nestedRecordWriter and
            // nestedRecordFilter. These are separate from recordWriter, secondaryRecordWriter and
            // tertiaryRecordWriter.
            if (recordChain == null) {
                com.bumptech.glide.util.pool.a_2 chainProvider = getExecutorProvider();
                if (nestedRecordWriter == null) {
                    nestedRecordWriter = new RecordWriter(getExecutorProvider());
                }
                if (nestedRecordFilter == null) {
                    nestedRecordFilter = new RecordFilter(getExecutorProvider());
                }
                recordChain = new ServiceChain(chainProvider, nestedRecordWriter, nestedRecordFilter, 8);
            }
            if (recordReader == null) {
                recordReader = new RecordReader(getExecutorProvider());
            }
            com.bumptech.glide.util.pool.a_2 provider = getExecutorProvider();
            if (secondaryRecordSerializer == null) {
                secondaryRecordSerializer = new RecordSerializer(getExecutorProvider());
            }
            if (defaultProvider3 == null) {
                defaultProvider3 = new DefaultProvider(3);
            }
            if (collectorSettings == null) {
                if (secondaryRecordValidator == null) {
                    secondaryRecordValidator = new RecordValidator(getExecutorProvider());
                }
                RecordValidator validator = secondaryRecordValidator;
                collectorSettings = new com.google.firebase.crashlytics.internal.settings.b(validator, getExecutorProvider(), false);
            }
            if (tertiaryRecordWriter == null) {
                tertiaryRecordWriter = new RecordWriter(getExecutorProvider());
            }
            if (tertiaryRecordParser == null) {
                tertiaryRecordParser = new RecordParser(getExecutorProvider());
            }
            if (tertiaryRecordSerializer == null) {
                tertiaryRecordSerializer = new RecordSerializer(getExecutorProvider());
            }
            if (finalRecordSerializer == null) {
                finalRecordSerializer = new RecordSerializer(getExecutorProvider());
            }
            if (recordSettings == null) {
                if (secondaryRecordMapper == null) {
                    secondaryRecordMapper = new RecordMapper(getExecutorProvider());
                }
                RecordMapper mapper = secondaryRecordMapper;
                recordSettings = new com.google.firebase.crashlytics.internal.settings.b(mapper, getExecutorProvider(), false);
            }
            collectorComponents = new com.google.firebase.inappmessaging.internal.injection.components.b(recordMapper, recordParser, recordValidation, nestedRecordBundle, recordFilterTask, recordSerializer, recordWriter, secondaryRecordWriter,
                    collectorSettings, recordChain, recordReader, secondaryRecordSerializer, defaultProvider3, tertiaryRecordWriter, tertiaryRecordParser, tertiaryRecordSerializer, finalRecordSerializer, recordSettings, provider);
        }
        return collectorComponents;
    }

    /**
     * The coordinator's subscriptionMonitors map, a LinkedHashMap, is what getNetworkObserver and
     * getNetworkObserverBundle read. Element 25 is built fresh here and kept only inside the
     * coordinator.
     */
    public final TaskComponent getSubscriptionCoordinator() {
        if (subscriptionCoordinator == null) {
            PlatformService platform = getSubscriptionPlatform();
            androidx.constraintlayout.core.parser.h info = getDeviceInfo();
            com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b scope = getCoroutineScope();
            if (scope27 == null) {
                scope27 = new com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b(27);
            }
            com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b coordinatorScope = scope27;
            com.criteo.mediation.google.advancednative.e element = new com.criteo.mediation.google.advancednative.e(25);
            androidx.appcompat.app.k checker = getPermissionChecker();
            NetworkInfo network = getNetworkInfo();
            com.garlano.mytunerlib.n.m.o.a_2 aggregator = getConfigAggregator();
            com.google.android.material.snackbar.e snack = getSnackbar();
            com.facebook.internal.r handler = getMainHandler();
            com.google.firebase.crashlytics.internal.settings.b settings = getCrashSettings();
            ExecutorService service = getExecutorService();
            subscriptionCoordinator = new TaskComponent(platform, info, scope, coordinatorScope, element, checker, network, aggregator, snack, handler, settings, service);
        }
        return subscriptionCoordinator;
    }

    /**
     * When device info's e() is true, the factory wraps the ConnectivityManager and permission
     * checker; otherwise it is LegacyFallback(1). getNetworkObserver and getConnectionInfo share
     * the result.
     */
    public final ConnectivitySource getConnectivityFactory() {
        if (connectivityFactory == null) {
            connectivityFactory = getDeviceInfo().e() ? new androidx.appcompat.widget.w(getConnectivityManager(), getPermissionChecker()) : new LegacyFallback(1);
        }
        return connectivityFactory;
    }

    /**
     * Despite its name, returns the DeviceStateCollector built from fourteen collaborators.
     * converter1 is guarded twice so the memory bundle (number 16) and the memory reader share one
     * ValueConverter(1).
     */
    public final DeviceStateCollector getSettingsCache2() {
        if (deviceStateCollector == null) {
            if (deviceCapabilities == null) {
                deviceCapabilities = new DeviceCapabilities(getDeviceInfo());
            }
            DeviceCapabilities capabilities = deviceCapabilities;
            com.google.android.material.snackbar.e usage = getUsageTracker();
            NetworkInfo network = getNetworkInfo();
            com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b scope = getCoroutineScope();
            ServiceBundle scoped = getScopedDispatcher();
            com.google.firebase.crashlytics.internal.settings.b settings = getCrashSettings();
            ServiceGroup pool = getDispatchPoolHolder();
            androidx.appcompat.app.k checker = getPermissionChecker();
            LocationCollector locations = getLocationCollector();
            if (memoryInfoBundle == null) {
                ActivityManager manager = getActivityManager();
                if (converter1 == null) {
                    converter1 = new ValueConverter(1);
                }
                memoryInfoBundle = new ServiceBundle(16, manager, converter1);
            }
            ServiceBundle memoryBundle = memoryInfoBundle;
            if (memoryInfoReader == null) {
                androidx.constraintlayout.core.parser.h readerInfo = getDeviceInfo();
                if (converter1 == null) {
                    converter1 = new ValueConverter(1);
                }
                memoryInfoReader = new MemoryInfoReader(readerInfo, converter1);
            }
            MemoryInfoReader memoryReader = memoryInfoReader;
            com.facebook.internal.r localeSource = getLocale();
            // The WindowManager is looked up only while windowMetrics is unset. If device info's
            // m() is true and NetworkInfo reports multiDisplay, the context is a display context
            // for display 0, the default display, passed through a_2.f; otherwise the application
            // itself is the context.
            if (windowMetrics == null) {
                if (windowManager == null) {
                    Context context;
                    if (getDeviceInfo().m() && getNetworkInfo().multiDisplay) {
                        DisplayManager displayManager = (DisplayManager) application.getSystemService("display");
                        context = com.google.android.gms.internal.ads.a_2.f(application
                                .createDisplayContext(displayManager.getDisplay(0)));
                    } else {
                        context = application;
                    }
                    windowManager = (WindowManager) context.getSystemService("window");
                }
                windowMetrics = new androidx.constraintlayout.widget.g(windowManager);
            }
            androidx.constraintlayout.widget.g metrics = windowMetrics;
            ServiceBundle dispatch = getDispatchService();
            deviceStateCollector = new DeviceStateCollector(capabilities, usage, network, scope, scoped, settings, pool, checker, locations, memoryBundle, memoryReader, localeSource, metrics, dispatch);
        }
        return deviceStateCollector;
    }

    /**
     * When device info's b() is true, the provider combines the ConnectivityManager, permission
     * checker, device info and networkCapabilities. networkCapabilities is filled only if still
     * null and b() is true again. Otherwise the provider is LegacyFallback(0).
     */
    public final CapabilitiesSource getCapabilitiesProvider() {
        if (capabilitiesProvider == null) {
            CapabilitiesSource source;
            if (getDeviceInfo().b()) {
                ConnectivityManager manager = getConnectivityManager();
                androidx.appcompat.app.k checker = getPermissionChecker();
                androidx.constraintlayout.core.parser.h info = getDeviceInfo();
                if (networkCapabilities == null && getDeviceInfo().b()) {
                    networkCapabilities = com.google.android.gms.internal.ads.a_2.i();
                }
                source = new com.criteo.publisher.csm.s(manager, checker, info, networkCapabilities, 19);
            } else {
                source = new LegacyFallback(0);
            }
            capabilitiesProvider = source;
        }
        return capabilitiesProvider;
    }

    /**
     * When device info's a is 22 or more, a PlatformService gets device info, the permission
     * checker and the subscription service. The instanceof test yields null when that service is
     * absent or of another type, so the PlatformService may receive null. Below 22 a
     * DefaultProvider(0) is used. getNetworkObserver reads the subscription key from this store.
     */
    public final SubscriptionProvider getSubscriptionStore() {
        if (subscriptionStore == null) {
            Object systemService;
            subscriptionStore = getDeviceInfo().a >= 22
                    ? new PlatformService(getDeviceInfo(), getPermissionChecker(),
                    (systemService = application.getSystemService("telephony_subscription_service")) instanceof SubscriptionManager
                    ? (SubscriptionManager) systemService : null) : new DefaultProvider(0);
        }
        return subscriptionStore;
    }

    /**
     * Combines the ConnectivityManager, the permission checker and false.
     */
    public final com.google.firebase.crashlytics.internal.settings.b getQuotaTracker() {
        if (quotaTracker == null) {
            androidx.appcompat.app.k checker = getPermissionChecker();
            ConnectivityManager manager = getConnectivityManager();
            quotaTracker = new com.google.firebase.crashlytics.internal.settings.b(manager, checker, false);
        }
        return quotaTracker;
    }

    /**
     * Number 22 instance, passed to the LocationCollector in getLocationCollector.
     */
    public final com.criteo.mediation.google.advancednative.e getTelephonyFallback() {
        if (telephonyFallback == null) {
            telephonyFallback = new com.criteo.mediation.google.advancednative.e(22);
        }
        return telephonyFallback;
    }

    /**
     * Casts the executor service to ThreadPoolExecutor. Executors.newCachedThreadPool returns one,
     * so the cast holds when getExecutorService built the field. A field assigned beforehand with
     * another ExecutorService type would throw ClassCastException here.
     */
    public final com.google.firebase.inappmessaging.display.internal.injection.components.b getThreadExecutorHolder() {
        if (threadExecutorHolder == null) {
            ThreadPoolExecutor executor = (ThreadPoolExecutor) getExecutorService();
            com.google.firebase.inappmessaging.display.internal.injection.components.b holder = new com.google.firebase.inappmessaging.display.internal.injection.components.b();
            holder.a = executor;
            threadExecutorHolder = holder;
        }
        return threadExecutorHolder;
    }

    public final ServiceBundle getDeviceBundle() {
        if (deviceBundle == null) {
            deviceBundle = new ServiceBundle(getDeviceInfo());
        }
        return deviceBundle;
    }

    /**
     * Wraps the device bundle with the executor provider under the number 10, reusing the same
     * bundle that getMetricsReader receives.
     */
    public final ServiceBundle getDeviceExecutorBundle() {
        if (deviceExecutorBundle == null) {
            deviceExecutorBundle = new ServiceBundle(10, getDeviceBundle(), getExecutorProvider());
        }
        return deviceExecutorBundle;
    }

    /**
     * Built with no arguments and shared by almost all branches. Its e(), b(), j(), l() and m()
     * results and its a field choose between implementations throughout the locator.
     */
    public final androidx.constraintlayout.core.parser.h getDeviceInfo() {
        if (deviceInfo == null) {
            deviceInfo = new androidx.constraintlayout.core.parser.h();
        }
        return deviceInfo;
    }

    /**
     * Nine arguments, including both SignalMapper instances (1, then 0) and the Wi-Fi tracker,
     * with the number 4 last. getDataLayer, getTrafficReader, getNetworkObserver and
     * getConfigAggregator's caller chain use this instance.
     */
    public final com.garlano.mytunerlib.l.l.j.b.o.b getConnectionInfo() {
        if (connectionInfo == null) {
            androidx.constraintlayout.core.parser.h info = getDeviceInfo();
            WifiManager wifi = getWifiManager();
            ConnectivityManager connectivity = getConnectivityManager();
            ConnectivitySource source = getConnectivityFactory();
            androidx.appcompat.app.k checker = getPermissionChecker();
            if (signalMapper1 == null) {
                signalMapper1 = new SignalMapper(1);
            }
            SignalMapper firstMapper = signalMapper1;
            if (signalMapper0 == null) {
                signalMapper0 = new SignalMapper(0);
            }
            SignalMapper secondMapper = signalMapper0;
            androidx.appcompat.widget.w wifiTracking = getWifiTracker();
            connectionInfo = new com.garlano.mytunerlib.l.l.j.b.o.b(info, wifi, connectivity, source, checker, firstMapper, secondMapper, wifiTracking, 4);
        }
        return connectionInfo;
    }

    /**
     * Given this locator. getDataLayer's platform service and getDefaultConfig both receive this
     * instance, which is distinct from getProviderPool's.
     */
    public final LocatorReference getLocatorReference() {
        if (locatorReference == null) {
            locatorReference = new LocatorReference(this);
        }
        return locatorReference;
    }

    /**
     * Built with the application and device info. getSettingsCache2 reads its multiDisplay flag to
     * choose the WindowManager context.
     */
    public final NetworkInfo getNetworkInfo() {
        if (networkInfo == null) {
            networkInfo = new NetworkInfo(application, getDeviceInfo());
        }
        return networkInfo;
    }

    /**
     * Holds the locator's monitor and builds a queue with no arguments. getTaskScheduler passes it
     * to the scheduler.
     */
    public final synchronized com.google.android.material.snackbar.e getSnackbarQueue() {
        if (snackbarQueue == null) {
            snackbarQueue = new com.google.android.material.snackbar.e();
        }
        return snackbarQueue;
    }

    /**
     * Built with the application, ContextUtils.resolve on the same application, and the number 13.
     * Most network, location and subscription builders take this instance.
     */
    public final androidx.appcompat.app.k getPermissionChecker() {
        if (permissionChecker == null) {
            Application app = application;
            permissionChecker = new androidx.appcompat.app.k(app, ContextUtils.resolve(app), 13);
        }
        return permissionChecker;
    }

    /**
     * Looked up through the application context. getDispatchStore and getAppProcessInfo share this
     * instance.
     */
    public final PowerManager getPowerManager() {
        if (powerManager == null) {
            powerManager = (PowerManager) application.getApplicationContext().getSystemService("power");
        }
        return powerManager;
    }
}
