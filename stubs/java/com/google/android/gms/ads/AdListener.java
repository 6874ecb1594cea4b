// Stand-in for Google Mobile Ads' AdListener (not served by the registries): no ad ever loads, so it is never called.
package com.google.android.gms.ads;

public abstract class AdListener
{
}
