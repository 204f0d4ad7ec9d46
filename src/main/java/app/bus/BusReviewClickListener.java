/*
 * Passes each view click to BusReviewFragment.onClick. The mode is kept from construction, yet the
 * switch has only a default branch, so every mode behaves the same.
 */
package app.bus;

import android.view.View;

import com.talletor.bus.fragment.BusReviewFragment;

public final class BusReviewClickListener implements View.OnClickListener
{
    public final BusReviewFragment fragment;
    public BusReviewClickListener(BusReviewFragment frag,int mode){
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
