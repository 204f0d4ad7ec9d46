package com.talletor.member.models;

/**
 * Data of the ResetPassword reply; the screen reads only the envelope.
 */
public class ResetUserPasswordResponse {
}
