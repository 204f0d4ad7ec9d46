/*
 * Routes a view click to the dropping-point adapter's view holder. The mode is stored, but the
 * switch has only a default branch, so every mode reaches holder.onClick.
 */
package app.boarding;

import android.view.View;

import com.talletor.bus.adapter.DroppingPointAdapter;

public final class DroppingPointClickListener implements View.OnClickListener{

    public final DroppingPointAdapter.MyViewHolder holder;

    public DroppingPointClickListener(DroppingPointAdapter.MyViewHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }
    @Override
    public final void onClick(View view){

        switch (mode) {
            default:
                holder.onClick(view);
        }
    }

    public final int mode;
}
