// Stand-in for the Cardboard SDK's head transform: no headset, nothing to track.
package com.google.vrtoolkit.cardboard;

public class HeadTransform {
}
