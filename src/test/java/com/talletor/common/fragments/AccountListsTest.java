/*
 * Checks the signed-in member's lists against LocalBackend: points history reached through the
 * account menu, an order's item rows with their activate and track buttons, the receipt e-mail and
 * the list of states. setUp starts the server, builds HomeActivity and signs member M1 in through
 * AccountFragmentTest.signIn, so every request in these tests carries M1's token. The two API
 * managers hand their results to a callback, which the tests collect into a list and await. The
 * text helper reads a TextView out of a laid-out row.
 */
package com.talletor.common.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.indbrewardz.R;
import com.talletor.common.CommonController;
import com.talletor.common.activity.HomeActivity;
import com.talletor.common.apimanagers.PaymentReceiptManager;
import com.talletor.common.apimanagers.StateListApiManager;
import com.talletor.networking.model.TokenResponse;
import com.talletor.networking.tokenoperation.TokenOperator;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.LocalBackend;
import backend.TokenEndpoints;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The signed-in member's lists: points history, an order's items with activation and tracking,
 * the receipt e-mail and the list of states, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountListsTest {

    private BackendServer server;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        server = LocalBackend.start();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        CommonController.loadDefaults();
        // Every test here therefore runs as member M1 unless it stores another token itself.
        AccountFragmentTest.signIn(server, home);
    }

    private static String text(RecyclerView list, int row, int id) {
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out, so
        // only rows within the list's visible area can be read this way.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void theHistoryMenuRowListsEarnedPointsWithNAForAMissingChannelAndExpiringPoints() throws Exception {
        home.showTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        AccountFragment account = (AccountFragment) home.getSupportFragmentManager().findFragmentById(R.id.containerBase);
        AccountFragmentTest.tapRow(account.recyclerView, R.string.text_transaction_history);
        TransactionHistoryFragment history = (TransactionHistoryFragment) home.getSupportFragmentManager().findFragmentById(R.id.containerBase);
        // Earned and expiring points arrive separately, so the wait covers both counts before any
        // row is read.
        LocalBackend.await(() -> history.earnedPoints.size() == 2 && history.expiryPoints.size() == 1);

        RecyclerView earned = history.rvEarnedPoints;
        assertEquals("Card spend", text(earned, 0, R.id.tvBookingType));
        assertEquals("120", text(earned, 0, R.id.tvEarnedPoints));
        // The second earned entry has no channel, and its booking type is shown as NA while its
        // detail text still appears.
        assertEquals("NA", text(earned, 1, R.id.tvBookingType));
        assertEquals("Welcome bonus", text(earned, 1, R.id.tvDetail));
        RecyclerView expiring = history.rvExpiryPoints;
        assertEquals("31", text(expiring, 0, R.id.tvExpiryDate));
        assertEquals("Jan 2027", text(expiring, 0, R.id.tvExpiryMonth));
        // An expiry entry is split across three views: the day, the month with the year, and the
        // points followed by pts.
        assertEquals("250 pts", text(expiring, 0, R.id.tvExpiryPoints));
        assertEquals(View.GONE, history.tvNoEarnedPoints.getVisibility());
    }

    @Test
    public void anOrderRowsActivateAndTrackButtonsReachTheFragment() throws Exception {
        TrackOrderFragment order = new TrackOrderFragment();
        Bundle arguments = new Bundle();
        // The orderId argument selects the order whose items the fragment loads from the server.
        arguments.putString("orderId", "O1");
        order.setArguments(arguments);
        home.addFragment(order, R.id.containerBase, true);
        LocalBackend.await(() -> !order.items.isEmpty());
        RecyclerView rows = order.getView().findViewById(R.id.rvOrderItems);
        assertEquals("Steel bottle", text(rows, 0, R.id.tvProductName));
        assertEquals("2", text(rows, 0, R.id.tvQuantity));

        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvTrackOrder).performClick();
        Intent track = shadowOf(home).getNextStartedActivity();
        // The tracking intent opens the courier's tracking URL with the row's AWB number as its
        // query parameter.
        assertEquals("https://courier.example/track?awb=AWB123", track.getDataString());

        View activate = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvActivate);
        assertEquals(View.VISIBLE, activate.getVisibility());
        activate.performClick();
        // Activation is complete once the first item's tracking details no longer require it; the
        // toast and the hidden button are checked only after that.
        LocalBackend.await(() -> !order.items.get(0).getTrackingDetails().isActivationRequired());
        assertEquals("Activated", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvActivate).getVisibility());
    }

    @Test
    public void theReceiptEmailArrives_anotherMembersOrderShowsTheServersMessage() throws Exception {
        List<String> emails = new ArrayList<>();
        // The receipt's e-mail address is handed to the callback, which adds it to emails.
        new PaymentReceiptManager(home, "O1", emails::add).fetchReceipt();
        LocalBackend.await(() -> !emails.isEmpty());
        assertEquals("asha@example.com", emails.get(0));

        TokenOperator.saveToken(new Gson().fromJson(TokenEndpoints.pair(server.issueToken("M2")), TokenResponse.class));
        // Resetting the toasts before the second request makes sure the wait below sees the
        // server's message and not an earlier toast.
        ShadowToast.reset();
        // With M2's token the same order O1 belongs to another member, so the server answers with
        // a message instead of a receipt.
        new PaymentReceiptManager(home, "O1", emails::add).fetchReceipt();
        LocalBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Order not found", ShadowToast.getTextOfLatestToast());
        // On that failure the callback is not called, so emails still holds only the first
        // address.
        assertEquals(1, emails.size());
    }

    @Test
    public void theStatesArriveFromTheWrapCall() throws Exception {
        List<ArrayList<String>> got = new ArrayList<>();
        new StateListApiManager(home, got::add).fetchStates();
        LocalBackend.await(() -> !got.isEmpty());
        // The states arrive in a single callback as one list, in the order shown.
        assertEquals("[Goa, Kerala, Maharashtra]", got.get(0).toString());
    }
}
