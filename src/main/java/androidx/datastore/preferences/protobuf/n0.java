package androidx.datastore.preferences.protobuf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.garlano.mytuner.dataprovider.db.greendao.DaoMaster;
import com.garlano.mytuner.dataprovider.db.greendao.DaoSession;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOSettingDao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * The app's own helpers under this name (no protobuf code): o(context) opens the app's database and
 * returns a session over it; q(requested) records whether the last play click sent a play request.
 */
public final class n0 {

    /** File name of the app's database. */
    public static final String DATABASE_NAME = "radios.db";

    /** Whether the last play click sent a play request to the player. */
    public static volatile boolean playRequested;

    private static DaoSession session;
    private static Context sessionContext;

    private n0() {
    }

    public static void q(boolean requested) {
        playRequested = requested;
    }

    /**
     * Opens (creating on first use) the app's database, once per application while it stays open.
     * The catalogue sync writes its tables with raw SQL, so the session keeps no identity scope that
     * could hand back stale rows.
     */
    public static synchronized DaoSession o(Context context) {
        // One session per application: each caller shares its connection while it is open (a
        // closed one is opened again, as MainApplication.getDatabase expects).
        if (session != null && sessionContext == context.getApplicationContext()
                && ((SQLiteDatabase) session.getDatabase().getRawDatabase()).isOpen()) {
            return session;
        }
        sessionContext = context.getApplicationContext();
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context.getApplicationContext(), DATABASE_NAME) {
            @Override
            public void onCreate(Database db) {
                super.onCreate(db);
                // The catalogue sync refuses a zero timestamp, so a new database starts at 1 and
                // asks the server for everything since then.
                db.execSQL("INSERT INTO \"" + GDAOSettingDao.TABLENAME + "\" (\"key\", \"value\") VALUES (?, ?)",
                        new Object[]{"setting_key.server_timestamp", "1"});
            }
        };
        session = new DaoMaster(helper.getWritableDb()).newSession(IdentityScopeType.None);
        return session;
    }
}
