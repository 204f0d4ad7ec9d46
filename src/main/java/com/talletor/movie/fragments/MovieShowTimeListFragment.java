/*
 * Holds the state of a movie's show-time screen: venues per date, the venue list adapter, the
 * picked time and the views of a bottom-sheet ticket dialog. The ticket count and the picked
 * ticket type are statics, shared by every instance and by TicketTypeAdapter, which reads the
 * picked position when it binds. onClick serves the dialog's plus, minus, cancel and done views,
 * so ticketDialog and tvTickets must be set before those views can be tapped.
 */
package com.talletor.movie.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.indbrewardz.R;
import com.talletor.common.customviews.CustomImageView;
import com.talletor.movie.adapters.MovieVenueListAdapter;
import com.talletor.movie.adapters.TicketTypeAdapter;
import com.talletor.movie.interfaces.DateSelectionListener;
import com.talletor.movie.models.TimeModel;

import java.util.List;
import java.util.Map;

/**
 * Venues and show times of a movie by date, and the ticket dialog of the chosen time.
 */
public class MovieShowTimeListFragment extends Fragment implements DateSelectionListener, View.OnClickListener {

    // Ticket count and the picked ticket type of the open ticket dialog (-1: none picked).
    public static int ticketCount = 1;
    public static int selectedTicketTypePosition = -1;

    public Map<String, List> venuesByDate;
    public MovieVenueListAdapter venueListAdapter;
    public TimeModel selectedTime;
    public BottomSheetDialog ticketDialog;
    public TextView tvDone;
    public TextView tvCancel;
    public TextView tvTickets;
    public CustomImageView ivPlus;
    public CustomImageView ivMinus;
    public RecyclerView rvTicketType;
    public TicketTypeAdapter ticketTypeAdapter;

    /**
     * Ticket dialog buttons: plus and minus change the count (at least one), cancel and done close it.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivPlus) {
            ticketCount++;
            tvTickets.setText(String.valueOf(ticketCount));
        } else if (id == R.id.ivMinus) {
            // The floor is one: with the count at 1, minus leaves both the count and its label
            // unchanged, while plus has no upper bound.
            if (ticketCount > 1) {
                ticketCount--;
                tvTickets.setText(String.valueOf(ticketCount));
            }
        } else if (id == R.id.tvCancel || id == R.id.tvDone) {
            ticketDialog.dismiss();
        }
    }
}
