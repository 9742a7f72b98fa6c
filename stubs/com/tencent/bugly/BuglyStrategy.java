// Stand-in for Bugly's BuglyStrategy (the real SDK uploads crash reports): the reporting settings.
package com.tencent.bugly;

public class BuglyStrategy {
}
