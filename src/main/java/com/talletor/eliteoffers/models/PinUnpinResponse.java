package com.talletor.eliteoffers.models;

/**
 * Answer of a pin or unpin call; its data carries nothing the app reads.
 */
public class PinUnpinResponse {
}
