package com.tordato.countryradios.screens.home.tabitem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import androidx.datastore.preferences.protobuf.n0;
import androidx.recyclerview.widget.RecyclerView;

import com.garlano.ituner.media.service2.session.mapping.MediaSessionMapping;
import com.garlano.mytuner.dataprovider.db.greendao.DaoSession;
import com.garlano.mytuner.dataprovider.db.greendao.GenreEntity;
import com.garlano.mytuner.dataprovider.db.greendao.RadioEntity;
import com.garlano.mytuner.dataprovider.db.greendao.RadioGenreEntity;
import com.garlano.mytuner.dataprovider.db.objects.Playable;
import com.garlano.mytuner.dataprovider.db.objects.Podcast;
import com.garlano.mytuner.dataprovider.db.objects.Radio;
import com.squareup.picasso.Picasso;
import com.tordato.countryradios.screens.common.adapters.ColumnsConfig;
import com.tordato.countryradios.screens.common.adapters.SpacingConfig;
import com.tordato.countryradios.base.ui.WrapContentGridLayoutManager;
import com.tordato.countryradios.screens.common.adapters.PlayablesAdapterBinder;
import com.tordato.radios.mx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StationListAdapterTest {

    @Test
    public void stationsBindAsGridTilesOrListRowsAndThePlayingOneIsMarked() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(app).build());
        } catch (IllegalStateException alreadySet) {
            // another test of this run set it
        }
        DaoSession db = n0.o(app);
        db.getGDAORadioDao().insertOrReplace(new RadioEntity(1L, "Rock FM", 1, 1L, "", false, false, false, "", "", "active"));
        db.getGDAOGenreDao().insertOrReplace(new GenreEntity(7L, "Rock"));
        db.getGDAORadioGenreDao().insert(new RadioGenreEntity(1L, 7L));
        List<Playable> items = Arrays.asList(Radio.get(db, 1L), new Podcast(2L, "Talk", "", "Ann", ""));

        StationListAdapter adapter = new StationListAdapter(null, 4, new ColumnsConfig(4, 1), new ColumnsConfig(4, 2), new SpacingConfig(8));
        List<Playable> clicked = new ArrayList<>();
        adapter.setListener(new PlayableClickListener() {
            @Override public void onItemClick(Playable playable) { }
            @Override public void onPlayItemSelected(Playable playable) { clicked.add(playable); }
        });
        RecyclerView list = new RecyclerView(app);
        WrapContentGridLayoutManager layoutManager = new WrapContentGridLayoutManager(4);
        layoutManager.setSpanSizeLookup(new PlayablesAdapterBinder(adapter, app, 0));
        list.setLayoutManager(layoutManager);
        adapter.submitList(items);

        StationListAdapter.ItemHolder tile = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(tile, 0);
        assertEquals("Rock FM", ((TextView) tile.itemView.findViewById(R.id.tv_title)).getText().toString());
        assertNull(tile.itemView.findViewById(R.id.tv_subtitle));
        assertEquals(1, layoutManager.getSpanSizeLookup().getSpanSize(1));

        adapter.setGrid(false);
        adapter.refresh(app);
        adapter.updatePlaybackState(true, new MediaSessionMapping("Podcast:2"));
        StationListAdapter.ItemHolder station = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(station, 0);
        StationListAdapter.ItemHolder podcast = adapter.createViewHolder(list, adapter.getItemViewType(1));
        adapter.bindViewHolder(podcast, 1);
        assertEquals("Rock", ((TextView) station.itemView.findViewById(R.id.tv_subtitle)).getText().toString());
        assertEquals("Ann", ((TextView) podcast.itemView.findViewById(R.id.tv_subtitle)).getText().toString());
        assertEquals(4, layoutManager.getSpanSizeLookup().getSpanSize(0));
        assertEquals(2, layoutManager.getSpanSizeLookup().getSpanSize(1));
        assertFalse(station.itemView.isSelected());
        assertTrue(podcast.itemView.isSelected());

        podcast.itemView.performClick();
        assertSame(items.get(1), clicked.get(0));
    }
}
