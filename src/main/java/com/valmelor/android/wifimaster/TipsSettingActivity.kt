/*
 * Shows a tips screen whose finger icon pulses and which closes on the first touch in its layout.
 * onCreate sets the layout and initViews starts an endless scale animation, held in animatorSet so
 * onDestroy can cancel it.
 */
package com.valmelor.android.wifimaster

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.valmelor.android.base_api_keep.R
import com.valmelor.android.base_api_keep.StringDecoder

class TipsSettingActivity : AppCompatActivity() {
    var animatorSet: AnimatorSet? = null

    /**
     * Both animators scale from 1 to 1.3 over 800 ms and then reverse, repeating forever, so each
     * grow-and-shrink cycle lasts 1600 ms; with() makes them run together.
     */
    private fun startPulseAnimation(fingerIcon: ImageView) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())

        val scaleX = ObjectAnimator.ofFloat(
            fingerIcon,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            1f,
            1.3f
        ).apply {
            duration = 800
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
        }

        val scaleY = ObjectAnimator.ofFloat(
            fingerIcon,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            1f,
            1.3f
        ).apply {
            duration = 800
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
        }
        animatorSet = AnimatorSet().apply {
            play(scaleX)?.with(scaleY)
            start()
        }
    }

    private fun initViews() {
        val tipsIcon = findViewById<ImageView>(R.id.dialog_tips_finger)
        startPulseAnimation(tipsIcon)
        findViewById<FrameLayout>(R.id.tips_layout).setOnTouchListener { view, event ->
            return@setOnTouchListener closeOnTouch(view, event)
        }
    }

    /**
     * Finishes on the first touch event it receives and returns false, so the event is not
     * consumed.
     */
    private fun closeOnTouch(view: View, event: MotionEvent): Boolean {
        finish()
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tips_setting)

        initViews()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cancels the infinite animators so they stop when the activity is destroyed.
        animatorSet?.cancel()
    }
}
