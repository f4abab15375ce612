// Stand-in for ExoPlayer's DecoderInitializationException: nothing is decoded, so nothing throws it.
package com.google.android.exoplayer2.f.b;

public class a_2 extends Exception {
    public String mimeType;
    public boolean secureDecoderRequired;
    public String decoderName;
}
