package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object NetworkUtils {
    /** 1 on mobile data, where the carrier can check the number in one tap; 2 on Wi-Fi; 0 without a network. */
    fun getNetworkType(context: Context): Int {
        val manager = context.getSystemService(ConnectivityManager::class.java)
        // No active network, or no capabilities for it, answers 0.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return 0
        return when {
            // Cellular is checked first, so a network with both transports reports 1.
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> 1
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> 2
            else -> 0
        }
    }
}
