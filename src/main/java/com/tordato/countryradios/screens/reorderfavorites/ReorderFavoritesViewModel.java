package com.tordato.countryradios.screens.reorderfavorites;

import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.M;
import androidx.lifecycle.ViewModel;

import com.garlano.ituner.MainApplication;
import com.garlano.ituner.repositories.UserDataRepository;
import com.garlano.mytuner.dataprovider.db.greendao.UserDataDbHelper;
import com.garlano.mytuner.dataprovider.db.objects.userdata.UserDataItem;
import com.garlano.mytuner.dataprovider.helpers.BroadcastHelper;
import com.tordato.countryradios.screens.home.nearme.ServiceProvider;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.p_2;
import kotlin.l;

import kotlinx.coroutines.B0;
import kotlinx.coroutines.t0;

/**
 * Holds screen status and one-shot events, and writes a new favorites order to the user-data
 * database.
 */
public final class ReorderFavoritesViewModel extends ViewModel {

    public final l repository;
    public final M mutableStatus;
    public final M mutableEvents;

    public final M status;

    public final M events;
    public B0 saveJob;

    public ReorderFavoritesViewModel() {
        this.repository = new l(new ServiceProvider(27));
        this.mutableStatus = new M();
        this.mutableEvents = new M();
        this.status = this.mutableStatus;
        this.events = this.mutableEvents;
    }

    public static final void persistOrder(ReorderFavoritesViewModel viewModel,
                                          ArrayList originalList,
                                          List viewListItems) {
        // The first item in the list gets the highest rank.
        int weight = viewListItems.size() - 1;
        Iterable iterable = (Iterable) viewListItems;
        ArrayList userItems = new ArrayList(p_2.i0(iterable, 10));
        // Example: with 4 items the weights are 3, 2, 1, 0. An empty list yields no items.
        int index = 0;

        for (Object item : iterable) {
            int n = index + 1;
            // index starts at 0 and only grows by one, so this is reached only after int overflow.
            if (index < 0) {
                kotlin.collections.o.h0();
                throw null;
            }

            UserDataItem origItem = (UserDataItem) item;
            UserDataItem ud = origItem;
            // Each item is rebuilt with the same content, type and extra; only the weight changes.
            userItems.add(new UserDataItem(
                    ud.content,
                    ud.type,
                    weight - index,
                    ud.extra
            ));
            index = n;
        }

        UserDataRepository userDataRepo = (UserDataRepository) viewModel.repository.getValue();
        userDataRepo.getClass();
        {
            MainApplication context = MainApplication.instance;
            if (context == null) context = null;

            UserDataDbHelper userDataDBHelper = UserDataRepository.getDbHelper();
            androidx.emoji2.text.l saveDataTask = new androidx.emoji2.text.l(userDataDBHelper, originalList, userItems, 14);
            com.facebook.l daoSessionWrapper = userDataDBHelper.db;
            SQLiteDatabase database = (SQLiteDatabase) daoSessionWrapper.a;
            // setTransactionSuccessful is reached only when the task returns normally. The finally
            // block runs whether or not it throws.
            database.beginTransaction();
            try {
                saveDataTask.run();
                database.setTransactionSuccessful();
            } finally {
                daoSessionWrapper.p();
            }
            // Sent only when the database block completes without throwing.
            BroadcastHelper.sendBroadcast(context, "com.garlano.mytuner.events.USER_SELECTED_UPDATE");
        }

    }

    @Override
    public final void onCleared() {
        super.onCleared();
        t0 job = this.saveJob;
        // The job call is skipped when no save was ever started, and the reference is cleared
        // either way.
        if (job != null) job.a(null);
        this.saveJob = null;
    }
}
