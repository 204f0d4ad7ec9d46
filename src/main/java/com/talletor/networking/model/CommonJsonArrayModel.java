package com.talletor.networking.model;

import java.util.ArrayList;

/**
 * The reply envelope whose data is a list.
 */
public class CommonJsonArrayModel<T> extends CommonJsonObjModel<ArrayList<T>> {
}
