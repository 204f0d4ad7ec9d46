/*
 * Stores the clicked ticket type's position in a static field on the show-time fragment, so it is
 * shared across instances, and then redraws the whole adapter. The mode field is stored but never
 * read.
 */
package app.movie.ui;

import android.view.View;

import com.talletor.movie.adapters.TicketTypeAdapter;
import com.talletor.movie.fragments.MovieShowTimeListFragment;

//Select Available Ticket Types
public final class TicketSelectListener implements View.OnClickListener {

    public final int mode;
    public final TicketTypeAdapter adapter;
    public final int position;

    public TicketSelectListener(TicketTypeAdapter adapter, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
       MovieShowTimeListFragment.selectedTicketTypePosition = position;
       adapter.notifyDataSetChanged();
    }
}
