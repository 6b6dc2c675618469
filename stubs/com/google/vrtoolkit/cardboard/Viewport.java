// Stand-in for the Cardboard SDK's viewport, which nothing here reads.
package com.google.vrtoolkit.cardboard;

public class Viewport {
}
