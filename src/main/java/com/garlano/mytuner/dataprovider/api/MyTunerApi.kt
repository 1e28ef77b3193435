/*
 * Talks to the station catalogue, statistics and search backends over one shared OkHttp client and
 * three Retrofit services that init() creates, and copies server data into the local SQLite
 * catalogue. init() must run before anything else: it sets contextRef, httpClient and the service
 * fields that every other call reads. Only some calls check this with checkInitialized(); the rest
 * dereference the services with !! and fail with a NullPointerException if init() has not run.
 * updateRadios2 downloads a catalogue delta, checks it, and writes it in a single transaction. The
 * search and upload calls block on their futures with fixed timeouts, and uploadListeningStats
 * deletes local rows only after the server accepts them.
 */
package com.garlano.mytuner.dataprovider.api

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.WindowManager
import com.garlano.ituner.MainApplication
import com.garlano.mytuner.dataprovider.db.greendao.DaoSession
import com.garlano.mytuner.dataprovider.db.objects.Podcast
import com.garlano.mytuner.dataprovider.db.objects.PodcastPlay
import com.garlano.mytuner.dataprovider.db.objects.RadioPlay
import com.garlano.mytuner.dataprovider.db.objects.RadioStation
import com.garlano.mytuner.dataprovider.db.objects.SettingsManager
import com.garlano.mytuner.dataprovider.db.objects.SongHistoryEntry
import com.garlano.mytuner.dataprovider.db.objects.StreamStats
import com.garlano.mytuner.dataprovider.helpers.openudid.OpenUdid
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.common.cache.CacheBuilder
import com.google.common.cache.LoadingCache
import com.google.common.util.concurrent.ListenableFuture
import java.io.File
import java.lang.ref.WeakReference
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException
import okhttp3.Cache
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.Request
import org.greenrobot.greendao.database.DatabaseStatement
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.adapter.guava.GuavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

object MyTunerApi {

    /**
     * Weak, so this object does not keep the application alive. registerDevice reads it with !!,
     * so it needs init() to have run and the application to still be reachable.
     */
    var contextRef: WeakReference<MainApplication>? = null

    /**
     * One client serves all three Retrofit services and the raw call in updateRadios2, so the
     * interceptor, the pins and the disk cache apply to every request.
     */
    var httpClient: OkHttpClient? = null

    @JvmField
    var radioService: RadioService? = null
    /**
     * Both this field and searchService are set by init(). The methods that use them dereference
     * with !! and do not call checkInitialized() first.
     */
    var statsService: StatsService? = null
    var searchService: SearchService? = null

    /**
     * Upper bound on the number of entries in detailCache; past this, Guava evicts entries.
     */
    private const val CACHE_MAX_SIZE: Long = 200

    /**
     * Holds cached radio details, loaded on demand.
     */
    val detailCache: LoadingCache<Long, RadioDetail>

    /**
     * Runs on first access to the object, before init(). A miss is filled by a RadioLoader, and
     * each entry is dropped one hour after it is written, so details refresh at most hourly per
     * id.
     */
    init {
        detailCache = CacheBuilder.newBuilder()
                .maximumSize(CACHE_MAX_SIZE)
                .expireAfterWrite(1, TimeUnit.HOURS)
                .build<Long, RadioDetail>(RadioLoader())
    }

    // The '?' placeholders are bound in order: the first one binds the first argument, and so forth.
    fun bindArgs(stmt: DatabaseStatement, args: Array<out String?>) {
        // SQLite parameter indices start at 1, so index i takes args[i - 1]. The walk goes from
        // last to first, but each index is bound on its own, so the result is the same in either
        // direction. Example: ["5", "x"] binds 2 → "x", then 1 → "5". An empty array binds
        // nothing.
        var i = args.size
        while (i > 0) {
            stmt.bindString(i, args[i - 1])
            i--
        }
    }

    /**
     * Checks only the two fields that init() always sets together with the others, so it tells
     * whether init() has run.
     */
    fun checkInitialized() {
        if (radioService == null || httpClient == null) {
            throw IllegalStateException("init must be called first!")
        }
    }

    /**
     * Has to run before any other call, normally with the application object. Calling it again
     * replaces the client and all three services.
     */
    fun init(app: MainApplication) {
        contextRef = WeakReference(app)
        // Each host is tied to its own pin entry; TLS connections to these hosts fail unless the
        // server's certificate chain matches.
        val certificatePinner = CertificatePinner.Builder()
                .add("api.streamhub.example", "sha256//vbFgDdFjrNm+76BzieSksFFj4zAiQ5onsm0PSNNuX8=")
                .add("stats.streamhub.example", "sha256/pzc5eBCerZRrfWgqj7HwMYG5WICDnTMnYRzHgg35HTE=")
                .add("search.streamhub.example", "sha256/eXSL5wjjcUAsMlohXlW3ZK5hdrt2/4Kgxb5p2gIvKbY=")
                .build()
        // A network interceptor runs only for requests that actually go to the network, not for
        // responses served from the 10 MiB cache kept in the "http" folder under the app cache
        // directory.
        httpClient = OkHttpClient.Builder()
                .addNetworkInterceptor(NetworkInterceptor())
                .certificatePinner(certificatePinner)
                .cache(Cache(File(app.cacheDir, "http"), 10L * 1024 * 1024))
                .build()
        // All three builders share httpClient. The Guava adapter makes the service methods return
        // ListenableFuture, and Gson turns the JSON bodies into objects. The only difference
        // between the three is the base URL passed through ApiBaseUrl.of.
        val radioService = Retrofit.Builder()
                .baseUrl(ApiBaseUrl.of("https://api.streamhub.example/api/"))
                .client(httpClient!!)
                .addCallAdapterFactory(GuavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        val statsService = Retrofit.Builder()
                .baseUrl(ApiBaseUrl.of("https://stats.streamhub.example/api/"))
                .client(httpClient!!)
                .addCallAdapterFactory(GuavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        val searchService = Retrofit.Builder()
                .baseUrl(ApiBaseUrl.of("https://search.streamhub.example/api/"))
                .client(httpClient!!)
                .addCallAdapterFactory(GuavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        // Qualified with the object name because the local vals above have the same names as these
        // fields.
        MyTunerApi.radioService = radioService.create(RadioService::class.java)
        MyTunerApi.statsService = statsService.create(StatsService::class.java)
        MyTunerApi.searchService = searchService.create(SearchService::class.java)
    }

    /**
     * Returns the pending future from postDevice. Returns null only if one of the exceptions below
     * is caught while the request is being put together.
     */
    fun registerDevice(language: String?, country: String?): ListenableFuture<DeviceResponse>? {
        checkInitialized()
        try {
            val context = contextRef!!.get()
            // take() waits for OpenUdid to supply the identifier and can throw
            // InterruptedException, which is caught below and leads to a null result.
            val udid = OpenUdid(context).udidQueue.take() as String
            val windowManager = context!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val size = Point()
            // Fills size with the display width and height in pixels; these are sent as the screen
            // dimensions.
            windowManager.defaultDisplay.getSize(size)
            // The device locale supplies both the language tag (for example "pt-PT") and its
            // country part ("PT"). The language and country parameters are sent separately.
            val locale = context.resources.configuration.locale
            val deviceRequest = DeviceRequest(
                    udid,
                    locale.toLanguageTag(),
                    "${Build.MANUFACTURER} ${Build.MODEL}",
                    locale.country,
                    language,
                    size.x, size.y,
                    country
            )
            return radioService!!.postDevice(deviceRequest)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        } catch (e: ExecutionException) {
            e.printStackTrace()
        }

        // Reached only after one of the catches above has printed its stack trace.
        return null
    }

    /**
     * @return null if the response is empty or an error occurs
     */
    fun fetchRadioListByQuery(query: String) =
            try {
                // Blocks the calling thread for up to 30 seconds. Every failure path returns null,
                // and so does a null response body thanks to the safe call, so callers cannot tell
                // an empty result from an error.
                radioService!!.getRadioListByQuery(query)
                        .get(30, TimeUnit.SECONDS)
                        ?.getRadios()
            } catch (e: InterruptedException) {
                e.printStackTrace()
                null
            } catch (e: ExecutionException) {
                e.printStackTrace()
                null
            } catch (e: TimeoutException) {
                e.printStackTrace()
                null
            }

    /**
     * Returns the service future as-is, with no init check and no timeout; the caller decides how
     * to wait on it.
     */
    fun fetchRadioByKey(key: String) = radioService!!.getRadio(key)

    /**
     * Checks init first, then passes all arguments straight to the service and returns the future
     * without waiting on it.
     */
    fun getHomeTabs(appCodename: String, countryCode: String?, languageCode: String?, deviceToken: String, topStationsType: String): ListenableFuture<HomeTabsResponse> {
        checkInitialized()
        return radioService!!.getHomeTabs(appCodename, countryCode, languageCode, deviceToken, topStationsType)
    }

    /**
     * Goes through radioService and returns its future unwaited, unlike the searchService calls
     * further down.
     */
    fun sendSearchQuery(query: String?, limit: String?, offset: String?, ordering: String?, only: String?) =
            radioService!!.postSearchQuery(RadioSearchRequest(query, limit, offset, ordering, only))

    /**
     * Same blocking pattern as fetchRadioListByQuery, with a 30 second limit and null on any
     * failure, but selects the list by id.
     */
    fun fetchRadioListById(id: Long) =
            try {
                radioService!!.getRadioList(id).get(30, TimeUnit.SECONDS)?.getRadios()
            } catch (e: InterruptedException) {
                e.printStackTrace()
                null
            } catch (e: ExecutionException) {
                e.printStackTrace()
                null
            } catch (e: TimeoutException) {
                e.printStackTrace()
                null
            }

    /**
     * Synchronous catalogue sync that blocks on network and disk and reads the current
     * server_timestamp. Steps: fetch the delta since dbLastPurgeTime; reject error or stale
     * responses; parse every section into memory; then, in one transaction, delete stale rows,
     * insert the enabled entries, apply display options and lists, and record the new timestamp.
     * Exceptions are logged and the write is rolled back. Errors are not caught and propagate
     * after the finally block has run.
     */
    fun updateRadios2(db: DaoSession, dbLastPurgeTime: Long, radioSKU: String, versionName: String, localeLanguage: String) {
        // Report start of update
        Log.e("API:updateRadios()", "Started radio update...")
        checkInitialized()

        // These two throws happen before the try block, so no cleanup runs. They throw Error
        // rather than Exception.
        val dbTemp = db.getDatabase()
                ?: throw Error("Something went wrong! The database should not be null at this point!")

        // Error handling
        if (dbLastPurgeTime == 0L) {
            throw Error("Cannot invoke updateRadios(), database timestamp is zero (database might be corrupted)")
        }

        // Create statements
        val insertRadio = dbTemp.compileStatement("INSERT OR REPLACE INTO radio (id, name, ord, country, image_url, has_metadata, hidden, ignore_metadata, geolocation_codes, regional_slug, status) VALUES (?,?,?,?,?,?,?,?,?,?,?)")
        val insertStream = dbTemp.compileStatement("INSERT OR REPLACE INTO stream(id, radio, quality, url, rank) VALUES(?, ?, ?, ?, ?)")
        val insertCity = dbTemp.compileStatement("INSERT OR REPLACE INTO radios_cities(radio, city, frequency) VALUES(?, ?, ?)")
        val insertGenre = dbTemp.compileStatement("INSERT OR REPLACE INTO radios_genres(radio, genre) VALUES(?, ?)")
        // Changes only hidden and ord on radios that already exist; it never creates rows.
        val updateRadio = dbTemp.compileStatement("UPDATE radio SET hidden=(?),ord=(?) WHERE id=(?)")

        val insertRadioAppList = dbTemp.compileStatement("INSERT OR REPLACE INTO radio_list (id, name, rank) VALUES (?,?,?)")
        val insertRadioAppListDetail = dbTemp.compileStatement("INSERT OR REPLACE INTO radio_list_detail (radio_list, radio, rank) VALUES (?,?,?)")

        val insertCities = dbTemp.compileStatement("INSERT OR REPLACE INTO city (id, name, state, country, latitude, longitude) VALUES (?,?,?,?,?,?)")
        val insertCountry = dbTemp.compileStatement("INSERT OR REPLACE INTO country (id, name, flag_url, code, use_states, show_in_list) VALUES (?,?,?,?,?,?)")
        val insertGenres = dbTemp.compileStatement("INSERT OR REPLACE INTO genre (id, name) VALUES (?,?)")
        val insertState = dbTemp.compileStatement("INSERT OR REPLACE INTO state (id, name, country) VALUES (?,?,?)")

        // Check for locale change
        val oldLocaleLanguage = SettingsManager.getCurrentLocale(db)
        // A first run with no stored locale does not wipe. Example: stored "en" and current "de"
        // gives true, so the request asks for full=1.
        val shouldWipeData = oldLocaleLanguage != null && oldLocaleLanguage != localeLanguage

        // Create request
        val request = Request.Builder()
        // Set once the transaction is about to start, so that it gets ended when finishing
        var inTransaction = false
        try {
            // Execute request
            Log.e("API:updateRadios()", "Update request starting...")
            // Produces something like
            // .../v2/ituner/radios?timestamp=1700000000&app_codename=...&locale=de&full=0, with
            // each parameter value URL-encoded by the builder.
            val reqUrl = Uri.parse(ApiBaseUrl.of("https://api.streamhub.example/api/")).buildUpon()
                    .appendEncodedPath("v2/ituner/radios")
                    .appendQueryParameter("timestamp", dbLastPurgeTime.toString())
                    .appendQueryParameter("app_codename", radioSKU)
                    .appendQueryParameter("app_version", versionName)
                    .appendQueryParameter("locale", localeLanguage)
                    .appendQueryParameter("full", if (shouldWipeData) "1" else "0")
                    .build().toString()

            // Runs synchronously on the calling thread, through the pinned, cached and intercepted
            // shared client.
            val network = httpClient!!.newCall(request.url(reqUrl).build()).execute()
            // use() closes the response even when the throw below fires. The body is read first,
            // so a 404 body is consumed before the Error is thrown.
            val responseBody: String = network.use {
                val itBody = it.body!!
                val bodyString = itBody.string()

                if (it.code == 404) {
                    // An Error, so the catch (e: Exception) below does not catch it. It leaves the
                    // method after the finally block runs.
                    throw Error("Server returned 404 for an invalid timestamp in updateRadios() request (timestamp=$dbLastPurgeTime)")
                }

                bodyString
            }
            val jsonResponse = JSONObject(responseBody)
            Log.e("API:updateRadios()", "Response received and parsed!")

            // In seconds. It is recorded before any validation, so it marks the attempt even when
            // the response is rejected later.
            val jsonTimestamp = System.currentTimeMillis() / 1000
            SettingsManager.putValue(
                    db,
                    "setting_key.network_requests.last_requested",
                    jsonTimestamp.toString()
            )

            // Break on error
            val errorCode = jsonResponse.optInt("error_code", -1)
            // A missing error_code reads as -1, so only an explicit 0 goes on. This return still
            // runs the finally block, which closes the statements and restores synchronous mode
            // but does not end a transaction, since none has started.
            if (errorCode != 0) {
                Log.e("API:updateRadios()", "Response error: ($errorCode) ${jsonResponse.optString("error_message")}")
                return
            }

            // Break on incorrect timestamp
            val jsonTimestamp2 = jsonResponse.optLong("timestamp")
            // Rejects a missing or zero timestamp and any value older than the stored one; an
            // equal timestamp is accepted. Example: stored 1000 and received 999 means nothing is
            // written.
            if ((jsonTimestamp2 == 0L) || (jsonTimestamp2 < dbLastPurgeTime)) {
                Log.e("API:updateRadios()", "Incorrect timestamp: nothing to update (old: $dbLastPurgeTime, new: $jsonTimestamp2).")
                return
            }

            // Grab parsed update data
            val jsonCities = jsonResponse.optJSONArray("cities")
            val jsonCountries = jsonResponse.optJSONArray("countries")
            val jsonGenres = jsonResponse.optJSONArray("genres")
            val jsonGlobalOptions = jsonResponse.optJSONArray("global_ops")
            val jsonRadios = jsonResponse.optJSONArray("radios")
            val jsonStates = jsonResponse.optJSONArray("states")
            val jsonRadioAppList = jsonResponse.optJSONArray("radio_app_list")
            val jsonRadioAppListDetail = jsonResponse.optJSONArray("radio_app_list_detail")

            // These id lists drive the DELETE statements once the transaction is open.
            val disabledRadioIds = ArrayList<Long>()
            val disabledCityIds = ArrayList<Long>()
            val disabledCountryIds = ArrayList<Long>()
            val disabledGenreIds = ArrayList<Long>()
            val disabledStateIds = ArrayList<Long>()
            val radioIds = ArrayList<Long>()
            val radios = ArrayList<RadioEntry>()
            val cities = ArrayList<CityEntry>()
            val countries = ArrayList<CountryEntry>()
            val genres = ArrayList<GenreEntry>()
            val states = ArrayList<StateEntry>()
            val globalOps = ArrayList<GlobalOpEntry>()
            val radioAppLists = ArrayList<RadioListEntry>()
            val radioAppListDetails = ArrayList<RadioListDetailEntry>()

            if (jsonCities != null) {
                for (i in 0 until jsonCities.length()) {
                    // Items that are not objects are skipped here, as in the other reference
                    // sections, but a malformed radio aborts the whole update.
                    val jsonCity = jsonCities.optJSONObject(i) ?: continue
                    val city = CityEntry()
                    city.setId(jsonCity.optLong("id"))
                    city.setName(jsonCity.optString("name"))
                    city.setStateId(jsonCity.optLong("state_id"))
                    city.setCountryId(jsonCity.optLong("country_id"))
                    city.setLatitude(jsonCity.optDouble("latitude"))
                    city.setLongitude(jsonCity.optDouble("longitude"))
                    // optBoolean defaults to false here, so a city without "enabled" counts as
                    // disabled: it is deleted and never inserted. Radios default to enabled
                    // instead.
                    city.setEnabled(jsonCity.optBoolean("enabled"))
                    cities.add(city)
                    if (!city.enabled) {
                        disabledCityIds.add(city.id)
                    }
                }
            }

            if (jsonCountries != null) {
                for (i in 0 until jsonCountries.length()) {
                    val jsonCountry = jsonCountries.optJSONObject(i) ?: continue
                    val country = CountryEntry()
                    country.setId(jsonCountry.optLong("id"))
                    country.setName(jsonCountry.optString("name"))
                    country.setFlagUrl(jsonCountry.optString("flag_url"))
                    country.setCode(jsonCountry.optString("country_code"))
                    country.setShowInList(jsonCountry.optBoolean("show_in_list"))
                    country.setUseStates(jsonCountry.optBoolean("use_states"))
                    country.setEnabled(jsonCountry.optBoolean("enabled"))
                    countries.add(country)
                    if (!country.enabled) {
                        disabledCountryIds.add(country.id)
                    }
                }
            }

            if (jsonGenres != null) {
                for (i in 0 until jsonGenres.length()) {
                    val jsonGenre = jsonGenres.optJSONObject(i) ?: continue
                    val genre = GenreEntry()
                    genre.setId(jsonGenre.optLong("id"))
                    genre.setName(jsonGenre.optString("name"))
                    genre.setEnabled(jsonGenre.optBoolean("enabled"))
                    genres.add(genre)
                    if (!genre.enabled) {
                        disabledGenreIds.add(genre.id)
                    }
                }
            }

            if (jsonStates != null) {
                for (i in 0 until jsonStates.length()) {
                    val jsonState = jsonStates.optJSONObject(i) ?: continue
                    val state = StateEntry()
                    state.setId(jsonState.optLong("id"))
                    state.setName(jsonState.optString("name"))
                    state.setCountryId(jsonState.optLong("country_id"))
                    state.setEnabled(jsonState.optBoolean("enabled"))
                    states.add(state)
                    if (!state.enabled) {
                        disabledStateIds.add(state.id)
                    }
                }
            }

            if (jsonRadios != null) {
                for (i in 0 until jsonRadios.length()) {
                    val jsonRadio = jsonRadios.optJSONObject(i)
                            ?: throw JSONException("Malformed radio object")
                    val radio = RadioEntry()
                    radio.setId(jsonRadio.optLong("id"))
                    radio.setName(jsonRadio.optString("name"))
                    radio.setOrder(jsonRadio.optInt("n_ord"))
                    radio.setCountryId(jsonRadio.optLong("country_id"))
                    radio.setImageUrl(jsonRadio.optString("image_url"))
                    radio.setHasMetadata(jsonRadio.optBoolean("has_metadata", false))
                    radio.setHidden(jsonRadio.optBoolean("hidden", false))
                    radio.setEnabled(jsonRadio.optBoolean("enabled", true))
                    radio.setIgnoreMetadata(jsonRadio.optBoolean("ignore_metadata", false))
                    radio.setRegionalSlug(jsonRadio.optString("regional_slug"))
                    radio.setGeolocationCodes(jsonRadio.optString("geolocation_codes"))
                    radio.setStatus(jsonRadio.optString("status"))
                    radios.add(radio)
                    // Every received radio id goes into this list, enabled or not, so that radio's
                    // cities, genres and streams are dropped before the new ones are inserted.
                    radioIds.add(radio.getId())

                    // Child arrays are parsed only for enabled radios, because disabled ones are
                    // deleted and get no child rows.
                    if (radio.enabled) {
                        val jsonRadioCities = jsonRadio.optJSONArray("cities")
                        val jsonRadioGenres = jsonRadio.optJSONArray("genres")
                        val jsonStreams = jsonRadio.optJSONArray("streams")
                        if (jsonRadioCities != null) {
                            for (j in 0 until jsonRadioCities.length()) {
                                val jsonRadioCity = jsonRadioCities.optJSONObject(j) ?: continue
                                val radioCity = RadioCityEntry()
                                radioCity.setCityId(jsonRadioCity.optLong("city_id"))
                                radioCity.setFrequency(jsonRadioCity.optString("frequency"))
                                radio.cities.add(radioCity)
                            }
                        }
                        if (jsonRadioGenres != null) {
                            for (j in 0 until jsonRadioGenres.length()) {
                                // A -1 default stands for entries that cannot be read as a number,
                                // and those are skipped.
                                val genreId = jsonRadioGenres.optLong(j, -1L)
                                if (genreId != -1L) {
                                    radio.genreIds.add(genreId)
                                }
                            }
                        }
                        if (jsonStreams != null) {
                            for (j in 0 until jsonStreams.length()) {
                                val jsonStream = jsonStreams.optJSONObject(j) ?: continue
                                val stream = StreamEntry()
                                stream.setId(jsonStream.optLong("id"))
                                stream.setRank(jsonStream.optInt("n_ord"))
                                stream.setQuality(jsonStream.optInt("quality"))
                                stream.setUrl(jsonStream.optString("stream_url"))
                                radio.streams.add(stream)
                            }
                        }
                    } else {
                        disabledRadioIds.add(radio.getId())
                    }
                }
            }

            // Global options are not new rows; later they only update hidden and ord on radio rows
            // with the same id.
            if (jsonGlobalOptions != null) {
                for (i in 0 until jsonGlobalOptions.length()) {
                    val jsonGlobalOp = jsonGlobalOptions.optJSONObject(i) ?: continue
                    val globalOp = GlobalOpEntry()
                    globalOp.setId(jsonGlobalOp.optLong("id"))
                    globalOp.setOrder(jsonGlobalOp.optInt("n_ord"))
                    globalOp.setHidden(jsonGlobalOp.optBoolean("hidden"))
                    globalOps.add(globalOp)
                }
            }

            if (jsonRadioAppList != null) {
                for (i in 0 until jsonRadioAppList.length()) {
                    val jsonList = jsonRadioAppList.optJSONObject(i) ?: continue
                    val radioList = RadioListEntry()
                    radioList.setId(jsonList.optLong("id"))
                    radioList.setName(jsonList.optString("name"))
                    radioList.setRank(jsonList.optInt("rank"))
                    radioAppLists.add(radioList)
                }
            }

            if (jsonRadioAppListDetail != null) {
                for (i in 0 until jsonRadioAppListDetail.length()) {
                    val jsonDetail = jsonRadioAppListDetail.optJSONObject(i) ?: continue
                    val detail = RadioListDetailEntry()
                    detail.setListId(jsonDetail.optLong("radio_app_list_id"))
                    detail.setRadioId(jsonDetail.optLong("radio_id"))
                    detail.setRank(jsonDetail.optInt("rank"))
                    radioAppListDetails.add(detail)
                }
            }

            // Comma-separated ids, for example "3,7,9", placed directly inside the IN lists below.
            // An empty list gives "IN ()", which SQLite treats as matching no rows.
            val disabledRadioIdList = TextUtils.join(",", disabledRadioIds)
            val radioIdList = TextUtils.join(",", radioIds)
            val disabledCityIdList = TextUtils.join(",", disabledCityIds)
            val disabledCountryIdList = TextUtils.join(",", disabledCountryIds)
            val disabledGenreIdList = TextUtils.join(",", disabledGenreIds)
            val disabledStateIdList = TextUtils.join(",", disabledStateIds)

            Log.e("API:updateRadios()", "Beginning transaction...")

            // Don't sync to disk after every write while inserting entries in the DB
            // NOTE: Make sure to set this back to NORMAL at the end of the function!
            inTransaction = true
            // Turns off syncing to disk during the bulk write. The finally block sets NORMAL again
            // on every path, including early returns and failures.
            dbTemp.execSQL("PRAGMA synchronous=OFF;")
            // The transaction runs on the Android SQLiteDatabase under greenDAO's wrapper. Unless
            // setTransactionSuccessful is reached, ending the transaction rolls everything back.
            val databaseC = dbTemp.rawDatabase as SQLiteDatabase
            databaseC.beginTransaction()

            // Drop the old records of the radios we just received
            dbTemp.execSQL("DELETE FROM radios_cities WHERE radio IN ($radioIdList)")
            dbTemp.execSQL("DELETE FROM radios_genres WHERE radio IN ($radioIdList)")
            dbTemp.execSQL("DELETE FROM stream WHERE radio IN ($radioIdList)")
            dbTemp.execSQL("DELETE FROM radio WHERE id IN ($disabledRadioIdList)")
            dbTemp.execSQL("DELETE FROM user_selected_entities WHERE type=0 AND id IN ($disabledRadioIdList)")

            // Radio lists are always replaced as a whole
            dbTemp.execSQL("DELETE FROM radio_list")
            dbTemp.execSQL("DELETE FROM radio_list_detail")

            // Full update if the server says so
            val isFullUpdate = jsonResponse.optBoolean("is_full", false)

            when {
                isFullUpdate -> {
                    // Truncate tables so we can start filling them with fresh data...
                    dbTemp.execSQL("DELETE FROM city")
                    dbTemp.execSQL("DELETE FROM country")
                    dbTemp.execSQL("DELETE FROM genre")
                    dbTemp.execSQL("DELETE FROM state")
                }
                else -> {
                    // Do a partial update of the data we have received from the server
                    dbTemp.execSQL("DELETE FROM city WHERE id IN ($disabledCityIdList)")
                    dbTemp.execSQL("DELETE FROM country WHERE id IN ($disabledCountryIdList)")
                    dbTemp.execSQL("DELETE FROM genre WHERE id IN ($disabledGenreIdList)")
                    dbTemp.execSQL("DELETE FROM state WHERE id IN ($disabledStateIdList)")
                }
            }

            // Disabled entries are skipped in every insert loop; they were already handled by the
            // deletes above.
            for (city in cities) {
                if (city.enabled) {
                    bindArgs(insertCities, arrayOf(
                            city.id.toString(),
                            city.getName(),
                            city.getStateId().toString(),
                            city.getCountryId().toString(),
                            city.getLatitude().toString(),
                            city.getLongitude().toString()
                    ))
                    insertCities.execute()
                }
            }

            for (country in countries) {
                if (country.enabled) {
                    bindArgs(insertCountry, arrayOf(
                            country.id.toString(),
                            country.getName(),
                            country.getFlagUrl(),
                            country.getCode(),
                            if (country.usesStates()) "1" else "0",
                            if (country.isShownInList()) "1" else "0"
                    ))
                    insertCountry.execute()
                }
            }

            for (genre in genres) {
                if (genre.enabled) {
                    bindArgs(insertGenres, arrayOf(genre.id.toString(), genre.getName()))
                    insertGenres.execute()
                }
            }

            for (state in states) {
                if (state.enabled) {
                    bindArgs(insertState, arrayOf(
                            state.id.toString(),
                            state.getName(),
                            state.getCountryId().toString()
                    ))
                    insertState.execute()
                }
            }

            // The parent radio row is written before its city, stream and genre rows, all with the
            // same radio id.
            for (radio in radios) {
                if (radio.enabled) {
                    bindArgs(insertRadio, arrayOf(
                            radio.getId().toString(),
                            radio.getName().toString(),
                            radio.getOrder().toString(),
                            radio.getCountryId().toString(),
                            radio.getImageUrl(),
                            if (radio.hasMetadata()) "1" else "0",
                            if (radio.isHidden()) "1" else "0",
                            if (radio.shouldIgnoreMetadata()) "1" else "0",
                            radio.getGeolocationCodes(),
                            radio.getRegionalSlug(),
                            radio.getStatus()
                    ))
                    insertRadio.execute()
                    for (radioCity in radio.cities) {
                        bindArgs(insertCity, arrayOf(
                                radio.getId().toString(),
                                radioCity.getCityId().toString(),
                                radioCity.getFrequency()
                        ))
                        insertCity.execute()
                    }
                    for (stream in radio.streams) {
                        bindArgs(insertStream, arrayOf(
                                stream.getId().toString(),
                                radio.getId().toString(),
                                stream.getQuality().toString(),
                                stream.getUrl(),
                                stream.getRank().toString()
                        ))
                        insertStream.execute()
                    }
                    for (genreId in radio.genreIds) {
                        bindArgs(insertGenre, arrayOf(radio.getId().toString(), genreId.toString()))
                        insertGenre.execute()
                    }
                }
            }

            // Runs after the radio inserts, so hidden and ord from global options override the
            // values just written. Ids with no radio row change nothing.
            for (globalOp in globalOps) {
                bindArgs(updateRadio, arrayOf(
                        if (globalOp.isHidden()) "1" else "0",
                        globalOp.getOrder().toString(),
                        globalOp.getId().toString()
                ))
                updateRadio.execute()
            }

            for (radioList in radioAppLists) {
                bindArgs(insertRadioAppList, arrayOf(
                        radioList.getId().toString(),
                        radioList.getName(),
                        radioList.getRank().toString()
                ))
                insertRadioAppList.execute()
            }

            for (detail in radioAppListDetails) {
                bindArgs(insertRadioAppListDetail, arrayOf(
                        detail.getListId().toString(),
                        detail.getRadioId().toString(),
                        detail.getRank().toString()
                ))
                insertRadioAppListDetail.execute()
            }

            // The locale is saved only when the server sends a full update. If the response is
            // partial after a locale change, the old locale stays stored and the next call asks
            // for full=1 again.
            if (isFullUpdate) {
                SettingsManager.putValue(db, "setting_key.current_locale", localeLanguage)
            }
            SettingsManager.putValue(
                    db,
                    "setting_key.network_requests.last_received",
                    (System.currentTimeMillis() / 1000).toString()
            )
            // jsonTimestamp2 has already passed the staleness check above, so the stored server
            // timestamp never moves backwards through this method.
            SettingsManager.putValue(db, "setting_key.server_timestamp", jsonTimestamp2.toString())
            Log.e("API:updateRadios()", "Successfully changed timestamp to $jsonTimestamp2")

            // Commit the transaction.
            databaseC.setTransactionSuccessful()
        } catch (e: Exception) {
            Log.e("API:updateRadios()", "Error when updating", e)
            logUnknownError(e)
        } finally {
            // endTransaction commits or rolls back the transaction begun above. It is skipped when
            // the method returned before beginning one.
            if (inTransaction) {
                dbTemp.endTransaction()
            }
            // Closes every compiled statement on every exit path, whether the method succeeds,
            // returns early or fails.
            listOf(insertRadio, insertStream, insertCity, insertGenre, updateRadio, insertRadioAppList, insertRadioAppListDetail,
                    insertCities, insertCountry, insertGenres, insertState).forEach { it.close() }
            Log.e("API:updateRadios()", "Finished transaction!")

            // Set back synchronous mode to NORMAL
            dbTemp.execSQL("PRAGMA synchronous=NORMAL;")
        }
    }

    /**
     * A miss loads the detail through RadioLoader. Any failure, including a load error wrapped by
     * Guava, is printed and turned into null.
     */
    fun getCachedDetail(id: Long): RadioDetail? {
        try {
            return detailCache[id]
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Posts through radioService rather than statsService, after the init check, and returns the
     * future without waiting.
     */
    fun submitStatsEntry(data: String, hashCode: String, sign: String): ListenableFuture<ApiResponse>? {
        checkInitialized()
        return radioService!!.postStatsEntry(StatsEntry(data, hashCode, sign))
    }

    /**
     * Leaves out timeouts, unknown hosts, refused connections, socket and TLS failures, so only
     * unexpected exceptions reach Crashlytics. Each one is wrapped with a fixed message.
     */
    fun logUnknownError(e: Exception) {
        if (e !is SocketTimeoutException && e !is UnknownHostException &&
                e !is ConnectException && e !is SocketException &&
                e !is SSLHandshakeException && e !is SSLException) {
            FirebaseCrashlytics.getInstance().recordException(
                    RuntimeException("Unknown error when calling updateRadios()", e)
            )
        }
    }

    /* *****************
     * SEARCH APIS
     * *****************/

    fun searchRadiosAndPodcasts(query: String?, limit: String?, offset: String?, ordering: String?, only: String?): SearchResult? {
        // The values go to SearchRequest in its own parameter order, with limit first, which is
        // not the order of this method's parameters.
        val req = SearchRequest(limit, query, offset, ordering, only)
        val future = searchService!!.search(req)
        try {
            // mutableSetOf keeps insertion order and drops repeats, so a radio id returned twice
            // appears once, at its first position.
            val radioResults = mutableSetOf<Long>()
            val podcastResults = mutableSetOf<PodcastSearchItem>()

            // Blocks for at most 5 seconds. A timeout is printed and the method returns null.
            val response = future.get(5, TimeUnit.SECONDS)
            // Relevancy counts the podcasts only
            var relevancy = 0
            response?.getResults()?.forEach { result ->
                if ("radio".equals(result.type, true)) {
                    radioResults.add(result.getId())
                } else if ("podcast".equals(result.type, true)) {
                    podcastResults.add(PodcastSearchItem(0).apply {
                        setId(result.getId())
                        title = result.title
                        author = result.author
                        description = result.description
                        streamUrl = result.streamUrl
                        imageUrl = result.imageUrl
                        setRelevancy(relevancy)
                    })
                    relevancy++
                }
            }

            // A null response still yields a SearchResult, with a null search id and two empty
            // lists.
            return SearchResult(response?.getSearchId(), radioResults.toList(), podcastResults.toList())
        } catch (e: InterruptedException) {
            e.printStackTrace()
        } catch (e: ExecutionException) {
            e.printStackTrace()
        } catch (e: TimeoutException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Returns full objects: radios come from the local database, and podcasts are built from the
     * result fields. A radio id not found locally is left out. On timeout or failure the list
     * holds whatever was collected, usually nothing.
     */
    fun fetchSearchResults(dao: DaoSession, query: String?, limit: String?, offset: String?, ordering: String?): ArrayList<Any> {
        // An empty "only" string is sent, while searchRadiosAndPodcasts passes the caller's value.
        val req = SearchRequest(limit, query, offset, ordering, "")
        val resultsSet = mutableSetOf<Any>()

        val future = searchService!!.search(req)
        try {
            val response = future.get(5, TimeUnit.SECONDS)
            response?.getResults()?.forEach { result ->
                when {
                    "radio".equals(result.type, true) -> {
                        RadioStation.getById(dao, result.getId())?.let {
                            resultsSet.add(it)
                        }
                    }
                    "podcast".equals(result.type, true) -> {
                        resultsSet.add(Podcast(result.getId(), result.title, null, result.author, result.description))
                    }
                }
            }
        } catch (e: InterruptedException) {
            e.printStackTrace()
        } catch (e: ExecutionException) {
            e.printStackTrace()
        } catch (e: TimeoutException) {
            e.printStackTrace()
        }

        // Copying the set keeps the order in which results arrived, with duplicates removed.
        return ArrayList(resultsSet)
    }

    fun sendSearchFeedback(relevancy: Int, title: String, relatedItemType: Int, query: String, relatedItemId: Long) {
        // A blank query sends nothing.
        if (query.isNotBlank()) {
            // Only 0 and 1 map to an item type. Any other value throws
            // NoWhenBranchMatchedException, which is not caught here and reaches the caller.
            val type = when (androidx.constraintlayout.core.g.e(relatedItemType)) {
                0 -> "radio"
                1 -> "podcast"
                else -> throw NoWhenBranchMatchedException()
            }
            val req = FeedbackRequest(relevancy, relatedItemId, title, query, type)
            val future = searchService!!.sendFeedback(req)
            try {
                // Waits up to 30 seconds. Success is logged only when the error code is 0; other
                // codes are ignored silently.
                val response = future.get(30, TimeUnit.SECONDS)
                if (response?.getErrorCode() == 0) {
                    Timber.d("Search feedback success (position=$relevancy)")
                }
            } catch (e: InterruptedException) {
                e.printStackTrace()
            } catch (e: ExecutionException) {
                e.printStackTrace()
            } catch (e: TimeoutException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Gathers the locally recorded playback, stream, song and device data into one StatsUpload,
     * sends it, and empties those tables only after the server answers with error code 0. It
     * blocks the calling thread.
     */
    fun uploadListeningStats(dao: DaoSession, deviceUid: String, appVersion: String, radioCodename: String) {
        checkInitialized()

        // Any failure while reading device data leaves an empty list, so the rest of the upload
        // still goes ahead.
        val devices = runCatching {
            com.facebook.appevents.q.f(dao)
        }.getOrElse { emptyList() }

        // mapNotNull drops null entities. takeIf turns an empty table into null instead of an
        // empty list, and the same holds for every section below.
        val locationsAndStreamsStats = dao.streamStatsDao.loadAll()
            .mapNotNull { it?.let { entity -> StreamStats(entity) } }
            .takeIf { it.isNotEmpty() }?.map { stats ->
                hashMapOf<String, Any?>(
                        "radio_id" to stats.entity.radioId.toLong(),
                        "stream_id" to stats.entity.streamId.toLong(),
                        "success" to stats.entity.success,
                        "start_date" to stats.entity.startDate,
                        "end_date" to stats.entity.endDate,
                        "connecting_date" to stats.entity.connectingDate,
                        "error_description" to stats.entity.errorDescription,
                        "has_metadata" to stats.entity.hasMetadata,
                        "source" to stats.entity.source
                )
            }
        val songHistory = dao.songHistoryDao.loadAll()
            .map { SongHistoryEntry(it) }
            .takeIf { it.isNotEmpty() }?.map { entry ->
                hashMapOf<String, Any?>(
                        "radio_id" to entry.entity.radioId.toLong(),
                        "song_id" to entry.entity.songId.toLong(),
                        "start_date" to entry.entity.startDate,
                        "end_date" to entry.entity.endDate,
                        "was_zapping" to entry.entity.wasZapping,
                        "metadata" to entry.entity.metadata,
                        "increased_volume" to entry.entity.increasedVolume
                )
            }
        // Start and stop rows with the same sessionId are merged into one map. A started row sets
        // start_date; a date of "0" sets end_date to null; any other row sets end_date to its
        // date. A later row for the same session overwrites the earlier value.
        val radioPlays = dao.radioPlaysDao.loadAll()
                .mapNotNull { it?.let { entity -> RadioPlay(entity) } }
                .takeIf { it.isNotEmpty() }?.let { plays ->
                    // Start and stop entries of the same session are merged into one map
                    val playsBySession = HashMap<String?, HashMap<String, Any?>>()
                    plays.forEach { play ->
                        val sessionId = play.entity.sessionId
                        val playStats = playsBySession[sessionId] ?: hashMapOf()
                        when {
                            play.entity.started -> { // started
                                playStats["start_date"] = play.entity.date
                            }
                            play.entity.date == "0" -> {
                                playStats["end_date"] = null
                            }
                            else -> { // stopped
                                playStats["end_date"] = play.entity.date
                            }
                        }
                        playsBySession[sessionId] = playStats
                    }
                    // Keeps only sessions that have a start. Example: session A with a start at
                    // 100 and a stop at 160 gives {start_date=100, end_date=160}, while a session
                    // with only a stop row is dropped. The maps carry no session id.
                    playsBySession.values.filter { it.containsKey("start_date") }
                }

        val podcastPlays = dao.podcastPlaysDao.loadAll()
                .mapNotNull { it?.let { entity -> PodcastPlay(entity) } }
                .takeIf { it.isNotEmpty() }?.map { play ->
                    hashMapOf<String, Any?>(
                            "podcast_id" to play.podcastId,
                            "episode_id" to play.episodeId,
                            "start_date" to play.startDate,
                            "connecting_date" to play.connectingDate,
                            "time_played" to play.timePlayed,
                            "success" to play.success
                    )
                }

        val uploadData = StatsUpload(
                deviceUid,
                appVersion,
                radioCodename,
                locationsAndStreamsStats,
                songHistory,
                radioPlays,
                podcastPlays,
                devices
        )

        // Each section is either null or holds at least one item, so this returns early only when
        // every table was empty.
        if (uploadData.getStreamStats().isNullOrEmpty() && uploadData.getRadioPlays().isNullOrEmpty()
            && uploadData.getPodcastPlays().isNullOrEmpty() && uploadData.getSongHistory().isNullOrEmpty()
            && uploadData.getDevices().isNullOrEmpty()) {
            return  // return early if there is nothing to submit...
        }

        // Sent through statsService, which init() sets to the stats host.
        val future = statsService!!.uploadStats(uploadData)
        try {
            val response = future.get(30, TimeUnit.SECONDS)
            // The tables are cleared only on an explicit 0. On any other code, a null response or
            // an exception, the rows stay in place for a later upload. A failure while clearing
            // devices is ignored.
            if (response?.getErrorCode() == 0) {
                dao.streamStatsDao.deleteAll()
                dao.radioPlaysDao.deleteAll()
                dao.songHistoryDao.deleteAll()
                dao.podcastPlaysDao.deleteAll()
                runCatching { dao.deviceDao.deleteAll() }
            }
        } catch (e: InterruptedException) {
            e.printStackTrace();
        } catch (e: ExecutionException) {
            e.printStackTrace();
        } catch (e: TimeoutException) {
            e.printStackTrace();
        }
    }
}
