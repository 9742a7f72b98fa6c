/*
 * Tracks internet reachability for the app by resolving a host name over DNS. initHelper must run
 * first, since it creates the listener list and obtains the ConnectivityManager that
 * isNetworkAvailable reads. startListen starts a background thread that checks every two seconds.
 * Only when the result changes, it posts message 100 or 101 to a main-looper Handler, which calls
 * networkAvailable or networkUnavailable on each registered listener. stopListen ends the loop.
 * The default-network callback registered on API 24 and later only forwards to its superclass
 * methods.
 */
package com.jalreza.trdog.utils

import android.app.Application
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.CopyOnWriteArrayList

object NetworkHelper {

    private lateinit var connectivityManager: ConnectivityManager

    @Volatile
    private var listening: Boolean = true

    /**
     * 0 means not yet checked, 1 means the last check succeeded, and 2 means it failed; resetting
     * to 0 makes the next check post its result even if nothing changed.
     */
    private var curState = 0

    /**
     * Copy-on-write, so the handler iterates over a snapshot and listeners may be added or removed
     * during dispatch.
     */
    private lateinit var networkStateListeners: CopyOnWriteArrayList<NetworkStateListener>

    fun initHelper(application: Application) {
        networkStateListeners = CopyOnWriteArrayList()
        connectivityManager =
            application.getSystemService(ConnectivityManager::class.java)
        // Build.VERSION_CODES.N is API 24; on lower versions no callback is registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        }
    }


    /**
     * A null active network returns false at once; otherwise the DNS lookup decides. That lookup
     * blocks on the network, so Android rejects it on the main thread.
     */
    fun isNetworkAvailable(): Boolean {
        val info = connectivityManager.activeNetwork
        return if (info == null) {
            false
        } else {
            checkInternetByDns()
        }
    }

    fun startListen() {
        curState = 0
        listening = true
        // Each call starts a new thread; it sleeps before its first check, so the first result
        // arrives about two seconds after the call.
        Thread {
            while (listening) {
                try {
                    Thread.sleep(2000L)
                } catch (e: InterruptedException) {
                    Thread.currentThread().interrupt()
                }
                if (checkInternetByDns()) {
                    // Messages are posted only on a change or on the first check after a reset, so
                    // reachable, reachable, unreachable posts 100 and then 101.
                    if (curState == 0 || curState == 2) {
                        handler.sendEmptyMessage(100)
                    }
                    curState = 1
                } else {
                    if (curState == 0 || curState == 1) {
                        handler.sendEmptyMessage(101)
                    }
                    curState = 2
                }
            }
        }.start()
    }

    fun stopListen() {
        curState = 0
        // The thread sees this only at its next loop test, so one more check and message may still
        // follow after stopping.
        listening = false
    }

    interface NetworkStateListener {
        fun networkAvailable()
        fun networkUnavailable()
    }

    fun addNetworkStateListener(listener: NetworkStateListener) {
        // contains compares with equals, so an equal listener is registered only once.
        if (!networkStateListeners.contains(listener)) {
            networkStateListeners.add(listener)
        }
    }

    fun removeNetworkStateListener(listener: NetworkStateListener) {
        networkStateListeners.remove(listener)
    }

    /**
     * Bound to the main looper, so listener callbacks run on the main thread, not on the polling
     * thread.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                100 -> {
                    for (listener in networkStateListeners) {
                        listener.networkAvailable()
                    }
                }
                101 -> {
                    for (listener in networkStateListeners) {
                        listener.networkUnavailable()
                    }
                }
            }
        }
    }

    private val networkCallback: ConnectivityManager.NetworkCallback =
        object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
            }

            override fun onLost(network: Network) {
                super.onLost(network)
            }

            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities
            ) {
                super.onCapabilitiesChanged(network, networkCapabilities)
            }

            override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
                super.onLinkPropertiesChanged(network, linkProperties)
            }
        }

    /**
     * 通过DNS查询网络
     * @return boolean
     */
    private fun checkInternetByDns(): Boolean {
        return try {
            // Success means the name resolved; an UnknownHostException, the usual result without
            // connectivity, returns false.
            val ipProcess = InetAddress.getByName("www.google.com")
            ipProcess != null
        } catch (e: UnknownHostException) {
            e.printStackTrace()
            false
        }
    }

}
