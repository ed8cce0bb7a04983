package com.valmelor.android.wifimaster.recever

import android.app.admin.DeviceAdminReceiver
import android.content.Context
import android.content.Intent
import android.os.UserHandle
import com.valmelor.android.base_api.otj.JEventTj
import com.valmelor.android.base_api.otj.OTJ
import com.valmelor.android.base_api_keep.StringDecoder
import com.valmelor.android.common.LogUtil

class DeviceManagerRecever : DeviceAdminReceiver () {
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
    }

    override fun onDisableRequested(context: Context, intent: Intent): CharSequence? {
        return super.onDisableRequested(context, intent)

    }

    override fun onEnabled(context: Context, intent: Intent) {

        LogUtil.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val uniId = JEventTj.randomUniId()
        OTJ.onReq(StringDecoder.decode(byteArrayOf(), byteArrayOf()), uniId)
        super.onEnabled(context, intent)
    }

    override fun onDisabled(context: Context, intent: Intent) {
        super.onDisabled(context, intent)
        LogUtil.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    override fun onUserRemoved(context: Context, intent: Intent, removedUser: UserHandle) {
        super.onUserRemoved(context, intent, removedUser)
        LogUtil.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }


}
