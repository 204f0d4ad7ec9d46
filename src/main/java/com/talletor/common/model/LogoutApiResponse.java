package com.talletor.common.model;

/**
 * Data part of the logout reply. The app reads nothing from it.
 */
public class LogoutApiResponse {
}
