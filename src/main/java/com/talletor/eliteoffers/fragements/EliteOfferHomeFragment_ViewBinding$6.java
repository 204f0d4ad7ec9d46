package com.talletor.eliteoffers.fragements;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The salable-offers button lands in onClickViewMoreBuyOffer. The debouncing base drops rapid
 * repeat taps.
 */
class EliteOfferHomeFragment_ViewBinding$6 extends DebouncingOnClickListener {
  public final EliteOfferHomeFragment val$target;

  public EliteOfferHomeFragment_ViewBinding$6(EliteOfferHomeFragment fragment) {
    super();
    val$target = fragment;
  }

  @Override
  public final void doClick(View view) {
    val$target.onClickViewMoreBuyOffer();
  }
}
