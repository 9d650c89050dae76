/*
 * Single-method callback invoked to report that mediation has initialized.
 */
package com.jalvovio.android.admobmediation.lib;

public interface IMLMediationCallback
{
    void OnMediationInitialized();
}
