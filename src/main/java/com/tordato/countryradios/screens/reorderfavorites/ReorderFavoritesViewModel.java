/*
 * Backs the reorder-favourites screen with LiveData for status and one-off events, the jobs it
 * runs, and persistOrder, which writes a new favourite order. persistOrder gives each item a
 * weight from its position, deletes every favourite of the original list and re-creates the
 * reordered ones inside one SQLite transaction, then broadcasts that user selections changed.
 * onCleared cancels a save still running.
 */
package com.tordato.countryradios.screens.reorderfavorites;

import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.garlano.ituner.MainApplication;
import com.garlano.ituner.repositories.UserContentRepository;
import com.garlano.ituner.repositories.UserDataRepository;
import com.garlano.mytuner.dataprovider.db.greendao.DaoSession;
import com.garlano.mytuner.dataprovider.db.objects.UserSelectedEntity;
import com.garlano.mytuner.dataprovider.db.objects.userdata.UserDataItem;
import com.garlano.mytuner.dataprovider.helpers.BroadcastHelper;
import com.tordato.countryradios.screens.home.nearme.ServiceProvider;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlinx.coroutines.Job;

public final class ReorderFavoritesViewModel extends ViewModel {

    /**
     * Built by ServiceProvider(27) on the first getValue and cast to UserContentRepository in
     * persistOrder.
     */
    public final Lazy repository;
    public final MutableLiveData mutableStatus;
    public final MutableLiveData mutableEvents;

    /**
     * status and events are the same objects as mutableStatus and mutableEvents; the click
     * listener posts to mutableEvents.
     */
    public final MutableLiveData status;

    public final MutableLiveData events;
    public Job saveJob;
    public Job loadJob;

    public ReorderFavoritesViewModel() {
        this.repository = LazyKt.lazy(new ServiceProvider(27));
        this.mutableStatus = new MutableLiveData();
        this.mutableEvents = new MutableLiveData();
        this.status = this.mutableStatus;
        this.events = this.mutableEvents;
    }

    public static final void persistOrder(ReorderFavoritesViewModel viewModel,
                                          ArrayList originalList,
                                          List viewListItems) {
        // The first item in the list gets the highest rank.
        int weight = viewListItems.size() - 1;
        Iterable iterable = (Iterable) viewListItems;
        ArrayList userItems = new ArrayList(viewListItems.size());
        int index = 0;

        for (Object item : iterable) {
            int n = index + 1;
            // index only turns negative after int overflow, which would give negative weights, so
            // the loop stops there.
            if (index < 0) {
                throw new ArithmeticException("Index overflow has happened.");
            }

            UserDataItem origItem = (UserDataItem) item;
            UserDataItem ud = origItem;
            // For three items the weights are 2, 1 and 0 and the stored timestamps 3, 2 and 1;
            // each copy keeps content, type and extra.
            userItems.add(new UserDataItem(
                    ud.content,
                    ud.type,
                    weight - index,
                    ud.extra
            ));
            index = n;
        }

        UserContentRepository userDataRepo = (UserContentRepository) viewModel.repository.getValue();
        // The unused getClass() call throws NullPointerException if the lazy gave null, before any
        // database work starts.
        userDataRepo.getClass();
        {
            MainApplication context = MainApplication.instance;
            if (context == null) context = null;

            DaoSession daoSession = UserDataRepository.getDaoSession();
            SQLiteDatabase database = (SQLiteDatabase) daoSession.getDatabase().getRawDatabase();
            // If a create throws, endTransaction runs without setTransactionSuccessful, so the
            // deletes roll back and the old favourites stay.
            database.beginTransaction();
            try {
                // The screen's list replaces the stored favourites: the ones the user removed go,
                // the others are stored again ranked by their weight (the stored timestamp, one
                // higher, since 0 would mean now).
                for (Object original : originalList) {
                    UserSelectedEntity.delete(context, daoSession, ((UserDataItem) original).content, UserSelectedEntity.SUBTYPE_FAVORITE);
                }
                for (Object ordered : userItems) {
                    UserDataItem userItem = (UserDataItem) ordered;
                    UserSelectedEntity.create(context, daoSession, userItem.content, UserSelectedEntity.SUBTYPE_FAVORITE, userItem.weight + 1);
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            // Reached only when the transaction committed, since an exception inside it passes
            // through the finally block and skips the broadcast.
            BroadcastHelper.sendBroadcast(context, "com.garlano.mytuner.events.USER_SELECTED_UPDATE");
        }

    }

    @Override
    public final void onCleared() {
        super.onCleared();
        Job job = this.saveJob;
        // Cancels a save still running; saveJob is null when none was started.
        if (job != null) job.cancel(null);
        this.saveJob = null;
    }
}
