/*
 * Sign-in callback contract: onResult gets a SignInResult; onFailure carries no details.
 */
package auth;

import signin.SignInResult;

import api.HasApiOptions;

public interface SignInCallbacks extends HasApiOptions {

    void onResult(SignInResult signInResult);

    void onFailure();
}
