/*
 * Passes each view click to BusFilterFragment.onClick. The mode is kept from construction, yet the
 * switch has only a default branch, so every mode behaves the same.
 */
package app.bus;

import android.view.View;

import com.talletor.bus.fragment.BusFilterFragment;

public final class BusFilterClickListener implements View.OnClickListener
{
    public final BusFilterFragment fragment;
    public BusFilterClickListener(BusFilterFragment frag,int mode){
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
