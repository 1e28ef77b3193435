/*
 * Renders one section of a list of ad formats and networks. The holder wraps a vertical container:
 * its header text comes from the section title, and its item area is rebuilt from scratch on each
 * bind. bindSection sets the header and passes the items to bindItems, which clears the item area,
 * inflates one row per item according to its kind, and adds a separator between consecutive rows.
 * The header and item container are looked up once and reused across binds, while row views are
 * created anew every time, so nothing from an earlier section survives a rebind.
 */
package p.haeg.adnetwork

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.mibefen.sdk.R

internal class AdFormatSectionViewHolder(val rootView: LinearLayout): RecyclerView.ViewHolder(rootView) {
    /**
     * The lookups run on first access and are cached, so each bind reuses the same header and
     * container views instead of searching the hierarchy again.
     */
    private val headerViewLazy = lazy { rootView.findViewById<TextView>(R.id.tv_header) }
    private val itemsContainerLazy = lazy { rootView.findViewById<LinearLayout>(R.id.ll_items) }

    private val headerView by headerViewLazy
    private val itemsContainer by itemsContainerLazy

    fun bindSection(section: AdFormatSection) {
        val context = rootView.context

        headerView?.text = section.title.resolve(context)
        bindItems(section.items)
    }

    private fun bindItems(items: List<SectionItem>) {
        val context = rootView.context
        // Holders are recycled, so the old rows must be removed first; without this, a rebind
        // would append the new section's rows after the previous section's rows.
        itemsContainer.removeAllViews()
        val inflater = LayoutInflater.from(rootView.context)


        // Each item kind picks its own layout. Rows are inflated with the root as parent only for
        // layout params, since attach is false, and are then added to the item container by hand.
        items.forEachIndexed { index, item ->
            when (item) {
                is SectionItem.HeaderItem -> {
                    val view = inflater.inflate(R.layout.ad_format_header, rootView, false)
                    val tvAdFormatHeader = view.findViewById<TextView>(R.id.tv_ad_format_header)
                    tvAdFormatHeader.text = item.adFormat.toString()
                    itemsContainer.addView(view)
                }
                is SectionItem.LabelValueItem -> {
                    val labelValueView = LayoutInflater.from(context).inflate(R.layout.label_value_item, rootView, false)
                    val tvLabel = labelValueView.findViewById<TextView>(R.id.tv_label)
                    val tvValue = labelValueView.findViewById<TextView>(R.id.tv_value)

                    tvLabel.setText(item.labelValue.label.resolve(context))
                    tvValue.setText(item.labelValue.value.resolve(context))
                    // Puts the item's icon to the right of the value text; only label-value rows
                    // set an icon, while status rows use the same layout without one.
                    tvValue.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, item.labelValue.iconRes), null)
                    itemsContainer.addView(labelValueView)
                }
                is SectionItem.StatusItem -> {
                    val labelValueView = LayoutInflater.from(context).inflate(R.layout.label_value_item, rootView, false)
                    val tvLabel = labelValueView.findViewById<TextView>(R.id.tv_label)
                    val tvValue = labelValueView.findViewById<TextView>(R.id.tv_value)

                    tvLabel.setText(item.label.resolve(context))
                    tvValue.setText(item.value.resolve(context))
                    itemsContainer.addView(labelValueView)
                }
                is SectionItem.AdNetworkItem -> {
                    val adNetworkView = LayoutInflater.from(context).inflate(R.layout.ad_network_item, rootView, false)
                    val tvNetworkName = adNetworkView.findViewById<TextView>(R.id.tv_network_name)
                    val tvSdkVersion = adNetworkView.findViewById<TextView>(R.id.tv_sdk_version)
                    val tvSupportedSdkVersions = adNetworkView.findViewById<TextView>(R.id.tv_supported_sdk_versions)
                    val tvIntersitialTimeLimit = adNetworkView.findViewById<TextView>(R.id.tv_interstitial_time_limit)
                    val tvRewardedTimeLimit = adNetworkView.findViewById<TextView>(R.id.tv_rewarded_time_limit)
                    val tvStatus = adNetworkView.findViewById<TextView>(R.id.tv_status)

                    tvNetworkName.text = item.networkName
                    tvSdkVersion.text = context.getString(R.string.ah_sdk_version_arg,item.sdkVersion)
                    tvSupportedSdkVersions.text = context.getString(R.string.ah_supported_sdk_versions_arg,item.supportedSdkVersions)
                    // The time-limit rows are hidden when their value is null or empty and shown
                    // otherwise; the formatted text is set in both cases.
                    tvIntersitialTimeLimit.visibility = if (!item.interstitialTimeLimit.isNullOrEmpty()) View.VISIBLE else View.GONE
                    tvIntersitialTimeLimit.text = context.getString(R.string.ah_interstitial_time_limit_arg,item.interstitialTimeLimit)
                    tvRewardedTimeLimit.visibility = if (!item.rewardedTimeLimit.isNullOrEmpty()) View.VISIBLE else View.GONE
                    tvRewardedTimeLimit.text = context.getString(R.string.ah_rewarded_time_limit_arg,item.rewardedTimeLimit)
                    // Color and text both come from AdStatusFormatter with the same status, so the
                    // line's color always matches its label.
                    tvStatus.setTextColor(AdStatusFormatter.getStatusColor(item.status, context))
                    tvStatus.text =
                        context.getString(R.string.ah_status_arg, AdStatusFormatter.getStatusText(item.status, context))

                    itemsContainer.addView(adNetworkView)
                }
            }

            // Separators go only between rows: 3 items give 2 separators, 1 item gives none, and
            // an empty list leaves the container empty.
            if (index != items.lastIndex) {
                val separator = LayoutInflater.from(rootView.context).inflate(R.layout.separator, rootView, false)
                itemsContainer.addView(separator)
            }
        }
    }
}
