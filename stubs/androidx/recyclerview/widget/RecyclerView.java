/*
 * Stand-in for androidx.recyclerview's RecyclerView, which Maven Central does not serve:
 * only the members that this project uses.
 */
package androidx.recyclerview.widget;

import android.view.View;

public class RecyclerView {

    public static final long NO_ID = -1;

    public abstract static class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
