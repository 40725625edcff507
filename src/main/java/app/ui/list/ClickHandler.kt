/*
 * Handles taps on a language row: both type branches store the row's language code as the
 * adapter's selection and rebind every row, so the previously checked radio button clears.
 */
package app.ui.list

import android.view.View

class ClickHandler(
    private val adapter: LanguageAdapter,
    private val holder: LanguageViewHolder,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                adapter.selectedLanguage = adapter.getLanguageCode(holder.bindingAdapterPosition)
                adapter.notifyDataSetChanged()
            }

            else -> {
                adapter.selectedLanguage = adapter.getLanguageCode(holder.bindingAdapterPosition)
                adapter.notifyDataSetChanged()
            }
        }
    }
}
