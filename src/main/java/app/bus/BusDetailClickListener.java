/*
 * Passes each view click to BusDetailListFragment.onClick. The mode is kept from construction, yet
 * the switch has only a default branch, so every mode behaves the same.
 */
package app.bus;

import android.view.View;

import com.talletor.bus.fragment.BusDetailListFragment;

public final class BusDetailClickListener implements View.OnClickListener
{
    public final BusDetailListFragment fragment;
    public BusDetailClickListener(BusDetailListFragment frag,int mode){
        this.mode = mode;
        fragment = frag;
    }
    @Override
    public final void onClick(View view){

        switch (mode) {
            default:
              fragment.onClick(view);
        }
    }

    public final int mode;
}
