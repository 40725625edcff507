// Stand-in for com.jpardogo.android.googleprogressbar.library.GoogleProgressBar (the GoogleProgressBar
// library is not served): an indeterminate progress spinner.
package com.jpardogo.android.googleprogressbar.library

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

class GoogleProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ProgressBar(context, attrs) {
    init {
        isIndeterminate = true
    }
}
