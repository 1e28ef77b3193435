/*
 * Shows a screen over the lock screen with the current station's title, subtitle and artwork, plus
 * buttons to dismiss, snooze or keep playing. onCreate inflates the layout and binds each view by
 * hand. It then sets the window flags, attaches an AlarmClickListener with a distinct code to each
 * button and creates the controller, registering a MediaCallbackDispatcher on it. onStart fills
 * the views from the controller's c field and then calls h(); onStop calls k(). Every other method
 * dereferences binding and alarmController with !!, so onCreate must run first.
 */
package com.garlano.ituner.application.activities

import android.os.Bundle
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garlano.itunerlib.databinding.ActivityAlarmBinding
import com.garlano.ituner.ui.view.RoundedCornersRelative
import com.tordato.countryradios.fragments.FragmentUtils
import com.tordato.picasso.transformations.BlurTransformation
import com.tordato.radios.mx.R
import com.criteo.publisher.adview.l
import com.google.firebase.crashlytics.internal.persistence.c
import com.squareup.picasso.Picasso
import java.lang.ref.WeakReference

class AlarmActivity : AppCompatActivity() {
    var binding: ActivityAlarmBinding? = null
    /**
     * Set in onCreate and used with !! in onStart, onStop and bindStationInfo.
     */
    @JvmField var alarmController: c? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The decor view is requested before super.onCreate(); failures are ignored
        try {
            window.decorView
        } catch (e: Throwable) {
        }
        super.onCreate(savedInstanceState)
        // Inflated without a parent; setContentView attaches the root afterwards.
        val view = layoutInflater.inflate(R.layout.activity_alarm, null, false)
        // Id of the view being looked up, reported when it is missing
        var id = R.id.btn_dismiss_alarm
        // Returns null at the first missing view. At that point id still holds that view's id, so
        // the exception names it; a missing tv_subtitle, for instance, reports R.id.tv_subtitle.
        val newBinding = run {
            val btnDismissAlarm =
                FragmentUtils.findChildViewById(R.id.btn_dismiss_alarm, view) as Button? ?: return@run null
            id = R.id.btn_keep_playing
            val btnKeepPlaying =
                FragmentUtils.findChildViewById(R.id.btn_keep_playing, view) as Button? ?: return@run null
            id = R.id.btn_snooze_alarm
            val btnSnoozeAlarm =
                FragmentUtils.findChildViewById(R.id.btn_snooze_alarm, view) as Button? ?: return@run null
            id = R.id.iv_icon
            val ivIcon =
                FragmentUtils.findChildViewById(R.id.iv_icon, view) as ImageView? ?: return@run null
            id = R.id.iv_icon_wrapper
            // iv_icon_wrapper must exist, but it is not stored in the binding.
            FragmentUtils.findChildViewById(R.id.iv_icon_wrapper, view) as RoundedCornersRelative?
                ?: return@run null
            id = R.id.iv_sp_blurred_bg
            val ivSpBlurredBg =
                FragmentUtils.findChildViewById(R.id.iv_sp_blurred_bg, view) as ImageView? ?: return@run null
            id = R.id.tv_subtitle
            val tvSubtitle =
                FragmentUtils.findChildViewById(R.id.tv_subtitle, view) as TextView? ?: return@run null
            id = R.id.tv_title
            val tvTitle =
                FragmentUtils.findChildViewById(R.id.tv_title, view) as TextView? ?: return@run null
            // The layout root must be a FrameLayout, or this cast throws ClassCastException.
            ActivityAlarmBinding(
                view as FrameLayout,
                btnDismissAlarm,
                btnKeepPlaying,
                btnSnoozeAlarm,
                ivIcon,
                ivSpBlurredBg,
                tvSubtitle,
                tvTitle
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        binding = newBinding
        setContentView(binding!!.root)

        // Lets the screen appear over the keyguard, wake the display, stay on and dismiss the
        // keyguard.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
            WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
        )

        // The second argument tells the shared listener class which button was pressed: 0 for
        // dismiss, 1 for snooze and 2 for keep playing.
        binding!!.btnDismissAlarm.setOnClickListener(AlarmClickListener(this, 0))
        binding!!.btnSnoozeAlarm.setOnClickListener(AlarmClickListener(this, 1))
        binding!!.btnKeepPlaying.setOnClickListener(AlarmClickListener(this, 2))

        // The dispatcher keeps the activity only through a WeakReference. The same callback is
        // stored in f_3 and passed to e().
        alarmController = c(this, 1).apply {
            val cb = MediaCallbackDispatcher(WeakReference(this@AlarmActivity), 0)
            f_3 = cb
            e(cb)
        }
    }

    override fun onStart() {
        super.onStart()
        // The views are filled from whatever the controller holds before h() is called.
        bindStationInfo()
        alarmController!!.h()
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the h() call made in onStart.
        alarmController!!.k()
    }

    fun bindStationInfo() {
        // If there is no media, or it is not an l, the default welcome content is shown.
        val media = alarmController!!.c as l?
        if (media == null) {
            showDefaultContent()
            return
        }
        // If no station can be derived from media.n(), the default content is shown as well.
        val station = androidx.versionedparcelable.a_2.h(media.n())
        if (station == null) {
            showDefaultContent()
            return
        }

        // The song's image wins when it is non-empty; otherwise fallbackImageUrl is used, and an
        // empty fallback leaves imageUrl null.
        val imageUrl =
            if (station.songInfo?.imageUrl.orEmpty().isNotEmpty()) station.songInfo?.imageUrl
            else station.fallbackImageUrl.takeIf { it.isNotEmpty() }

        // A non-empty song subtitle takes priority over the station's own subtitle.
        val sessionSubtitle = station.songInfo?.subtitle().orEmpty()
        val subtitle =
            if (sessionSubtitle.isNotEmpty()) sessionSubtitle
            else station.subtitle

        if (imageUrl.isNullOrEmpty()) {
            // With no image URL, the placeholder is shown and the blurred background is left as it
            // was.
            binding!!.ivIcon.setImageResource(R.drawable.mytuner_vec_placeholder_stations)
        } else {
            val picasso = Picasso.get()
            picasso.load(imageUrl).into(binding!!.ivIcon)
            // The blur is sized from the background view's width and height as they are at this
            // call.
            picasso
                .load(imageUrl)
                .transform(BlurTransformation(binding!!.ivSpBlurredBg.width, binding!!.ivSpBlurredBg.height))
                .into(binding!!.ivSpBlurredBg)
        }

        // Null titles and subtitles are shown as empty text.
        binding!!.tvTitle.text = station.title ?: ""
        binding!!.tvSubtitle.text = subtitle ?: ""
    }

    fun showDefaultContent() {
        // The welcome string is formatted with the app name as its argument.
        binding!!.tvTitle.text = getString(R.string.TRANS_WELCOME_COUNTRY_RADIOS, getString(R.string.app_name))
        binding!!.tvSubtitle.text = ""
        binding!!.ivIcon.setImageResource(R.drawable.mytuner_vec_placeholder_stations)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
