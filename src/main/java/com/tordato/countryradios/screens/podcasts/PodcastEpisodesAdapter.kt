package com.tordato.countryradios.screens.podcasts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlano.mytuner.dataprovider.db.objects.PodcastEpisode
import com.squareup.picasso.Picasso
import com.tordato.radios.mx.R

/**
 * A podcast's episodes as list rows (v_best_list_item: image, title, subtitle); a click hands the
 * episode to [onEpisodeClick].
 */
class PodcastEpisodesAdapter(context: Context) : RecyclerView.Adapter<PodcastEpisodesAdapter.EpisodeHolder>() {
    private val inflater = LayoutInflater.from(context)
    private val items = ArrayList<PodcastEpisode>()
    var onEpisodeClick: ((PodcastEpisode) -> Unit)? = null

    fun updateItems(context: Context, episodes: List<PodcastEpisode>) {
        items.clear()
        items.addAll(episodes)
        notifyDataSetChanged()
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
        holder.itemView.setOnClickListener { onEpisodeClick?.invoke(episode) }
    }

    class EpisodeHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.iv_icon)
        val title: TextView = view.findViewById(R.id.tv_title)
        val subtitle: TextView? = view.findViewById(R.id.tv_subtitle)
    }
}
