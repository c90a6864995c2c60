// Stand-in for the Facebook Android SDK's LoginResult; the new token is the current AccessToken.
package com.facebook.login;

/**
 * Empty here; the SDK's result carries the new token and granted permissions.
 */
public class LoginResult {
}
