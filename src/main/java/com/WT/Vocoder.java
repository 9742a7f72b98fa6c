/*
 * Exposes native decoder setup and frame decoding from the Vocoder library, which is loaded once
 * when the class initializes.
 */
package com.WT;

public class Vocoder
{

    static{
        System.loadLibrary("Vocoder"); // 加载Vocoder动态库
    }

    public native int DecInit(short nSampleRate,short nSampleCount,short nFrameSize);
    public native int DecFunc(short []InBuf,short[]Outbuf);
 
}
