/*
 * A plain View subclass with the two constructors needed for creation in code and for inflation
 * from XML.
 */
package com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.input.waveview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The wave shown while a voice message is recorded (a view its layout draws). */
public class VoiceWaveView extends View {

    public VoiceWaveView(Context context) {
        super(context);
    }

    public VoiceWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
