/*
 * A URL entry bar inflated from url_input_view, with an edit field, a clear button and a paste
 * button. Typing toggles the clear button and forwards the full text to textChangeListener. Clear
 * empties the field, which fires that same callback with an empty string. Paste only calls
 * pasteClickListener, so the caller fills the field through setText. Child views are looked up
 * once and then read from childrenCache.
 */
package com.video.downloader.view

import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.all.social.video.downloader.R

class URLInputView(context: android.content.Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs), android.view.View.OnClickListener, TextWatcher {
    /**
     * Created lazily by findCachedView; maps view ids to the child found for each one.
     */
    var childrenCache: HashMap<Int, android.view.View?>? = null
    var pasteClickListener: (() -> Unit)? = null
    var textChangeListener: ((String) -> Unit)? = null
    init {
        android.view.View.inflate(context, R.layout.url_input_view, this)
        findCachedView(R.id.btnClearInput)?.setOnClickListener(this)
        (findCachedView(R.id.etInputUrl) as EditText?)?.addTextChangedListener(this)
        findCachedView(R.id.btnPaste)?.setOnClickListener(this)
    }

    override fun afterTextChanged(change: Editable?) {
        if (change == null) return
        // The clear button shows only while the field holds text.
        findCachedView(R.id.btnClearInput)?.visibility =
            if (change.isNotEmpty()) android.view.View.VISIBLE else android.view.View.GONE
        textChangeListener?.invoke(change.toString())
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, before: Int, after: Int) {}
    /**
     * A null lookup is stored too, but `?:` treats a null hit as a miss, so such ids are searched
     * again on every call.
     */
    fun findCachedView(key: Int): android.view.View? {
        if (childrenCache == null) childrenCache = hashMapOf()
        val cache = childrenCache!!
        return cache[key] ?: findViewById<android.view.View>(key).also { cache[key] = it }
    }

    fun getText(): String {
        // Unlike the nullable casts elsewhere, this throws if the edit field is absent.
        val view = findCachedView(R.id.etInputUrl) as EditText
        return view.text.toString()
    }

    override fun onClick(v: android.view.View?) {
        v?.let { target ->
            when (target.id) {
                // setText fires afterTextChanged, which hides the clear button and reports an
                // empty string.
                R.id.btnClearInput -> (findCachedView(R.id.etInputUrl) as EditText?)?.setText("")
                R.id.btnPaste -> pasteClickListener?.invoke()
            }
        }
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, after: Int) {}
    fun setOnPasteClickListener(listener: (() -> Unit)?) {
        pasteClickListener = listener
    }

    fun setOnTextChangeListener(listener: ((String) -> Unit)?) {
        textChangeListener = listener
    }

    fun setText(text: String) {
        val view = findCachedView(R.id.etInputUrl) as EditText
        // This also reaches textChangeListener through afterTextChanged, so programmatic text is
        // reported like typed text.
        view.setText(text)
        // Places the cursor after the new text.
        view.setSelection(view.text.length)
    }

    fun setTextColor(color: Int) {
        (findCachedView(R.id.etInputUrl) as EditText).setTextColor(color)
    }
}
