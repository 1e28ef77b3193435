package com.tordato.countryradios.screens.podcasts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garlano.ituner.media.service2.session.mapping.MediaSessionMapping
import com.garlano.mytuner.dataprovider.db.objects.PodcastEpisode
import com.squareup.picasso.Picasso
import com.tordato.radios.mx.R

/** The episodes' adapter under the name the podcast detail screen builds it by. */
typealias PodcastEpisodesAdapter = PodcastDetailPresenter

/**
 * A podcast's episodes as list rows (v_best_list_item: image, title, subtitle), the one the media
 * session plays marked; a click hands the episode to [onEpisodeClick].
 */
class PodcastDetailPresenter(context: Context) : RecyclerView.Adapter<PodcastDetailPresenter.EpisodeHolder>() {
    private val inflater = LayoutInflater.from(context)
    private val items = ArrayList<PodcastEpisode>()
    private val playingColor = ContextCompat.getColor(context, R.color.station_list_playing)
    private var playingPosition = -1
    var onEpisodeClick: ((PodcastEpisode) -> Unit)? = null

    fun updateItems(context: Context, episodes: List<PodcastEpisode>) {
        items.clear()
        items.addAll(episodes)
        notifyDataSetChanged()
    }

    /** Marks the episode that [mapping] plays, or none when nothing plays. */
    fun setPlaybackState(isPlaying: Boolean, mapping: MediaSessionMapping?) {
        val old = playingPosition
        playingPosition = if (isPlaying && mapping != null) items.indexOfFirst { mapping.matches(it.mediaID) } else -1
        if (old != -1) notifyItemChanged(old)
        if (playingPosition != -1 && playingPosition != old) notifyItemChanged(playingPosition)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        EpisodeHolder(inflater.inflate(R.layout.v_best_list_item, parent, false))

    override fun onBindViewHolder(holder: EpisodeHolder, position: Int) {
        val episode = items[position]
        holder.title.text = episode.title
        holder.subtitle?.text = episode.getSubTitle(null)
        val url = episode.imageURL
        if (url.isNullOrEmpty()) {
            holder.icon.setImageResource(R.drawable.mytuner_vec_placeholder_stations)
        } else {
            Picasso.get().load(url).placeholder(R.drawable.mytuner_vec_placeholder_stations).into(holder.icon)
        }
        holder.itemView.setBackgroundColor(if (position == playingPosition) playingColor else 0)
        holder.itemView.setOnClickListener { onEpisodeClick?.invoke(episode) }
    }

    class EpisodeHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.iv_icon)
        val title: TextView = view.findViewById(R.id.tv_title)
        val subtitle: TextView? = view.findViewById(R.id.tv_subtitle)
    }
}
