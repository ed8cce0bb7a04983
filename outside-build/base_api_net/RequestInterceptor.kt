/*
 * Encrypts and signs the body of each outgoing request that has one, and decrypts the response
 * body, as an OkHttp interceptor. For a request, it reads the body as UTF-8 and adds fixed and
 * per-call headers. It AES-encrypts the body with AesUtil, derives X-SIGN from the lowercased
 * header list plus PARAMSKEY plus the ciphertext, and posts the ciphertext in place of the
 * original body. After the call, a SERVER-TIMESTAMP header updates the stored time_diff that later
 * X-TIMESTAMP values add to the local clock. The response's data field is decrypted with AESKEY
 * and re-wrapped with msg and code into a new JSON body.
 */
package com.valmelor.android.base_api_net

import android.util.Log

import com.valmelor.android.base_api_net.utils.AesUtil
import com.valmelor.android.base_api_net.utils.DeviceUtils
import com.valmelor.android.base_api_net.utils.MD5Util
import com.valmelor.android.common.config.AppConfig
import com.valmelor.android.common.AppContextHolder
import com.valmelor.android.common.LogUtils
import com.valmelor.android.common.PrefsManager

import java.io.IOException
import java.nio.charset.Charset
import java.util.Locale
import java.util.UUID

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody

import okio.Buffer

import org.json.JSONObject

class RequestInterceptor : Interceptor {
    private val TAG = "KY_HTTP===="
    //是否打开日志
    private var isOpenLog = true
    private val AESKEY = ""
    private val PARAMSKEY = ""
    //获取请求参数
    private fun getRequestInfo(request: Request?): String {
        if (request == null) {
            return ""
        }
        val body = request.body()
        if (body == null) {
            return ""
        }
        var str = ""
        try {
            val buffer = Buffer()
            body.writeTo(buffer)
            str = buffer.readString(Charset.forName("utf-8"))
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return str
    }

    private fun logI(info: String) {
        LogUtils.i(TAG, info)
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        isOpenLog = true
        var request = chain.request()
        val requestBody = request.body()
        // Only requests with a body are encrypted and signed; bodiless requests go straight to
        // proceed below with their headers untouched.
        if (requestBody != null) {
            val contentType = requestBody.contentType()

            logI("HTTP contentType========$contentType")
            val params: String
            try {
                params = getRequestInfo(request)
                val newBuilder = request.newBuilder()
                try {
                    newBuilder.addHeader("X-ABBR", "android")
                    newBuilder.addHeader("X-APPCODE", "")
                    newBuilder.addHeader("X-APPID", "YOUR_APP_ID")
                    newBuilder.addHeader(
                        "X-NONCESTR",
                        MD5Util.getMD5code(UUID.randomUUID().toString())
                    )
                    if (AppConfig.isDebug)
                        newBuilder.addHeader("X-RUN", "debug")
                    else
                        newBuilder.addHeader("X-RUN", "release")

                    // Seconds on the local clock corrected by the stored server offset, e.g. local
                    // 1000 with time_diff 30 gives X-TIMESTAMP 1030.
                    val time =
                        System.currentTimeMillis() / 1000 + PrefsManager.getInstance().getInt("time_diff", 0)
                    newBuilder.addHeader(
                        "X-TIMESTAMP",
                        "" + time
                    )
                    newBuilder.addHeader("X-TRICE", "" + UUID.randomUUID())
                    newBuilder.addHeader("X-VERSION", AppConfig.versionName)

                    // Built here so that headers() below includes the headers just added; X-SIGN
                    // and the device headers are added later and so are not part of the signed
                    // string.
                    request = newBuilder.build()
                    val requestUrl = request.url().toString()
                    logI("request.url==$requestUrl")
                    //aes
                    val encrypt = AesUtil.encrypt(params)
                    logI("request.params==$params")

                    //拼接请求头
                    val stringBuffer = StringBuilder()
                    val headers = request.headers()
                    val size = headers.size()
                    // Joins every header as name=value&, in header order; the trailing ampersand
                    // is then removed, and the header list is never empty at this point.
                    for (i in 0 until size) {
                        stringBuffer.append(headers.name(i) + "=" + headers.value(i) + "&")
                    }
                    stringBuffer.replace(
                        stringBuffer.length - 1,
                        stringBuffer.length, ""
                    )
                    //转小写后拼接密钥和加密参数
                    val signSource = stringBuffer.toString().lowercase(Locale.ROOT) + PARAMSKEY + encrypt
                    //MD5String加密
                    val md5 = MD5Util.getMD5code(signSource)
                    //sign最终为 MD5字符串的第5位到15位之间的字符
                    val sign = md5.substring(5, 15)
                    newBuilder.addHeader("X-SIGN", sign)

                    newBuilder.addHeader("User-Agent", DeviceUtils.getWebUA())
                    newBuilder.addHeader("X-DEVICEID", DeviceUtils.getAndroidId(AppContextHolder.getContext()))
                    newBuilder.addHeader("X-OAID", DeviceUtils.getOaId())
                    // Replaces the method with POST and the body with the ciphertext, keeping the
                    // original content type.
                    newBuilder.post(RequestBody.create(contentType, encrypt))
                    // Rebuilt again so the request carries X-SIGN, the device headers and the
                    // encrypted body.
                    request = newBuilder.build()
                    logI("request.headers==${request.headers()}")
                } catch (e: Exception) {
                    // The request proceeds as last built; if the failure came before the rebuild
                    // at the end of the block, its body is still the original plaintext.
                    Log.e(TAG, "Exception====$e")
                    return chain.proceed(request)
                }
            } catch (e: Exception) {
                Log.e(TAG, "Exception====$e")
                return chain.proceed(request)
            }
        }

        val proceed = chain.proceed(request)
        proceed.headers().get("SERVER-TIMESTAMP")?.let {
            // Stores server minus local seconds, e.g. server 1030 and local 1000 store 30 for the
            // next X-TIMESTAMP.
            val timeFix = (it.toLong() - System.currentTimeMillis() / 1000).toInt()
            PrefsManager.getInstance().putInt("time_diff", timeFix)
        }

        val body = proceed.body()
        if (body != null) {
            try {
                val source = body.source()
                // Buffers the whole response body; reading from a clone leaves the original buffer
                // unread.
                source.request(java.lang.Long.MAX_VALUE)
                val buffer = source.buffer()
                val charset = Charset.forName("UTF-8")
                val responseBodyType = body.contentType()
                val responseBodyCharset =
                    if (responseBodyType != null) responseBodyType.charset(charset) else charset
                val responseString = buffer.clone().readString(responseBodyCharset)


                // Expects a JSON object with data, msg and code; a parse error or a missing key
                // falls to the catch, which returns the response unchanged.
                val jsonObject = JSONObject(responseString)
                val resData: String = jsonObject.getString("data")
                val resMsg: String = jsonObject.getString("msg")
                val resCode: Int = jsonObject.getInt("code")
                val decrypt = AesUtil.decrypt(resData, AESKEY)
                //重新生成新的json字符串
                val jsonObj = JSONObject()
                // A null, empty or literal "null" result becomes an empty JSON object, so data is
                // always an object in the rebuilt body.
                val tempDecrypt = if (decrypt == null || decrypt.length == 0 || "null" == decrypt) "{}" else decrypt
                jsonObj.put("data", JSONObject(tempDecrypt))
                jsonObj.put("msg", resMsg)
                jsonObj.put("code", resCode)
                logI("bodyString  解密后重新生成decrypt==" + request.url().toString() + " ==== " + jsonObj.toString())
                val responseBody: ResponseBody =
                    ResponseBody.create(responseBodyType, jsonObj.toString())
                // Keeps the original status and headers and swaps only the body.
                return proceed.newBuilder().body(responseBody).build()
            } catch (e: Exception) {
                LogUtils.i(TAG, "" + e)
                return proceed
            }

        }
        LogUtils.i(TAG, "")
        return chain.proceed(request)
    }
}
