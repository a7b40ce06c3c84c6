/*
 * Holds the old and new password as mutable strings for a password-change body.
 */
package com.jalvito.sprt.service.api.request

class ChangePasswordRequest(var oldPassword: String, var newPassword: String)
