package config

import app.AppContextHolder
import com.google.gson.Gson
import java.io.IOException
import org.quarotia.free.advertise.AdCache
import okhttp3.OkHttpClient
import okhttp3.Request
import org.quarotia.free.superconnect.R
import org.quarotia.free.superconnect.beans.v2ray.dto.AdsConfigBean
import org.quarotia.free.superconnect.beans.v2ray.dto.AllConfigPrefixBean
import org.quarotia.free.superconnect.beans.v2ray.dto.Api

/**
 * The remote config, read from R.string.config_url; getConfig() gives the last one read. Each read
 * loads the ad placements it holds.
 */
object ConfigRepository {
    private var config = AllConfigPrefixBean(Api(null))

    /**
     * The ad placements of the last config read, null before the first.
     */
    @JvmStatic
    var adsConfig: AdsConfigBean? = null
        private set

    /**
     * Reads the config again and returns its JSON; a failed read is an IOException.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun fetch(): String {
        val request = Request.Builder().url(AppContextHolder.context.getString(R.string.config_url)).build()
        OkHttpClient().newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("config: HTTP " + response.code)
            val json = response.body!!.string()
            config = Gson().fromJson(json, AllConfigPrefixBean::class.java)
            adsConfig = Gson().fromJson(json, AdsConfigBean::class.java)
            AdCache.loadAll()
            return json
        }
    }

    @JvmStatic
    fun getConfig(): AllConfigPrefixBean = config
}
