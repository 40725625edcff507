/*
 * Acts as a typed zero-argument function. invoke picks a branch by type: types 0, 9 and 10 go
 * through init, and type 11 and every unlisted type go through setCertificates. The inline
 * branches register a DataStore file, build a SQLite open helper, allocate an array or read a
 * dimension. target is cast separately in each branch, so the type must match the object passed in
 * or a ClassCastException follows.
 */
package app.datastore

import ads.core.AdInitCallback

import android.database.sqlite.SQLiteOpenHelper
import android.os.Build

import androidx.lifecycle.ViewModelStoreOwner as d1_2
import androidx.lifecycle.s0_2

import best.getitdone.ads.AdsManager

import android.view.View as DialogContentLayout
import com.video.downloader.VideoDownloaderApplication

import connection.SecureConnection

import app.control.Controller

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator as CustomView
import customviews.ViewTask

import factories.ValueFactory

import java.io.File
import java.security.cert.X509Certificate


import refs.ReferenceHolder

import sqlite.DatabaseOpenHelper
import sqlite.FrameworkOpenHelper

import storage.FileDataStore

class InitFunction(
    val target : Any?,
    val type : Int
) : Function0<Any?> {

    fun init() {
        when (type) {
            0 -> {
                target as ProviderBase
                throw NullPointerException()
            }
            9 -> {
                val view = target as CustomView
                // post queues the ViewTask on the view's message queue, so it runs later on the UI
                // thread rather than inside this call.
                view.post(ViewTask(view, 3))
            }
            else -> {
                val adsManager = VideoDownloaderApplication.adsManager
                val application = target as VideoDownloaderApplication
                // the SDK setup runs only once per process
                if (!AdsManager.initStarted.getAndSet(true)) {
                    AdsManager.manager.initialize(AdInitCallback(application, 0))
                }
            }
        }
    }

    /**
     * Type 11 returns target itself as the list, possibly null. Any other type reads the
     * connection's certificate source, which must be non-null, and casts each certificate to
     * X509Certificate, so a foreign element throws ClassCastException.
     */
    fun setCertificates(): List<*>? {
        when (type) {
            11 -> {
                return target as List<*>?
            }
            else -> {
                val source = (target as SecureConnection).certificateSource!!
                val candidateCa = source.certificates() as Iterable<*>
                return candidateCa.map { it as X509Certificate }
            }
        }
    }

    override fun invoke() : Any? {
        when (type) {
            0 -> {
                init()
                return Unit
            }
            3 -> {
                val file = ((target as FileDataStore).produceFile.invoke() as File)
                val absolutePath = file.absolutePath
                // The path is checked and added under one lock, so two stores opening the same
                // file at once cannot both pass. The second one gets an IllegalStateException from
                // check.
                synchronized(FileDataStore.activeFilesLock) {
                    val activeFiles = FileDataStore.activeFiles
                    check(!activeFiles.contains(absolutePath)) { "There are multiple DataStores active for the same file: $file. You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled)." }
                    activeFiles.add(absolutePath)
                }
                return file
            }
            4 -> {
                return s0_2.d(target as d1_2)
            }
            5 -> {
                return (target as ValueFactory).create()
            }
            6 -> {
                val openHelper = target as FrameworkOpenHelper
                val helper: SQLiteOpenHelper
                // The no-backup directory is used only on API 23 or later with a non-null name and
                // the flag set. A name of app.db then becomes an absolute path under
                // noBackupFilesDir; otherwise the bare name is passed on.
                if (Build.VERSION.SDK_INT >= 23 && openHelper.name != null && openHelper.useNoBackupDirectory) {
                    val file = File(openHelper.context.noBackupFilesDir, openHelper.name)
                    helper = DatabaseOpenHelper(
                        openHelper.context,
                        file.absolutePath,
                        ReferenceHolder(null, 15),
                        openHelper.callback,
                        openHelper.allowDataLossOnRecovery
                    )
                } else {
                    helper = DatabaseOpenHelper(
                        openHelper.context,
                        openHelper.name,
                        ReferenceHolder(null, 15),
                        openHelper.callback,
                        openHelper.allowDataLossOnRecovery
                    )
                }
                // Write-ahead logging is set on the new helper before it is returned, so callers
                // receive it already configured.
                helper.setWriteAheadLoggingEnabled(openHelper.writeAheadLoggingEnabled)
                return helper
            }
            7 -> {
                // Returns a fresh array of nulls as long as target, so a 4-element array gives
                // four empty Controller slots.
                return arrayOfNulls<Controller>((target as Array<*>).size)
            }
            8 -> {
                return (target as DialogContentLayout).getResources().getDimensionPixelSize(
                    com.all.social.video.downloader.R.dimen.md_dialog_frame_margin_horizontal
                )
            }
            9 -> {
                init()
                return Unit
            }
            10 -> {
                init()
                return Unit
            }
            11 -> {
                return setCertificates()
            }
            else -> return setCertificates()
        }
    }
}
