// Stand-in for Twitter Kit (not served): the app's client credentials that a request is signed with.
package com.twitter.sdk.android.core

interface ClientConfig
