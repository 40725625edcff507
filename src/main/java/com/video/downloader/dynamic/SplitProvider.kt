package com.video.downloader.dynamic

import androidx.lifecycle.e_2
import androidx.lifecycle.u_2

/**
 * 拆分包服务 provider。
 */
class SplitProvider : e_2 {

    /**
     * Calling the parent first keeps its behaviour before this callback throws.
     */
    override fun a(owner: u_2) {
        super.a(owner)
        throw NullPointerException()
    }

    override fun b(owner: u_2) {
    }

    /**
     * Throws after the parent call, like the first callback, so reaching this callback always
     * fails.
     */
    override fun c(owner: u_2) {
        super.c(owner)
        throw NullPointerException()
    }

    override fun e(owner: u_2) {
    }

    override fun f(owner: u_2) {
        super.f(owner)
    }

    override fun g(owner: u_2) {
    }
}
