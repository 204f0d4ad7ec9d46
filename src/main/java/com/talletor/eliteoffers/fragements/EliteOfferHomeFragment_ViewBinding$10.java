package com.talletor.eliteoffers.fragements;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a tap on the speed-meter container to onClickSpeedMeter. Rapid repeat taps are dropped.
 */
class EliteOfferHomeFragment_ViewBinding$10 extends DebouncingOnClickListener {
  public final EliteOfferHomeFragment val$target;

  public EliteOfferHomeFragment_ViewBinding$10(EliteOfferHomeFragment fragment) {
    super();
    val$target = fragment;
  }

  @Override
  public final void doClick(View view) {
    val$target.onClickSpeedMeter();
  }
}
