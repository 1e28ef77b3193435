package com.tordato.countryradios.screens.rater

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.tordato.radios.mx.R

/**
 * The rater: asks whether the user likes the app. Yes offers the store's page (Rate, after which
 * the rater never shows again, or Later); the other answer closes it. The main screen opens it.
 */
class RaterActivity : AppCompatActivity() {

    private val screenOwner = RaterScreenOwner(this)
    private val buttonOwner = RaterButtonOwner(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rater)
        findViewById<View>(R.id.rater_yes).setOnClickListener(RaterButtonClickListener(buttonOwner, 0))
        findViewById<View>(R.id.rater_no).setOnClickListener(RaterButtonClickListener(buttonOwner, 1))
        findViewById<View>(R.id.rater_rate).setOnClickListener(RaterClickListener(screenOwner, 0))
        findViewById<View>(R.id.rater_later).setOnClickListener(RaterClickListener(screenOwner, 1))
    }

    /** The user's answer: one who likes the app is asked to rate it; the other answer closes the rater. */
    fun onRatingAnswer(likesApp: Boolean) {
        if (!likesApp) {
            finish()
            return
        }
        findViewById<View>(R.id.rater_question_group).visibility = View.GONE
        findViewById<View>(R.id.rater_rate_group).visibility = View.VISIBLE
    }

    override fun onDestroy() {
        screenOwner.activityRef = null
        buttonOwner.activityRef = null
        super.onDestroy()
    }
}

/** The rater screen as its store and close buttons (RaterClickListener) reach it; null once it has ended. */
class RaterScreenOwner(@JvmField var activityRef: RaterActivity?)

/** The rater screen as its answer buttons (RaterButtonClickListener) reach it; null once it has ended. */
class RaterButtonOwner(@JvmField var activityRef: RaterActivity?)
