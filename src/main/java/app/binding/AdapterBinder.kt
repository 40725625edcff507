package app.binding

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager2.widget.ViewPager2
import app.codeless.AdEventListener
import app.datastore.InitFunction
import app.observer.ChangeObserver
import app.pager.AdapterHost

/**
 * Kind 0 binds a ViewPager2; every other kind binds an AdapterHost.
 */
class AdapterBinder(val kind: Int) : AdEventListener() {

  override fun createMediator(attachable: Any, adapter: Any): AdapterMediator {
    return when (kind) {
      0 -> AdapterMediator(attachable as ViewPager2, 0)
      else -> AdapterMediator(attachable as AdapterHost, 1)
    }
  }

  override fun getAdapter(attachable: Any): Any? {
    return when (kind) {
      0 -> (attachable as ViewPager2).adapter
      else -> (attachable as AdapterHost).adapter
    }
  }

  /**
   * The callback is wrapped and registered as a data observer: on the RecyclerView adapter for
   * kind 0, on the PagerAdapter for every other kind.
   */
  override fun attachObserver(attachable: Any, adapter: Any, onChanged: InitFunction) {
    when (kind) {
      0 -> (adapter as RecyclerView.Adapter<*>).registerAdapterDataObserver(androidx.viewpager2.adapter.c_2(onChanged))
      else -> (adapter as PagerAdapter).registerDataSetObserver(ChangeObserver(onChanged, 3))
    }
  }
}
