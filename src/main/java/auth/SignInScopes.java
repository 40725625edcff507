/*
 * Class loading creates a shared ScopeOptions and constructs profile and email Scope objects.
 */
package auth;

import com.google.android.gms.common.api.Scope;

import common.ScopeOptions;

public abstract class SignInScopes {

    public static final ScopeOptions SCOPE_OPTIONS = new ScopeOptions(2);

    static {
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
