// Stand-in for the AMap location SDK's AMapLocationClientOption (the real SDK needs its native location library): how the client locates; the stand-in asks Android's GPS and network providers every 2 s.
package com.amap.api.location;

public class AMapLocationClientOption {
}
