/*
 * Tears down the view kept by an x5_2: it removes holder.a's presenting view from the holder,
 * calls holder.a.a with the two strings, then clears holder.a.
 */
package app.callbacks;

import com.ironsource.x5_2;

public final class ViewDestroyTask implements Runnable {


    public final x5_2 holder;
    public final String first;
    public final String second;

    public ViewDestroyTask(x5_2 adViewHolder, String first, String second) {
        this.holder = adViewHolder;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        x5_2 adViewHolder = this.holder;
        adViewHolder.removeView(adViewHolder.a.getPresentingView());
        adViewHolder.a.a(this.first, this.second);
        // Clearing the field comes last because the two steps above still need it; a second run
        // would find holder.a null.
        adViewHolder.a = null;
    }
}
