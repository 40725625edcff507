package app.setup

import android.net.Uri
import android.os.Bundle

import com.applovin.exoplayer2.d.c0_2
import com.applovin.exoplayer2.e.b0_2
import com.applovin.exoplayer2.e.g.e_2
import com.applovin.exoplayer2.e.i.ac_2
import com.applovin.exoplayer2.e.i.w_2
import com.applovin.exoplayer2.e.l_2
import com.applovin.exoplayer2.g_2
import com.applovin.exoplayer2.l.h_2
import com.applovin.exoplayer2.l.m_2
import com.applovin.exoplayer2.l.p_2
import com.google.android.gms.internal.ads.xn
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.messaging.FirebaseMessagingRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.video.downloader.activity.MainActivity

import components.ComponentFactory
import ads.consent.ConsentManager
import container.ComponentContainer
import events.Event
import events.EventSource
import functions.MapFunction
import holders.IntHolder
import instances.SingletonComponent
import jobs.JobConfig
import jobs.JobTarget
import listeners.EventListener
import logging.AppLogger
import prefs.PrefStore
import app.remoteconfig.RemoteConfigValues
import versions.LibraryVersion
import versions.UserAgentPublisher
import versions.VersionRegistrar

import java.util.concurrent.ScheduledExecutorService

/**
 * One implementation shared by many callback interfaces; [dispatcherId] selects
 * which behaviour each callback runs.
 */
class ComponentDispatcher(@JvmField val dispatcherId: Int) :
  MapFunction,
  ConsentInformation.OnConsentInfoUpdateFailureListener,
  UserMessagingPlatform.OnConsentFormLoadFailureListener,
  p_2.b_2<Any?>,
  g_2.a_2<g_2>,
  h_2<Any?>,
  com.applovin.exoplayer2.d.h_2.a_2,
  l_2,
  com.applovin.exoplayer2.g.e.g_2.a_2,
  OnCompleteListener<Any?>,
  EventListener,
  ComponentFactory {

  // The extra arguments are not used.
  constructor(
    source: EventSource?,
    config: JobConfig?,
    target: JobTarget?,
    dispatcherId: Int
  ) : this(dispatcherId)

  /**
   * Each id returns the component for one registrar. Ids 0 to 13 have their own branch, and any
   * other id falls through to FirebaseSessionsRegistrar.a.
   */
  override fun create(container: ComponentContainer): Any? {
    return when (dispatcherId) {
      0 -> AbtRegistrar.a(container)
      1 -> ExecutorsRegistrar.a.get() as ScheduledExecutorService
      2 -> ExecutorsRegistrar.c.get() as ScheduledExecutorService
      3 -> ExecutorsRegistrar.b.get() as ScheduledExecutorService
      4 -> {
        ExecutorsRegistrar.a
        SingletonComponent.INSTANCE
      }
      5 -> TransportRegistrar.a(container)
      6 -> FirebaseInstallationsRegistrar.a(container)
      7 -> FirebaseMessagingRegistrar.a(container)
      8 -> {
        // Id 8 builds a UserAgentPublisher from every LibraryVersion in the container plus the one
        // shared registrar.
        val versions = container.setOf(LibraryVersion::class.java)
        // Shared registrar, created once with double-checked locking.
        var registrar = VersionRegistrar.instance
        if (registrar == null) {
          synchronized(VersionRegistrar::class.java) {
            // Read again inside the lock so a thread that lost the race reuses the instance
            // another thread just stored instead of making a second one.
            registrar = VersionRegistrar.instance
            if (registrar == null) {
              registrar = VersionRegistrar(0)
              // Stored only after construction, so later unlocked reads get a fully built
              // registrar.
              VersionRegistrar.instance = registrar
            }
          }
        }
        UserAgentPublisher(versions, registrar)
      }
      9 -> FirebaseSessionsRegistrar.e(container)
      10 -> FirebaseSessionsRegistrar.b(container)
      11 -> FirebaseSessionsRegistrar.d(container)
      12 -> FirebaseSessionsRegistrar.f(container)
      13 -> FirebaseSessionsRegistrar.c(container)
      else -> FirebaseSessionsRegistrar.a(container)
    }
  }

  /**
   * Passes this object as the extractor factory, so createExtractors, chosen by dispatcherId,
   * supplies the extractors.
   */
  override fun a(uri: Uri?, map: Map<String, List<String>>?): Array<com.applovin.exoplayer2.e.h_2> {
    return b0_2.a(this, uri, map)
  }

  override fun accept(o: Any?) {
    // The cast throws if the argument is another type. Ids 8 and 9 call hI and hG; every other id
    // calls hH.
    val listener = o as com.applovin.exoplayer2.d.g_2.a_2
    when (dispatcherId) {
      8 -> listener.hI()
      9 -> listener.hG()
      else -> listener.hH()
    }
  }

  override fun apply(o: Any?): Any? {
    IntHolder.value
    return null
  }

  /**
   * Ids share one numbering with the other callbacks. Here 12 to 26, except 17, each pick an
   * extractor set, and 17 or any other id gets b0_2.b().
   */
  override fun createExtractors(): Array<com.applovin.exoplayer2.e.h_2> {
    return when (dispatcherId) {
      12 -> com.applovin.exoplayer2.e.a.a_2.a()
      13 -> com.applovin.exoplayer2.e.b.b_2.a()
      14 -> com.applovin.exoplayer2.e.c.b_2.a()
      15 -> com.applovin.exoplayer2.e.e.d_2.a()
      16 -> com.applovin.exoplayer2.e.f.d_2.a()
      18 -> e_2.a()
      19 -> com.applovin.exoplayer2.e.g.g_2.a()
      20 -> com.applovin.exoplayer2.e.h.c_2.a()
      21 -> com.applovin.exoplayer2.e.i.a_2.a()
      22 -> ac_2.a()
      23 -> com.applovin.exoplayer2.e.i.c_2.a()
      24 -> com.applovin.exoplayer2.e.i.e_2.a()
      25 -> w_2.a()
      26 -> com.applovin.exoplayer2.e.j.a_2.a()
      else -> b0_2.b()
    }
  }

  /**
   * Only id 17 uses d_2.b; every other id goes to g_2.d.
   */
  override fun evaluate(p0: Int, p1: Int, p2: Int, p3: Int, p4: Int): Boolean {
    return when (dispatcherId) {
      17 -> com.applovin.exoplayer2.e.f.d_2.b(p0, p1, p2, p3, p4)
      else -> com.applovin.exoplayer2.g.e.g_2.d(p0, p1, p2, p3, p4)
    }
  }

  /**
   * Id 7 builds through d_2; all other ids through h.a.a_2.
   */
  override fun fromBundle_2(bundle: Bundle): g_2 {
    return when (dispatcherId) {
      7 -> com.applovin.exoplayer2.b.d_2.a(bundle)
      else -> com.applovin.exoplayer2.h.a.a_2.a(bundle)
    }
  }

  /**
   * Every branch casts, so an argument that is not an Event throws.
   */
  override fun invoke(o: Any?) {
    when (dispatcherId) {
      0 -> o as Event
      1 -> o as Event
      else -> o as Event
    }
  }

  override fun invoke(o: Any?, flags: m_2) {
    com.applovin.exoplayer2.a.a_2.i0(o as com.applovin.exoplayer2.a.b_2?, flags)
  }

  /**
   * Id 0 tells remote config listeners the fetch finished. Any other id treats the task as an FCM
   * token fetch.
   */
  override fun onComplete(task: Task<Any?>) {
    when (dispatcherId) {
      0 -> RemoteConfigValues.instance.notifyListeners(true)
      else -> {
        MainActivity.DEFAULT_STATE
        if (!task.isSuccessful) {
          AppLogger.instance
          // The exception may be null, in which case the text "null" is logged.
          xn.t("Fetching FCM registration token failed " + task.exception)
        } else {
          val tokenResult = task.result as String?
          AppLogger.instance
          xn.t("Fetching FCM registration token success")
          PrefStore.preferences
          // The token is stored under "fcm_token". The !! throws if a successful task returned a
          // null token.
          PrefStore.cache.put("fcm_token", tokenResult!!)
        }
      }
    }
  }

  override fun onConsentFormLoadFailure(formError: FormError) {
    ConsentManager.instance
    AppLogger.instance
    // Logged as "code: message".
    xn.t(
      String.format(
        "%s: %s",
        formError.errorCode,
        formError.message
      )
    )
  }

  override fun onConsentInfoUpdateFailure(error: FormError) {
    ConsentManager.instance
    AppLogger.instance
    xn.t(
      String.format(
        "%s: %s",
        error.errorCode,
        error.message
      )
    )
  }

  override fun release() {
    c0_2.a()
  }
}
