package com.talletor.eliteoffers.fragements;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a tap to onClickViewMorePinnedOffer. The debouncing base drops rapid repeat taps.
 */
class EliteOfferHomeFragment_ViewBinding$4 extends DebouncingOnClickListener {
  public final EliteOfferHomeFragment val$target;

  public EliteOfferHomeFragment_ViewBinding$4(EliteOfferHomeFragment fragment) {
    super();
    val$target = fragment;
  }

  @Override
  public final void doClick(View view) {
    val$target.onClickViewMorePinnedOffer();
  }
}
