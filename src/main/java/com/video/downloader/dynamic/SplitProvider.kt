/*
 * Lifecycle observer with uneven callbacks. onStart, onPause and onDestroy do nothing, and onStop
 * only calls the default. onCreate and onResume call the default and then throw
 * NullPointerException.
 */
package com.video.downloader.dynamic

import androidx.lifecycle.DefaultLifecycleObserver as e_2
import androidx.lifecycle.LifecycleOwner as u_2

/**
 * 拆分包服务 provider。
 */
class SplitProvider : e_2 {

    override fun onCreate(owner: u_2) {
        super.onCreate(owner)
        throw NullPointerException()
    }

    override fun onStart(owner: u_2) {
    }

    override fun onResume(owner: u_2) {
        super.onResume(owner)
        throw NullPointerException()
    }

    override fun onPause(owner: u_2) {
    }

    override fun onStop(owner: u_2) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: u_2) {
    }
}
