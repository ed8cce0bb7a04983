package com.valmelor.android.wifimaster.utils

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.valmelor.android.base_api_keep.R
import com.valmelor.android.wifimaster.wallpager.DisplayUtils

class FingerTipsDialog: Dialog {
    private var context: Context? = null

    constructor(context: Context): super(context){
        this.context = context
        setupViews()
    }

    constructor(context: Context, themeResId: Int): super(context, themeResId){
        this.context = context
        setupViews()
    }

    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?):
            super(context, cancelable, cancelListener){
        this.context = context
        setupViews()
    }

    @SuppressLint("MissingInflatedId")
    private fun setupViews(){
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_finger_tips_layout, null)
        setContentView(contentView)
        val screenWidth = DisplayUtils.getScreenWidth(getContext())
        val screenHeight = DisplayUtils.getScreenHeight(getContext())
        val layoutParams = FrameLayout.LayoutParams(screenWidth, screenHeight)
        val dialogFingerLayout = contentView.findViewById<FrameLayout>(R.id.dialog_finger_layout)
        dialogFingerLayout.setLayoutParams(layoutParams)
        contentView.findViewById<TextView>(R.id.to_commit).setOnClickListener {
            dismissOnCommit(this@FingerTipsDialog, it)
        }
        contentView.findViewById<TextView>(R.id.to_cancel).setOnClickListener {
            dismissOnCancel(this@FingerTipsDialog, it)
        }
    }

    private fun dismissOnCommit(dialog: FingerTipsDialog, view: View){
        dialog.dismiss()
    }

    private fun dismissOnCancel(dialog: FingerTipsDialog, view: View){
        dialog.dismiss()
    }

}
