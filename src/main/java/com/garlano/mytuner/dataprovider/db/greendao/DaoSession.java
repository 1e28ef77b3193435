package com.garlano.mytuner.dataprovider.db.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO of each table over one open database.
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig gDAORadioDaoConfig;
    private final DaoConfig gDAOStreamDaoConfig;
    private final DaoConfig gDAORadioCityDaoConfig;
    private final DaoConfig gDAORadioGenreDaoConfig;
    private final DaoConfig gDAORadioListDaoConfig;
    private final DaoConfig gDAORadioListDetailDaoConfig;
    private final DaoConfig gDAOCityDaoConfig;
    private final DaoConfig gDAOCountryDaoConfig;
    private final DaoConfig gDAOGenreDaoConfig;
    private final DaoConfig gDAOStateDaoConfig;
    private final DaoConfig gDAOUserSelectedEntityDaoConfig;
    private final DaoConfig gDAOSettingDaoConfig;
    private final DaoConfig gDAOPodcastDaoConfig;
    private final DaoConfig gDAOMusicDaoConfig;
    private final DaoConfig gDAOAppPlaybackEventDaoConfig;
    private final DaoConfig gDAOAppPodcastEventDaoConfig;
    private final DaoConfig gDAOAppUsageEventDaoConfig;
    private final DaoConfig gDAOAppSongEventDaoConfig;
    private final DaoConfig deviceEntityDaoConfig;

    private final GDAORadioDao gDAORadioDao;
    private final GDAOStreamDao gDAOStreamDao;
    private final GDAORadioCityDao gDAORadioCityDao;
    private final GDAORadioGenreDao gDAORadioGenreDao;
    private final GDAORadioListDao gDAORadioListDao;
    private final GDAORadioListDetailDao gDAORadioListDetailDao;
    private final GDAOCityDao gDAOCityDao;
    private final GDAOCountryDao gDAOCountryDao;
    private final GDAOGenreDao gDAOGenreDao;
    private final GDAOStateDao gDAOStateDao;
    private final GDAOUserSelectedEntityDao gDAOUserSelectedEntityDao;
    private final GDAOSettingDao gDAOSettingDao;
    private final GDAOPodcastDao gDAOPodcastDao;
    private final GDAOMusicDao gDAOMusicDao;
    private final GDAOAppPlaybackEventDao gDAOAppPlaybackEventDao;
    private final GDAOAppPodcastEventDao gDAOAppPodcastEventDao;
    private final GDAOAppUsageEventDao gDAOAppUsageEventDao;
    private final GDAOAppSongEventDao gDAOAppSongEventDao;
    private final DeviceEntityDao deviceEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        gDAORadioDaoConfig = daoConfigMap.get(GDAORadioDao.class).clone();
        gDAORadioDaoConfig.initIdentityScope(type);

        gDAOStreamDaoConfig = daoConfigMap.get(GDAOStreamDao.class).clone();
        gDAOStreamDaoConfig.initIdentityScope(type);

        gDAORadioCityDaoConfig = daoConfigMap.get(GDAORadioCityDao.class).clone();
        gDAORadioCityDaoConfig.initIdentityScope(type);

        gDAORadioGenreDaoConfig = daoConfigMap.get(GDAORadioGenreDao.class).clone();
        gDAORadioGenreDaoConfig.initIdentityScope(type);

        gDAORadioListDaoConfig = daoConfigMap.get(GDAORadioListDao.class).clone();
        gDAORadioListDaoConfig.initIdentityScope(type);

        gDAORadioListDetailDaoConfig = daoConfigMap.get(GDAORadioListDetailDao.class).clone();
        gDAORadioListDetailDaoConfig.initIdentityScope(type);

        gDAOCityDaoConfig = daoConfigMap.get(GDAOCityDao.class).clone();
        gDAOCityDaoConfig.initIdentityScope(type);

        gDAOCountryDaoConfig = daoConfigMap.get(GDAOCountryDao.class).clone();
        gDAOCountryDaoConfig.initIdentityScope(type);

        gDAOGenreDaoConfig = daoConfigMap.get(GDAOGenreDao.class).clone();
        gDAOGenreDaoConfig.initIdentityScope(type);

        gDAOStateDaoConfig = daoConfigMap.get(GDAOStateDao.class).clone();
        gDAOStateDaoConfig.initIdentityScope(type);

        gDAOUserSelectedEntityDaoConfig = daoConfigMap.get(GDAOUserSelectedEntityDao.class).clone();
        gDAOUserSelectedEntityDaoConfig.initIdentityScope(type);

        gDAOSettingDaoConfig = daoConfigMap.get(GDAOSettingDao.class).clone();
        gDAOSettingDaoConfig.initIdentityScope(type);

        gDAOPodcastDaoConfig = daoConfigMap.get(GDAOPodcastDao.class).clone();
        gDAOPodcastDaoConfig.initIdentityScope(type);

        gDAOMusicDaoConfig = daoConfigMap.get(GDAOMusicDao.class).clone();
        gDAOMusicDaoConfig.initIdentityScope(type);

        gDAOAppPlaybackEventDaoConfig = daoConfigMap.get(GDAOAppPlaybackEventDao.class).clone();
        gDAOAppPlaybackEventDaoConfig.initIdentityScope(type);

        gDAOAppPodcastEventDaoConfig = daoConfigMap.get(GDAOAppPodcastEventDao.class).clone();
        gDAOAppPodcastEventDaoConfig.initIdentityScope(type);

        gDAOAppUsageEventDaoConfig = daoConfigMap.get(GDAOAppUsageEventDao.class).clone();
        gDAOAppUsageEventDaoConfig.initIdentityScope(type);

        gDAOAppSongEventDaoConfig = daoConfigMap.get(GDAOAppSongEventDao.class).clone();
        gDAOAppSongEventDaoConfig.initIdentityScope(type);

        deviceEntityDaoConfig = daoConfigMap.get(DeviceEntityDao.class).clone();
        deviceEntityDaoConfig.initIdentityScope(type);

        gDAORadioDao = new GDAORadioDao(gDAORadioDaoConfig, this);
        gDAOStreamDao = new GDAOStreamDao(gDAOStreamDaoConfig, this);
        gDAORadioCityDao = new GDAORadioCityDao(gDAORadioCityDaoConfig, this);
        gDAORadioGenreDao = new GDAORadioGenreDao(gDAORadioGenreDaoConfig, this);
        gDAORadioListDao = new GDAORadioListDao(gDAORadioListDaoConfig, this);
        gDAORadioListDetailDao = new GDAORadioListDetailDao(gDAORadioListDetailDaoConfig, this);
        gDAOCityDao = new GDAOCityDao(gDAOCityDaoConfig, this);
        gDAOCountryDao = new GDAOCountryDao(gDAOCountryDaoConfig, this);
        gDAOGenreDao = new GDAOGenreDao(gDAOGenreDaoConfig, this);
        gDAOStateDao = new GDAOStateDao(gDAOStateDaoConfig, this);
        gDAOUserSelectedEntityDao = new GDAOUserSelectedEntityDao(gDAOUserSelectedEntityDaoConfig, this);
        gDAOSettingDao = new GDAOSettingDao(gDAOSettingDaoConfig, this);
        gDAOPodcastDao = new GDAOPodcastDao(gDAOPodcastDaoConfig, this);
        gDAOMusicDao = new GDAOMusicDao(gDAOMusicDaoConfig, this);
        gDAOAppPlaybackEventDao = new GDAOAppPlaybackEventDao(gDAOAppPlaybackEventDaoConfig, this);
        gDAOAppPodcastEventDao = new GDAOAppPodcastEventDao(gDAOAppPodcastEventDaoConfig, this);
        gDAOAppUsageEventDao = new GDAOAppUsageEventDao(gDAOAppUsageEventDaoConfig, this);
        gDAOAppSongEventDao = new GDAOAppSongEventDao(gDAOAppSongEventDaoConfig, this);
        deviceEntityDao = new DeviceEntityDao(deviceEntityDaoConfig, this);

        registerDao(RadioEntity.class, gDAORadioDao);
        registerDao(GDAOStream.class, gDAOStreamDao);
        registerDao(RadioCityEntity.class, gDAORadioCityDao);
        registerDao(RadioGenreEntity.class, gDAORadioGenreDao);
        registerDao(RadioListEntity.class, gDAORadioListDao);
        registerDao(RadioListDetailEntity.class, gDAORadioListDetailDao);
        registerDao(GDAOCity.class, gDAOCityDao);
        registerDao(GDAOCountry.class, gDAOCountryDao);
        registerDao(GenreEntity.class, gDAOGenreDao);
        registerDao(GDAOState.class, gDAOStateDao);
        registerDao(GDAOUserSelectedEntity.class, gDAOUserSelectedEntityDao);
        registerDao(GDAOSetting.class, gDAOSettingDao);
        registerDao(GDAOPodcast.class, gDAOPodcastDao);
        registerDao(GDAOMusic.class, gDAOMusicDao);
        registerDao(GDAOAppPlaybackEvent.class, gDAOAppPlaybackEventDao);
        registerDao(GDAOAppPodcastEvent.class, gDAOAppPodcastEventDao);
        registerDao(GDAOAppUsageEvent.class, gDAOAppUsageEventDao);
        registerDao(GDAOAppSongEvent.class, gDAOAppSongEventDao);
        registerDao(DeviceEntity.class, deviceEntityDao);
    }

    public void clear() {
        gDAORadioDaoConfig.clearIdentityScope();
        gDAOStreamDaoConfig.clearIdentityScope();
        gDAORadioCityDaoConfig.clearIdentityScope();
        gDAORadioGenreDaoConfig.clearIdentityScope();
        gDAORadioListDaoConfig.clearIdentityScope();
        gDAORadioListDetailDaoConfig.clearIdentityScope();
        gDAOCityDaoConfig.clearIdentityScope();
        gDAOCountryDaoConfig.clearIdentityScope();
        gDAOGenreDaoConfig.clearIdentityScope();
        gDAOStateDaoConfig.clearIdentityScope();
        gDAOUserSelectedEntityDaoConfig.clearIdentityScope();
        gDAOSettingDaoConfig.clearIdentityScope();
        gDAOPodcastDaoConfig.clearIdentityScope();
        gDAOMusicDaoConfig.clearIdentityScope();
        gDAOAppPlaybackEventDaoConfig.clearIdentityScope();
        gDAOAppPodcastEventDaoConfig.clearIdentityScope();
        gDAOAppUsageEventDaoConfig.clearIdentityScope();
        gDAOAppSongEventDaoConfig.clearIdentityScope();
        deviceEntityDaoConfig.clearIdentityScope();
    }

    public GDAORadioDao getGDAORadioDao() {
        return gDAORadioDao;
    }

    public GDAOStreamDao getGDAOStreamDao() {
        return gDAOStreamDao;
    }

    public GDAORadioCityDao getGDAORadioCityDao() {
        return gDAORadioCityDao;
    }

    public GDAORadioGenreDao getGDAORadioGenreDao() {
        return gDAORadioGenreDao;
    }

    public GDAORadioListDao getGDAORadioListDao() {
        return gDAORadioListDao;
    }

    public GDAORadioListDetailDao getGDAORadioListDetailDao() {
        return gDAORadioListDetailDao;
    }

    public GDAOCityDao getGDAOCityDao() {
        return gDAOCityDao;
    }

    public GDAOCountryDao getGDAOCountryDao() {
        return gDAOCountryDao;
    }

    public GDAOGenreDao getGDAOGenreDao() {
        return gDAOGenreDao;
    }

    public GDAOStateDao getGDAOStateDao() {
        return gDAOStateDao;
    }

    public GDAOUserSelectedEntityDao getGDAOUserSelectedEntityDao() {
        return gDAOUserSelectedEntityDao;
    }

    public GDAOSettingDao getGDAOSettingDao() {
        return gDAOSettingDao;
    }

    public GDAOPodcastDao getGDAOPodcastDao() {
        return gDAOPodcastDao;
    }

    public GDAOMusicDao getGDAOMusicDao() {
        return gDAOMusicDao;
    }

    public GDAOAppPlaybackEventDao getGDAOAppPlaybackEventDao() {
        return gDAOAppPlaybackEventDao;
    }

    public GDAOAppPodcastEventDao getGDAOAppPodcastEventDao() {
        return gDAOAppPodcastEventDao;
    }

    public GDAOAppUsageEventDao getGDAOAppUsageEventDao() {
        return gDAOAppUsageEventDao;
    }

    public GDAOAppSongEventDao getGDAOAppSongEventDao() {
        return gDAOAppSongEventDao;
    }

    public GDAOAppSongEventDao getSongEventDao() {
        return gDAOAppSongEventDao;
    }

    public DeviceEntityDao getDeviceEntityDao() {
        return deviceEntityDao;
    }

    // The names under which the catalogue lists, the player, the usage tracker and the
    // listening-stats upload reach their DAOs; the tables they share are created once, by the DAOs above.

    public GDAOUserSelectedEntityDao getUserSelectedEntityDao() {
        return gDAOUserSelectedEntityDao;
    }

    public GDAORadioDao getRadioDao() {
        return gDAORadioDao;
    }

    public GDAOCountryDao getCountryDao() {
        return gDAOCountryDao;
    }

    public GDAOCityDao getCityDao() {
        return gDAOCityDao;
    }

    public GDAOGenreDao getGenreDao() {
        return gDAOGenreDao;
    }

    public GDAORadioListDao getRadioListDao() {
        return gDAORadioListDao;
    }

    public GDAORadioListDetailDao getRadioListDetailDao() {
        return gDAORadioListDetailDao;
    }

    public GDAOAppUsageEventDao getSessionDao() {
        return gDAOAppUsageEventDao;
    }

    public GDAOAppPlaybackEventDao getStreamStatsDao() {
        return gDAOAppPlaybackEventDao;
    }

    public GDAOAppSongEventDao getSongHistoryDao() {
        return gDAOAppSongEventDao;
    }

    public GDAOAppUsageEventDao getRadioPlaysDao() {
        return gDAOAppUsageEventDao;
    }

    public GDAOAppPodcastEventDao getPodcastPlaysDao() {
        return gDAOAppPodcastEventDao;
    }

    public DeviceEntityDao getDeviceDao() {
        return deviceEntityDao;
    }

}
