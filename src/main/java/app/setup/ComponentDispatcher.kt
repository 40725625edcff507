/*
 * One class implements many unrelated callback interfaces from Firebase components, ExoPlayer
 * extraction, DRM, bundle restoring, user consent and Play services tasks, and the dispatcherId
 * fixed at construction picks which branch each callback runs. The same id means different things
 * in different methods: 8 makes create build a UserAgentPublisher but makes accept report a
 * released DRM session, so callers must choose the id for the interface they call through. Several
 * branches fetch a factory by index from a freshly built registrar's component list, so results
 * depend on that list's order. Apart from the id, shared state touched is the VersionRegistrar
 * singleton and the preference store.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.setup

import android.net.Uri
import android.os.Bundle

import com.google.android.exoplayer2.drm.DrmSessionManager.DrmSessionReference as c0_2
import com.google.android.exoplayer2.extractor.ExtractorsFactory as b0_2
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor as e_2
import com.google.android.exoplayer2.extractor.ts.TsExtractor as ac_2
import com.google.android.exoplayer2.extractor.ts.PsExtractor as w_2
import com.google.android.exoplayer2.extractor.ExtractorsFactory as l_2
import com.google.android.exoplayer2.Bundleable as g_2
import com.google.android.exoplayer2.util.Consumer as h_2
import com.google.android.exoplayer2.util.FlagSet as m_2
import com.google.android.exoplayer2.util.ListenerSet as p_2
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

import com.google.firebase.components.ComponentFactory
import ads.consent.ConsentManager
import com.google.firebase.components.ComponentContainer
import events.Event
import events.EventSource
import functions.MapFunction
import holders.IntHolder
import jobs.JobConfig
import jobs.JobTarget
import listeners.EventListener
import logging.AppLogger
import devprefs.PreferencesHolder as PrefStore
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
  p_2.IterationFinishedEvent<Any?>,
  g_2.Creator<g_2>,
  h_2<Any?>,
  c0_2,
  l_2,
  com.google.android.exoplayer2.metadata.id3.Id3Decoder.FramePredicate,
  OnCompleteListener<Any?>,
  EventListener,
  ComponentFactory<Any?> {

  // The extra arguments are not used.
  constructor(
    source: EventSource?,
    config: JobConfig?,
    target: JobTarget?,
    dispatcherId: Int
  ) : this(dispatcherId)

  /**
   * Ids 0 to 13 each pick a component factory; every other id, including negatives, uses
   * FirebaseSessionsRegistrar's first component. For example, id 2 uses the factory at index 1 of
   * a new ExecutorsRegistrar.
   */
  override fun create(container: ComponentContainer): Any? {
    return when (dispatcherId) {
      0 -> AbtRegistrar.a(container)
      // If the chosen factory's product is not a ScheduledExecutorService, this cast throws
      // ClassCastException.
      1 -> ExecutorsRegistrar().components[0].factory.create(container) as ScheduledExecutorService
      2 -> ExecutorsRegistrar().components[1].factory.create(container) as ScheduledExecutorService
      3 -> ExecutorsRegistrar().components[2].factory.create(container) as ScheduledExecutorService
      4 -> {
        ExecutorsRegistrar().components[3].factory.create(container)
      }
      5 -> TransportRegistrar().components[0].factory.create(container)
      6 -> FirebaseInstallationsRegistrar().components[0].factory.create(container)
      7 -> FirebaseMessagingRegistrar().components[0].factory.create(container)
      8 -> {
        // Gathers every LibraryVersion registered in the container for the publisher.
        val versions = container.setOf(LibraryVersion::class.java)
        // Shared registrar, created once with double-checked locking.
        var registrar = VersionRegistrar.instance
        if (registrar == null) {
          synchronized(VersionRegistrar::class.java) {
            // Reading again inside the lock stops two threads that both saw null from each
            // creating a registrar.
            registrar = VersionRegistrar.instance
            if (registrar == null) {
              registrar = VersionRegistrar(0)
              VersionRegistrar.instance = registrar
            }
          }
        }
        UserAgentPublisher(versions, registrar)
      }
      9 -> FirebaseSessionsRegistrar().components[4].factory.create(container)
      10 -> FirebaseSessionsRegistrar().components[1].factory.create(container)
      11 -> FirebaseSessionsRegistrar().components[3].factory.create(container)
      12 -> FirebaseSessionsRegistrar().components[5].factory.create(container)
      13 -> FirebaseSessionsRegistrar().components[2].factory.create(container)
      else -> FirebaseSessionsRegistrar().components[0].factory.create(container)
    }
  }

  /**
   * The URI and response headers are ignored; the result matches the no-argument overload for the
   * same id.
   */
  override fun createExtractors(uri: Uri, map: Map<String, List<String>>): Array<com.google.android.exoplayer2.extractor.Extractor> {
    return createExtractors()
  }

  override fun accept(o: Any) {
    val listener = o as com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher
    // Only ids 8 and 9 choose released and restored; every other id reports keys removed.
    when (dispatcherId) {
      8 -> listener.drmSessionReleased()
      9 -> listener.drmKeysRestored()
      else -> listener.drmKeysRemoved()
    }
  }

  /**
   * Ignores its argument and always returns null; IntHolder.value is read and discarded.
   */
  override fun apply(o: Any?): Any? {
    IntHolder.value
    return null
  }

  override fun createExtractors(): Array<com.google.android.exoplayer2.extractor.Extractor> {
    // Ids 12 to 26 except 17 each return one container format's extractors, with 18, 22 and 25
    // reaching fragmented MP4, TS and PS through their aliases. Id 17 and every other id use the
    // empty factory, giving no extractors.
    return when (dispatcherId) {
      12 -> com.google.android.exoplayer2.extractor.amr.AmrExtractor.FACTORY.createExtractors()
      13 -> com.google.android.exoplayer2.extractor.flac.FlacExtractor.FACTORY.createExtractors()
      14 -> com.google.android.exoplayer2.extractor.flv.FlvExtractor.FACTORY.createExtractors()
      15 -> com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor.FACTORY.createExtractors()
      16 -> com.google.android.exoplayer2.extractor.mp3.Mp3Extractor.FACTORY.createExtractors()
      18 -> e_2.FACTORY.createExtractors()
      19 -> com.google.android.exoplayer2.extractor.mp4.Mp4Extractor.FACTORY.createExtractors()
      20 -> com.google.android.exoplayer2.extractor.ogg.OggExtractor.FACTORY.createExtractors()
      21 -> com.google.android.exoplayer2.extractor.ts.Ac3Extractor.FACTORY.createExtractors()
      22 -> ac_2.FACTORY.createExtractors()
      23 -> com.google.android.exoplayer2.extractor.ts.Ac4Extractor.FACTORY.createExtractors()
      24 -> com.google.android.exoplayer2.extractor.ts.AdtsExtractor.FACTORY.createExtractors()
      25 -> w_2.FACTORY.createExtractors()
      26 -> com.google.android.exoplayer2.extractor.wav.WavExtractor.FACTORY.createExtractors()
      else -> b0_2.EMPTY.createExtractors()
    }
  }

  override fun evaluate(p0: Int, p1: Int, p2: Int, p3: Int, p4: Int): Boolean {
    // Only id 17 delegates to d_2.b; every other id uses the library's predicate that accepts no
    // frames.
    return when (dispatcherId) {
      17 -> com.applovin.exoplayer2.e.f.d_2.b(p0, p1, p2, p3, p4)
      else -> com.google.android.exoplayer2.metadata.id3.Id3Decoder.NO_FRAMES_PREDICATE.evaluate(p0, p1, p2, p3, p4)
    }
  }

  override fun fromBundle(bundle: Bundle): g_2 {
    // Id 7 restores AudioAttributes and every other id restores AdPlaybackState from the same
    // bundle.
    return when (dispatcherId) {
      7 -> com.google.android.exoplayer2.audio.AudioAttributes.CREATOR.fromBundle(bundle)
      else -> com.google.android.exoplayer2.source.ads.AdPlaybackState.CREATOR.fromBundle(bundle)
    }
  }

  override fun invoke(o: Any?) {
    // Each branch only casts the argument to Event, so the id changes nothing and a non-Event
    // argument throws ClassCastException.
    when (dispatcherId) {
      0 -> o as Event
      1 -> o as Event
      else -> o as Event
    }
  }

  override fun invoke(o: Any, flags: m_2) {
    // Only casts the argument to AnalyticsListener; the flags are not read.
    o as com.google.android.exoplayer2.analytics.AnalyticsListener?
  }

  override fun onComplete(task: Task<Any?>) {
    // Id 0 notifies remote config listeners with true whatever the task outcome; any other id
    // treats the task as an FCM token fetch.
    when (dispatcherId) {
      0 -> RemoteConfigValues.notifyListeners(true)
      else -> {
        if (!task.isSuccessful) {
          AppLogger.instance
          xn.t("Fetching FCM registration token failed " + task.exception)
        } else {
          // A successful task must hold a non-null String, since the !! below throws on null.
          val tokenResult = task.result as String?
          AppLogger.instance
          xn.t("Fetching FCM registration token success")
          PrefStore.preferences
          // The token is kept in debugParams under the key fcm_token.
          PrefStore.debugParams.put("fcm_token", tokenResult!!)
        }
      }
    }
  }

  override fun onConsentFormLoadFailure(formError: FormError) {
    ConsentManager.instance
    AppLogger.instance
    // Logs the error as code and message; for example, code 2 with message "x" gives "2: x".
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
    // Writes the same code-and-message line as a form load failure, here for a failed consent info
    // update.
    xn.t(
      String.format(
        "%s: %s",
        error.errorCode,
        error.message
      )
    )
  }

  override fun release() {
    // Every id delegates to the library's shared EMPTY session reference.
    c0_2.EMPTY.release()
  }
}
