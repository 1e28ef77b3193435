/*
 * Wraps Android subscription, telephony, scheduling and cell-identity queries in one class with
 * five untyped slots, first to fifth, which each constructor fills with different objects. Every
 * method casts the slots to the types it expects, so it only works on an instance from the
 * constructor that stored those types: subscription lookups need the permission-checker
 * constructor, getTelephonyManagers the Application constructor, resolveExecutionMode the settings
 * constructor, the map helpers the no-argument constructor, and the NR and cell methods the
 * five-value constructor. Subscription queries go through findSubscriptionInfo and buildMccMnc,
 * while getOperatorCodesJson and getTelephonyManagers cache their results in third.
 */
package com.cyleren

import android.Manifest
import android.app.Application
import android.app.job.JobScheduler
import android.telephony.CellIdentity
import android.telephony.CellIdentityCdma
import android.telephony.CellIdentityGsm
import android.telephony.CellIdentityLte
import android.telephony.CellIdentityNr
import android.telephony.CellIdentityTdscdma
import android.telephony.CellIdentityWcdma
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager

import com.google.firebase.perf.network.FirebasePerfUrlConnection

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.regex.Pattern

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The unchecked casts are the slot reads into generic HashMap, List and List<ExecutionTrigger>
 * types, which cannot be checked at run time.
 */
@Suppress("UNCHECKED_CAST")
class SimSubscriptionProvider : SubscriptionProvider {
    /**
     * Slot whose type depends on the constructor used; first, second and fourth are fixed after
     * construction, while third and fifth are reassigned by the caching methods.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    var third: Any? = null

    @JvmField
    val fourth: Any?

    @JvmField
    var fifth: Any? = null

    /**
     * Stores the five values as given; this is the form the NR, network-generation and cell-JSON
     * methods cast back to listener, parser, settings, sdk object and reader or mapper types.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?) {
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * Each slot holds its own HashMap keyed by Long, which putInSecondMap, putInThirdMap and
     * removeFromAllMaps lock and change.
     */
    constructor() {
        first = HashMap<Long, Any?>()
        second = HashMap<Long, Any?>()
        third = HashMap<Long, Any?>()
        fourth = HashMap<Long, Any?>()
        fifth = HashMap<Long, Any?>()
    }

    /**
     * The slots do not follow parameter order: jobScheduler goes to first, the pools to second and
     * third, sdk to fourth and the application to fifth.
     */
    constructor(
        application: Application,
        sdk: androidx.constraintlayout.core.parser.h,
        jobScheduler: JobScheduler,
        primaryPool: com.bumptech.glide.util.pool.a_2,
        secondaryPool: com.bumptech.glide.util.pool.a_2,
    ) {
        this.fourth = sdk
        this.first = jobScheduler
        this.second = primaryPool
        this.third = secondaryPool
        this.fifth = application
    }

    /**
     * Setup for getTelephonyManagers: third starts null so the first call always builds the map,
     * and fifth starts as an empty list so the cached-id comparison has a list to read.
     */
    constructor(application: Application, provider: SubscriptionProvider, sdk: androidx.constraintlayout.core.parser.h) {
        this.first = application
        this.second = provider
        this.fourth = sdk
        fifth = emptyList<Int>()
    }

    /**
     * Setup for the subscription queries; fifth caches the maximum active count once, and stays
     * null when no SubscriptionManager is given, so getMaxActiveSubscriptionCount then returns
     * null.
     */
    constructor(
        sdk: androidx.constraintlayout.core.parser.h,
        permissionChecker: androidx.appcompat.app.k,
        subscriptionManager: SubscriptionManager?,
    ) {
        this.fourth = sdk
        this.first = permissionChecker
        this.second = subscriptionManager
        fifth = subscriptionManager?.activeSubscriptionInfoCountMax
    }

    /**
     * Setup for resolveExecutionMode and isDelayElapsed; settings goes to third, the evaluator to
     * first, the factory to second, the registry to fourth and the time source to fifth.
     */
    constructor(
        settings: com.google.firebase.crashlytics.internal.settings.b,
        conditionEvaluator: com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b,
        conditionFactory: ConditionFactory,
        taskRegistry: androidx.appcompat.widget.w,
        timeSource: com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b,
    ) {
        this.third = settings
        this.first = conditionEvaluator
        this.second = conditionFactory
        this.fourth = taskRegistry
        this.fifth = timeSource
    }

    /**
     * fourth gets a fresh empty list and fifth stays null.
     */
    constructor(store: KeyValueStore, repository: TaskRepository, coordinator: TaskCoordinator) {
        this.first = store
        this.second = repository
        this.third = coordinator
        fourth = ArrayList<Any?>()
    }

    /**
     * Returns null both when first's c() is false for READ_PHONE_STATE and when no
     * SubscriptionManager was stored.
     */
    override fun getActiveSubscriptionCount(): Int? =
        if ((first as androidx.appcompat.app.k).c(Manifest.permission.READ_PHONE_STATE)) {
            (second as SubscriptionManager?)?.activeSubscriptionInfoCount
        } else {
            null
        }

    override fun getSubscriptionId(id: Int): Int? = findSubscriptionInfo(id)?.subscriptionId

    override fun getOperatorCode(id: Int): String? = buildMccMnc(findSubscriptionInfo(id))

    /**
     * When fourth's e() is false no platform call is made and INVALID_SUBSCRIPTION_ID is returned
     * instead.
     */
    override fun getDefaultVoiceSubscriptionId(): Int =
        if ((fourth as androidx.constraintlayout.core.parser.h).e()) {
            SubscriptionManager.getDefaultVoiceSubscriptionId()
        } else {
            SubscriptionManager.INVALID_SUBSCRIPTION_ID
        }

    override fun getDisplayName(id: Int): String? = findSubscriptionInfo(id)?.displayName?.toString()

    /**
     * Returns null in three cases: c() false for READ_PHONE_STATE, the Int.MAX_VALUE default-data
     * case when fourth's h() is true, or the manager being absent, having no active info for the
     * id, or its class failing to load.
     */
    fun findSubscriptionInfo(id: Int): SubscriptionInfo? {
        if (!(first as androidx.appcompat.app.k).c(Manifest.permission.READ_PHONE_STATE)) return null
        // Skip the lookup while the default data subscription is reported as Int.MAX_VALUE
        if ((fourth as androidx.constraintlayout.core.parser.h).h() &&
            (id == getDefaultDataSubscriptionId() && getDefaultDataSubscriptionId() == Int.MAX_VALUE)
        ) return null
        // Only the platform lookup sits inside the try, so a failure in the checks above still
        // propagates.
        return try {
            (second as SubscriptionManager?)?.getActiveSubscriptionInfo(id)
        } catch (ex: NoClassDefFoundError) {
            // Subscription classes can be missing on some devices
            null
        }
    }

    /**
     * Unlike the default-id getters, this returns null rather than INVALID_SUBSCRIPTION_ID when
     * j() is false, and getDataSubscriptionId relies on treating both the same.
     */
    override fun getActiveDataSubscriptionId(): Int? =
        if ((fourth as androidx.constraintlayout.core.parser.h).j()) {
            SubscriptionManager.getActiveDataSubscriptionId()
        } else {
            null
        }

    /**
     * Computes once and caches in third: null third means not yet computed. Example: two active
     * subscriptions building "00101" and "00102" give ["00101","00102"]; later calls return the
     * same text even if subscriptions or the permission change.
     */
    override fun getOperatorCodesJson(): String? {
        if ((third as String?) == null) {
            val infoList = if ((first as androidx.appcompat.app.k).c(Manifest.permission.READ_PHONE_STATE)) {
                (second as SubscriptionManager?)?.activeSubscriptionInfoList?.mapNotNull {
                    buildMccMnc(it)
                }.orEmpty()
            } else {
                emptyList()
            }

            // An empty string, not null, is stored for no codes so the empty result is cached too
            // and the list is not queried again.
            third = if (infoList.isEmpty()) {
                ""
            } else {
                JSONArray(infoList).toString()
            }
        }
        return third as String?
    }

    /**
     * Three outcomes: with c() true and a list, ids in list order; with c() true but no list or
     * manager, an empty list; with c() false, one element from getDataSubscriptionId, which may be
     * INVALID_SUBSCRIPTION_ID.
     */
    override fun getSubscriptionIds(): List<Int> {
        val infoList = ArrayList<Int>()
        if ((first as androidx.appcompat.app.k).c(Manifest.permission.READ_PHONE_STATE)) {
            val activeList = (second as SubscriptionManager?)?.activeSubscriptionInfoList
            if (activeList != null) {
                for (info in activeList) {
                    infoList.add(info.subscriptionId)
                }
                return infoList
            }
            return emptyList()
        }
        infoList.add(getDataSubscriptionId())
        return infoList
    }

    /**
     * The lookup still runs when h() is false, but its result is dropped and null returned.
     */
    override fun getCardId(id: Int): Int? {
        val info = findSubscriptionInfo(id)
        if (info == null || !(fourth as androidx.constraintlayout.core.parser.h).h()) return null
        return info.cardId
    }

    override fun getSimSlotIndex(id: Int): Int? = findSubscriptionInfo(id)?.simSlotIndex

    /**
     * Only an Int or null for instances from the permission-checker constructor; other slot
     * contents make this cast throw.
     */
    override fun getMaxActiveSubscriptionCount(): Int? = fifth as Int?

    override fun isDefaultSmsSubscription(id: Int): Boolean? = getDefaultSmsSubscriptionId() == id

    /**
     * Also read by findSubscriptionInfo, which calls it twice per lookup when fourth's h() is
     * true.
     */
    override fun getDefaultDataSubscriptionId(): Int =
        if ((fourth as androidx.constraintlayout.core.parser.h).e()) {
            SubscriptionManager.getDefaultDataSubscriptionId()
        } else {
            SubscriptionManager.INVALID_SUBSCRIPTION_ID
        }

    /**
     * A null active id compares unequal to any Int, so this returns false, never null, when j() is
     * false.
     */
    override fun isActiveDataSubscription(id: Int): Boolean? = getActiveDataSubscriptionId() == id

    override fun getDefaultSmsSubscriptionId(): Int =
        if ((fourth as androidx.constraintlayout.core.parser.h).e()) {
            SubscriptionManager.getDefaultSmsSubscriptionId()
        } else {
            SubscriptionManager.INVALID_SUBSCRIPTION_ID
        }

    override fun isDefaultVoiceSubscription(id: Int): Boolean? = getDefaultVoiceSubscriptionId() == id

    /**
     * Same gate as the voice, data and SMS defaults: e() false gives INVALID_SUBSCRIPTION_ID
     * without a platform call.
     */
    override fun getDefaultSubscriptionId(): Int =
        if ((fourth as androidx.constraintlayout.core.parser.h).e()) {
            SubscriptionManager.getDefaultSubscriptionId()
        } else {
            SubscriptionManager.INVALID_SUBSCRIPTION_ID
        }

    override fun isDefaultSubscription(id: Int): Boolean? = getDefaultSubscriptionId() == id

    /**
     * Null both when no info is found and when fourth's g() is false.
     */
    override fun isEmbedded(id: Int): Boolean? {
        val info = findSubscriptionInfo(id)
        if (info == null || !(fourth as androidx.constraintlayout.core.parser.h).g()) return null
        return info.isEmbedded
    }

    override fun getDataRoaming(id: Int): Int? = findSubscriptionInfo(id)?.dataRoaming

    /**
     * Compares against the fallback id, so a subscription can match here even when
     * isActiveDataSubscription is false for it.
     */
    override fun isDataSubscription(id: Int): Boolean? = getDataSubscriptionId() == id

    override fun getCarrierName(id: Int): String? = findSubscriptionInfo(id)?.carrierName?.toString()

    /**
     * Null when no info is found or when the built code is exactly the text "null"; any other
     * string is returned as built.
     */
    override fun getValidOperatorCode(id: Int): String? {
        val result = findSubscriptionInfo(id)?.let {
            buildMccMnc(it)
        } ?: return null
        return if (result == "null") null else result
    }

    /**
     * With h() true the string fields are joined; otherwise the integer fields are, so leading
     * zeros are lost. Example: mcc 310 and mnc 26 give "31026", while strings "310" and "026" give
     * "310026".
     */
    fun buildMccMnc(subInfo: SubscriptionInfo?): String? {
        if (subInfo == null) return null
        return if ((fourth as androidx.constraintlayout.core.parser.h).h()) {
            subInfo.mccString + subInfo.mncString
        } else {
            "" + subInfo.mcc + subInfo.mnc
        }
    }

    /**
     * Prefers the active data subscription and falls back to the default data one when the active
     * id is null or INVALID_SUBSCRIPTION_ID.
     */
    override fun getDataSubscriptionId(): Int {
        val id = getActiveDataSubscriptionId()
        return if (id == SubscriptionManager.INVALID_SUBSCRIPTION_ID || id == null) {
            getDefaultDataSubscriptionId()
        } else {
            id
        }
    }

    /**
     * Checks run in order and the first match wins: NR state equal to NrState.CONNECTED.value,
     * then a display override of 3, 4 or 5, then the table on networkType. Example: networkType 13
     * with neither NR signal gives FOUR_G.
     */
    fun getNetworkGeneration(networkType: Int): NetworkGeneration {
        if (getNrState() == NrState.CONNECTED.value) {
            return NetworkGeneration.FIVE_G
        }

        // With no listener or no display info the override is null and the method falls through to
        // the table.
        val listener = first as PhoneStateReceiverThread?
        val overrideNetworkType = listener?.telephonyDisplayInfo?.overrideNetworkType

        // Display overrides 3, 4 and 5 are the NR variants
        if (overrideNetworkType == 5 || overrideNetworkType == 3 || overrideNetworkType == 4) {
            return NetworkGeneration.FIVE_G
        }

        // Values outside the table, including negatives, map to UNKNOWN like 0.
        return when (networkType) {
            0 -> NetworkGeneration.UNKNOWN
            1, 2, 4, 7, 11, 16 -> NetworkGeneration.TWO_G
            3, 5, 6, 8, 9, 10, 12, 14, 15, 17 -> NetworkGeneration.THREE_G
            13, 19 -> NetworkGeneration.FOUR_G
            18 -> NetworkGeneration.IWLAN
            20 -> NetworkGeneration.FIVE_G
            else -> NetworkGeneration.UNKNOWN
        }
    }

    /**
     * Non-intensive tasks with trigger groups asking to run immediately are checked against
     * non-blank-group triggers; intensive ones against blank-group triggers and a stored last run
     * time. Other modes, tasks without groups and an empty trigger list return mode unchanged.
     * Example: delayMs 60000, last run 1000000, now 1050000 gives due 1060000, so DO_NOTHING.
     */
    fun resolveExecutionMode(task: ScheduledTask, mode: ExecutionMode): ExecutionMode {
        val intensive = task.intensive
        val taskRegistry = fourth as androidx.appcompat.widget.w
        val settings = third as com.google.firebase.crashlytics.internal.settings.b
        if (!intensive) {
            val groups = task.triggerGroups
            if (groups.isNotEmpty()) {
                when (mode) {
                    ExecutionMode.EXECUTE_IMMEDIATELY, ExecutionMode.EXECUTE_IMMEDIATELY_IGNORE_DELAY -> {
                        // The trigger list comes from the settings slot on every call, so config
                        // changes apply to the next resolution.
                        val triggers = (settings.b_4 as SdkConfig).scheduleConfig.settings.triggers as List<ExecutionTrigger>
                        if (triggers.isEmpty()) {
                            return mode
                        }
                        if (groups.isNotEmpty()) {
                            // Blank-group triggers are left for the intensive branch.
                            val groupTriggers = triggers.filter { !it.group.isBlank() }
                            for (trigger in groupTriggers) {
                                task.describe()
                                for (group in groups) {
                                    task.describe()
                                    if (group == trigger.group) {
                                        // Latest run among all tasks sharing this group
                                        val lastRunTime = taskRegistry.f0()
                                            .filter { (it as ScheduledTask).triggerGroups.contains(group) }
                                            .maxOf { (it as ScheduledTask).schedule.lastRunTime }
                                        // One matching group whose delay has not elapsed blocks
                                        // the task, even if other groups have elapsed.
                                        if (!isDelayElapsed(trigger, task, lastRunTime)) {
                                            task.describe()
                                            return ExecutionMode.DO_NOTHING
                                        }
                                    }
                                }
                            }
                            // Reached when no matching trigger blocked, including when no trigger
                            // group matches any of the task's groups.
                            task.describe()
                            return ExecutionMode.EXECUTE_IMMEDIATELY_IGNORE_DELAY
                        }
                        return ExecutionMode.DO_NOTHING
                    }
                    else -> {}
                }
            }
        }
        // Intensive tasks skip the group branch entirely, since it is guarded by the negated flag.
        if (intensive) {
            when (mode) {
                ExecutionMode.EXECUTE_IMMEDIATELY, ExecutionMode.EXECUTE_IMMEDIATELY_IGNORE_DELAY -> {
                    val triggers = (settings.b_4 as SdkConfig).scheduleConfig.settings.triggers as List<ExecutionTrigger>
                    if (triggers.isNotEmpty()) {
                        // Blank-group triggers are the ones that apply to intensive tasks.
                        val intensiveTriggers = triggers.filter { it.group.isBlank() }
                        if (intensiveTriggers.isNotEmpty()) {
                            for (trigger in intensiveTriggers) {
                                // With no stored time the default 0 makes the due time just
                                // delayMs, so the delay counts as elapsed if the conditions pass.
                                val lastRunTime = (taskRegistry.f_3 as KeyValueStore)
                                    .getLong("last_intensive_task_run_time", 0L)
                                // The first trigger whose delay elapsed lets the task run; it does
                                // not need all of them.
                                if (isDelayElapsed(trigger, task, lastRunTime)) {
                                    return ExecutionMode.EXECUTE_IMMEDIATELY_IGNORE_DELAY
                                }
                            }
                            // Every intensive trigger was checked and none had elapsed.
                            return ExecutionMode.DO_NOTHING
                        }
                    }
                }
                else -> {}
            }
        }
        // Reached for modes other than the two immediate ones, and for intensive tasks when no
        // blank-group trigger exists.
        return mode
    }

    /**
     * Asks the parser first, using the key from the telephony config, and only accepts a
     * non-negative result; a null or negative one falls back to the reader, which is also given
     * the listener's service state.
     */
    fun getNrState(): Int? {
        val listener = first as PhoneStateReceiverThread?
        val serviceState = listener?.serviceState
        val nrStateKey = ((third as com.google.firebase.crashlytics.internal.settings.b).b_4 as SdkConfig)
            .telephonyConfig.settings.nrStateKey
        val result = (second as ServiceStateParser).parseNrState(serviceState, nrStateKey)

        if (result != null && result >= 0) return result

        return (fifth as ServiceStateReader).getNrState(listener?.serviceState)
    }

    /**
     * Reuses the map in third when it exists and the ids stored in fifth match the current ones by
     * size and membership. Example: cached [1, 2] and now [2, 1] reuse the map; now [1, 2, 3]
     * rebuilds it.
     */
    fun getTelephonyManagers(): HashMap<Int, TelephonyManager>? {
        val provider = second as SubscriptionProvider
        val ids = provider.getSubscriptionIds()
        if ((third as HashMap<Int, TelephonyManager>?) != null &&
            (fifth as List<Int>).size == ids.size &&
            (fifth as List<Int>).containsAll(ids)
        ) {
            return third as HashMap<Int, TelephonyManager>?
        }
        val managers = HashMap<Int, TelephonyManager>()
        // "phone" is the name of the telephony system service; when it is unavailable fifth is
        // left unchanged and an empty map is cached.
        val telephonyManager = (first as Application).applicationContext.getSystemService("phone") as? TelephonyManager
        if (telephonyManager != null) {
            for (id in ids) {
                // With fourth's e() false no per-subscription manager is made, so every id is
                // skipped and the default-id fallback below applies.
                val subscriptionManager = if ((fourth as androidx.constraintlayout.core.parser.h).e()) {
                    telephonyManager.createForSubscriptionId(id)
                } else {
                    null
                }
                if (subscriptionManager == null) continue
                managers[id] = subscriptionManager
            }
            // The id list is recorded before the fallback, so the next call reuses this map even
            // when it only holds the fallback entry.
            fifth = ids
            if (managers.isEmpty()) {
                // The fallback key is the provider's default subscription id, which may be
                // INVALID_SUBSCRIPTION_ID.
                managers[provider.getDefaultSubscriptionId()] = telephonyManager
            }
        }
        third = managers
        return managers
    }

    /**
     * Dispatches on the concrete type; each mapper slot supplies the object that gates optional
     * fields, CDMA needs none, and any other subtype yields an empty JSONObject.
     */
    @Throws(JSONException::class)
    fun cellIdentityToJson(cellIdentity: CellIdentity): JSONObject {
        return when (cellIdentity) {
            is CellIdentityLte -> cellIdentity.toJson((first as CellIdentityMapper).sdk)
            is CellIdentityGsm -> cellIdentity.toJson((second as LegacyCellIdentityMapper).sdk)
            is CellIdentityWcdma -> cellIdentity.toJson((third as LegacyCellIdentityMapper).sdk)
            is CellIdentityTdscdma -> cellIdentity.toJson((fourth as CellIdentityMapper).sdk)
            is CellIdentityCdma -> cellIdentity.toJson()
            is CellIdentityNr -> cellIdentity.toJson((fifth as com.facebook.l).a as androidx.constraintlayout.core.parser.h)
            else -> JSONObject()
        }
    }

    /**
     * Fields are written raw, whatever the platform reports for them.
     */
    private fun CellIdentityCdma.toJson(): JSONObject {
        return JSONObject().apply {
            put("type", "cdma")
            put("basestation_id", basestationId)
            put("latitude", latitude)
            put("longitude", longitude)
            put("network_id", networkId)
            put("system_id", systemId)
        }
    }

    /**
     * putOpt drops a key whose value is null, so gated fields are omitted rather than written as
     * null; the key for earfcn is written "erfcn".
     */
    private fun CellIdentityLte.toJson(sdk: androidx.constraintlayout.core.parser.h): JSONObject {
        return JSONObject().apply {
            put("type", "lte")
            putOpt("mcc", if (sdk.g()) mccString else mcc.toString())
            putOpt("mnc", if (sdk.g()) mncString else mnc.toString())
            put("ci", ci)
            put("tac", tac)
            put("pci", pci)
            putOpt("erfcn", if (sdk.e()) earfcn else null)

            putOpt("bandwidth", if (sdk.g()) bandwidth else null)
            // ENDC availability is only exposed through the identity's toString()
            val thisObjString = this@toJson.toString()
            // group() is the whole match, such as "isEndcAvailable = true", so the check is on
            // that text; no match gives false, so endc_available is always written.
            val matcher = Pattern.compile("isEndcAvailable\\s*=\\s*(true|false)").matcher(thisObjString)
            val isEndcAvailable: Boolean = if (matcher.find()) {
                matcher.group().contains("true")
            } else {
                false
            }

            put("endc_available", isEndcAvailable)

            // The platform set is copied into a JSONArray in iteration order; with j() false the
            // key is left out.
            val additionalPlmnsMap = if (sdk.j()) additionalPlmns else null
            putOpt("additional_plmns", additionalPlmnsMap?.let { plmns ->
                JSONArray().apply { plmns.forEach { put(it) } }
            })

            val bandsArray = if (sdk.j()) bands else null
            putOpt("bands", bandsArray?.let {
                JSONArray().apply {
                    it.forEach { band -> put(band) }
                }
            })
        }
    }

    /**
     * bsic is written only when g() is true, while lac and cid are always written.
     */
    private fun CellIdentityGsm.toJson(sdk: androidx.constraintlayout.core.parser.h): JSONObject {
        return JSONObject().apply {
            put("type", "gsm")
            putOpt("mcc", if (sdk.g()) mccString else mcc.toString())
            putOpt("mnc", if (sdk.g()) mncString else mnc.toString())
            put("lac", lac)
            put("cid", cid)
            putOpt("arfcn", if (sdk.e()) arfcn else null)
            putOpt("bsic", if (sdk.g()) bsic else null)
            val additionalPlmnsMap = if (sdk.j()) additionalPlmns else null
            putOpt("additional_plmns", additionalPlmnsMap?.let { plmns ->
                JSONArray().apply { plmns.forEach { put(it) } }
            })
        }
    }

    /**
     * lac and psc share fourth's a() gate, separate from the e() gate on uarfcn.
     */
    private fun CellIdentityWcdma.toJson(sdk: androidx.constraintlayout.core.parser.h): JSONObject {
        return JSONObject().apply {
            put("type", "wcdma")
            putOpt("mcc", if (sdk.g()) mccString else mcc.toString())
            putOpt("mnc", if (sdk.g()) mncString else mnc.toString())
            put("cid", cid)
            putOpt("uarfcn", if (sdk.e()) uarfcn else null)
            putOpt("lac", if (sdk.a()) lac else null)
            putOpt("psc", if (sdk.a()) psc else null)

            val additionalPlmnsMap = if (sdk.j()) additionalPlmns else null
            putOpt("additional_plmns", additionalPlmnsMap?.let { plmns ->
                JSONArray().apply { plmns.forEach { put(it) } }
            })
        }
    }

    /**
     * mcc and mnc are always read as strings and dropped by putOpt when null; cid, cpid, uarfcn
     * and lac are written unconditionally.
     */
    private fun CellIdentityTdscdma.toJson(sdk: androidx.constraintlayout.core.parser.h): JSONObject {
        return JSONObject().apply {
            put("type", "tdscdma")
            putOpt("mcc", mccString)
            putOpt("mnc", mncString)
            put("cid", cid)
            put("cpid", cpid)
            put("uarfcn", uarfcn)
            put("lac", lac)

            val additionalPlmnsMap = if (sdk.j()) additionalPlmns else null
            putOpt("additional_plmns", additionalPlmnsMap?.let { plmns ->
                JSONArray().apply { plmns.forEach { put(it) } }
            })
        }
    }

    /**
     * bands and additional_plmns share the j() gate; the other fields go through putOpt and are
     * dropped only when null.
     */
    private fun CellIdentityNr.toJson(sdk: androidx.constraintlayout.core.parser.h): JSONObject {
        return JSONObject().apply {
            put("type", "nr")
            putOpt("mcc", mccString)
            putOpt("mnc", mncString)
            put("nci", nci)
            putOpt("nrarfcn", nrarfcn)
            putOpt("pci", pci)
            putOpt("tac", tac)

            val bandsArray = if (sdk.j()) bands else null
            putOpt("bands", bandsArray?.let {
                JSONArray().apply {
                    it.forEach { band -> put(band) }
                }
            })

            val additionalPlmnsMap = if (sdk.j()) additionalPlmns else null
            putOpt("additional_plmns", additionalPlmnsMap?.let { plmns ->
                JSONArray().apply { plmns.forEach { put(it) } }
            })
        }
    }

    /**
     * Null, empty and whitespace-only values are ignored, so an existing entry for the id is kept;
     * locking the map itself matches the locks in removeFromAllMaps.
     */
    fun putInSecondMap(id: Long, value: String?) {
        if (value != null && !value.isBlank()) {
            val map = second as HashMap<Long, String>
            synchronized(map) {
                map[id] = value
            }
        }
    }

    /**
     * The time is compared only when the static j(task, conditions) call returns true; otherwise
     * the delay counts as not elapsed whatever the clock says. Due time is lastRunTime + delayMs,
     * elapsed once the current time reaches it.
     */
    fun isDelayElapsed(trigger: ExecutionTrigger, task: ScheduledTask, lastRunTime: Long): Boolean {
        task.describe()
        val conditions = (second as ConditionFactory).create(trigger.conditions)
        if (com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b.j(task, conditions)) {
            val dueTime = lastRunTime + trigger.delayMs
            if (System.currentTimeMillis() >= dueTime) {
                return true
            }
        }
        return false
    }

    /**
     * Same rules as putInSecondMap, applied to the map in third.
     */
    fun putInThirdMap(id: Long, value: String?) {
        if (value != null && !value.isBlank()) {
            val map = third as HashMap<Long, String>
            synchronized(map) {
                map[id] = value
            }
        }
    }

    /**
     * Returns true at the first passing check: parsed NR state 2, frequency range 4, display
     * override 4, or override 5 when the config's nrAdvancedMode is 0.
     */
    fun isMmWaveConnection(): Boolean {
        val listener = first as PhoneStateReceiverThread?
        val serviceState = listener?.serviceState

        var nrStateValue: Int? = null
        if (serviceState != null) {
            val matcher = ServiceStateParser.NR_STATE_PATTERN.matcher(serviceState.toString())
            if (matcher.find()) {
                // A number that will not parse counts as no state, so the next check still runs.
                nrStateValue = try {
                    Integer.valueOf(matcher.group(1))
                } catch (e: NumberFormatException) {
                    null
                }
            }
        }
        if (nrStateValue == 2) {
            return true
        }

        var frequencyRange: Int? = null
        // fourth's k() picks the reader; otherwise the range is parsed from the service state text
        // with the parser's pattern.
        if ((fourth as androidx.constraintlayout.core.parser.h).k()) {
            frequencyRange = (fifth as ServiceStateReader).getNrFrequencyRange(listener?.serviceState)
        } else {
            val currentState = listener?.serviceState
            if (currentState != null) {
                val matcher = ServiceStateParser.FREQUENCY_RANGE_PATTERN.matcher(currentState.toString())
                if (matcher.find()) {
                    try {
                        frequencyRange = Integer.valueOf(matcher.group(1))
                    } catch (e: NumberFormatException) {
                    }
                }
            }
        }
        if (frequencyRange == 4) {
            return true
        }

        if (listener != null) {
            val displayInfo = listener.telephonyDisplayInfo
            if (displayInfo != null && displayInfo.overrideNetworkType == 4) {
                return true
            }
        }
        // Override 5 counts only under this config value; override 4 above needs no config.
        if (((third as com.google.firebase.crashlytics.internal.settings.b).b_4 as SdkConfig)
                .telephonyConfig.settings.nrAdvancedMode == 0 && listener != null
        ) {
            val displayInfo = listener.telephonyDisplayInfo
            if (displayInfo != null && displayInfo.overrideNetworkType == 5) {
                return true
            }
        }
        return false
    }

    /**
     * Each map is locked and changed on its own, so another thread can briefly see the id gone
     * from some maps and not yet from others.
     */
    fun removeFromAllMaps(id: Long) {
        val firstMap = first as HashMap<Long, Any?>
        synchronized(firstMap) {
            firstMap.remove(id)
        }
        val secondMap = second as HashMap<Long, Any?>
        synchronized(secondMap) {
            secondMap.remove(id)
        }
        val thirdMap = third as HashMap<Long, Any?>
        synchronized(thirdMap) {
            thirdMap.remove(id)
        }
        val fourthMap = fourth as HashMap<Long, Any?>
        synchronized(fourthMap) {
            fourthMap.remove(id)
        }
        val fifthMap = fifth as HashMap<Long, Any?>
        synchronized(fifthMap) {
            fifthMap.remove(id)
        }
    }

    companion object {
        /**
         * Returns the connection unconnected; the caller triggers the HEAD request. Caching is off
         * and "connection: close" is sent, and a malformed request URL throws from the URL
         * constructor.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun createHttpURLConnection(request: HeadRequest): HttpURLConnection {
            return (FirebasePerfUrlConnection.instrument(URL(request.url).openConnection()) as HttpURLConnection).apply {
                requestMethod = "HEAD"
                instanceFollowRedirects = request.followRedirects
                connectTimeout = request.connectTimeout
                useCaches = false
                setRequestProperty("connection", "close")
            }
        }
    }
}
