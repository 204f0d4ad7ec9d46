package com.talletor.movie.interfaces;

/**
 * Implemented by the show-time screen that a date row's tap goes to.
 */
public interface DateSelectionListener {
}
