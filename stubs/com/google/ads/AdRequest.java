/*
 * Stand-in for the ad service's ad request: not the ad service itself. It carries nothing.
 */
package com.google.ads;

public class AdRequest {
}
