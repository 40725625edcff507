/* Stand-in for MaterialProgressBar (me.zhanghai.android.materialprogressbar, not served here): a plain ProgressBar. */
package me.zhanghai.android.materialprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class MaterialProgressBar extends ProgressBar {
    public MaterialProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
